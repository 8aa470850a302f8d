/*
 * Collects a four-character ID check code typed into a hidden input mirrored into four boxes, then
 * sends it with the account to the ID validation service. A successful check either opens password
 * setup or logs in with the returned auth mark. Login then fetches the user profile by token,
 * saves it, records a collection event and moves to the main screen. All three requests report to
 * this activity, and onSuccess tells them apart by their tag ("idVerify", "login",
 * "getUserInfoByToken"). onFailure hides the loading view and toasts the response data.
 */
package cn.elnora.hbzw.activity.login

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import cn.elnora.hbzw.R
import cn.elnora.hbzw.activity.H5DemoActivity
import cn.elnora.hbzw.activity.MainActivity
import cn.elnora.hbzw.app.CtyApplication
import cn.elnora.hbzw.app.UserInfoHelper
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityIdVertifyBinding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.MessageEvent
import cn.elnora.hbzw.model.UserInfo
import cn.elnora.hbzw.utils.CommonUtils
import cn.elnora.hbzw.utils.EventBusUtil
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.utils.SPUtils
import cn.elnora.hbzw.utils.ViewUtils
import cn.elnora.hbzw.db.appCollect.AppCollectDbManager
import cn.elnora.hbzw.utils.appCollect.AppCollectDataHelper

import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * 身份认证页面
 */
class IdVerifyActivity : BaseActivity<ActivityIdVertifyBinding>(), View.OnClickListener,
    HttpRequestListener<JsonObject> {

    /**
     * One character per box, rebuilt on every edit of etInputCode; joined in onClick to form the
     * idCard value sent to the server.
     */
    private val codeChars = arrayOf("", "", "", "")
    /**
     * Filled in initView; the slots stay null until then, hence the safe calls.
     */
    private val codeViews = arrayOfNulls<TextView>(4)

    /**
     * Background scope for writing collection records off the main thread; cancelled in onDestroy
     * so pending inserts stop with the activity.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private var userAccount: String = ""
    private var password: String = ""
    /**
     * Checked after a successful ID check: "1" routes to password setup, and any other value,
     * including the empty default, logs in directly.
     */
    private var isFirstLogin: String = ""
    private var tips: String = ""

    override fun isTitleBarEnabled(): Boolean = false

    override fun onResume() {
        super.onResume()
        // Posting delays the focus request until the view is attached, so the hidden input
        // receives the keyboard each time the page resumes.
        binding.etInputCode.post {
            binding.etInputCode.requestFocus()
        }
    }

    /**
     * Extras that are absent or null leave the empty-string defaults in place.
     */
    override fun readIntentExtras() {
        intent?.let {
            if (it.hasExtra("userAccount")) {
                userAccount = it.getStringExtra("userAccount") ?: ""
            }
            if (it.hasExtra("password")) {
                password = it.getStringExtra("password") ?: ""
            }
            if (it.hasExtra("isFirstLogin")) {
                isFirstLogin = it.getStringExtra("isFirstLogin") ?: ""
            }
            if (it.hasExtra("tips")) {
                tips = it.getStringExtra("tips") ?: ""
            }
        }
    }

    override fun initView() {
        initTitleBar()
        // Empty tips keep whatever text the layout already shows.
        if (tips.isNotEmpty()) {
            binding.tvIdVerifyTips.text = tips
        }
        // 初始化四个输入框的引用
        codeViews[0] = binding.tvCode1
        codeViews[1] = binding.tvCode2
        codeViews[2] = binding.tvCode3
        codeViews[3] = binding.tvCode4

        // 为每个TextView设置文本变化监听器
        for (i in codeViews.indices) {
            codeViews[i]?.let { codeView ->
                codeView.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // The background follows whether the box holds a character, so filled boxes
                    // look selected and cleared ones revert.
                    override fun afterTextChanged(s: Editable?) {
                        if (s == null || s.isEmpty()) {
                            // 文本为空时设置normal背景
                            codeView.setBackgroundResource(R.drawable.bg_idverify_et_normal)
                        } else {
                            // 文本不为空时设置select背景
                            codeView.setBackgroundResource(R.drawable.bg_idverify_et_select)
                        }
                    }
                })
            }
        }
        binding.etInputCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // All four slots are rewritten on every edit, so deleting text clears the
                    // trailing boxes; for example, "12x" yields "1", "2", "X", "" and leaves the
                    // button disabled, while characters past the fourth are ignored.
                    for (i in 0 until 4) {
                        codeChars[i] = if (i < s.length) s[i].toString() else ""
                        // A lowercase x is shown and sent as uppercase X.
                        if (codeChars[i] == "x") {
                            codeChars[i] = "X"
                        }
                        codeViews[i]?.let {
                            it.text = codeChars[i]
                        }
                    }
                    // Next is enabled only at exactly four characters.
                    binding.btnNext.isEnabled = s.length == 4
                }
            }
        })
        binding.btnNext.setOnClickListener(this)
    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {
        // Rapid repeated clicks are dropped, which keeps duplicate requests from being sent.
        if (!CommonUtils.isNotFastClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.btn_next -> {
                // Concatenates the four slots; because Next is enabled only at length four, this
                // is normally a four-character string.
                val idCard = StringBuilder().apply {
                    codeChars.forEach { append(it) }
                }.toString()
                verifyId(idCard)
            }
        }
    }

    private fun verifyId(idCard: String) {
        showLoading()
        val reqJson = JSONObject()
        // If a put fails, that field is left out and the request is still sent.
        try {
            reqJson.put("userAccount", userAccount)
            reqJson.put("idCardNum", idCard)
        } catch (e: Exception) {
        }
        // The "idVerify" tag routes the reply to its branch in onSuccess.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), reqJson.toString())
        HttpRequestClient.getInstance().apply {
            subscribe(service.validateIdCard(body), "idVerify", this@IdVerifyActivity)
        }
    }

    private fun initTitleBar() {
        // Uses the saved notch height, falling back to the status bar height when the notch value
        // is 0; both default to 0.
        val titleBarHeight = SPUtils.getInt("displayNotchHeight", 0).let {
            if (it == 0) SPUtils.getInt("statusBarHeight", 0) else it
        }
        binding.layoutIncludeTitle.apply {
            placeholderView.layoutParams.height = titleBarHeight
            tvTitle.text = "身份认证"
            ivBack.setOnClickListener(this@IdVerifyActivity)
        }
    }

    /**
     * authMark comes from a successful "idVerify" reply and is sent together with the password
     * passed in the extras.
     */
    private fun login(authMark: String) {
        val reqJson = JSONObject().apply {
            put("userAccount", userAccount)
            put("password", password)
            put("authMark", authMark)
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), reqJson.toString())
        HttpRequestClient.getInstance().apply {
            subscribe(service.login(body), "login", this@IdVerifyActivity)
        }
    }
    private fun loginByToken(token: String) {
        // The token is stored in the shared helper before the request, and the
        // "getUserInfoByToken" branch reads it back to attach it to the parsed user.
        UserInfoHelper.getInstance().token = token
        HttpRequestClient.getInstance().apply {
            subscribe(service.getUserInfo(), "getUserInfoByToken", this@IdVerifyActivity)
        }
    }

    private fun saveUserInfo(userInfo: UserInfo) {
        // With an empty account, the profile's mobile phone, or an empty string, becomes the saved
        // input user name.
        val userName = if (TextUtils.isEmpty(userAccount)) userInfo.mobilePhone ?: "" else userAccount
        SPUtils.put(UserInfoHelper.INPUT_USER_NAME, userName)
        SPUtils.put("token", userInfo.token ?: "")
        UserInfoHelper.getInstance().saveUserInfo(userInfo)
    }

    override fun onSuccess(apiName: String?, result: JsonObject?) {
        when (apiName) {
            "login" -> {
                // Missing data only hides loading. An absent isAuth defaults to "1", which is
                // handled as a failed verification.
                val body = result?.getAsJsonObject("data") ?: return hideLoading()
                val isAuth = body.get("isAuth")?.asString ?: "1"
                val token = body.get("token")?.asString ?: ""
                if ("1" == isAuth) {
                    hideLoading()
                    ToastUtils.show("验证失败")
                    return
                }
                // Loading stays visible through the profile request and is hidden in the
                // "getUserInfoByToken" branch.
                loginByToken(token)
            }

            "idVerify" -> {
                val body = result?.getAsJsonObject("data") ?: return hideLoading()
                // A missing authResult counts as failure, and a missing authMark becomes an empty
                // string.
                val authResult = body.get("authResult")?.asBoolean ?: false
                val authMark = body.get("authMark")?.asString ?: ""
                if (authResult) {
                    if ("1" == isFirstLogin) {
                        hideLoading()
                        SetPasswordActivity.start(this, authMark, userAccount)
                    } else {
                        login(authMark)
                    }
                } else {
                    // 验证失败
                    hideLoading()
                    ToastUtils.show("验证失败")
                }
            }

            "getUserInfoByToken" -> {
                hideLoading()
                // Loading is hidden before parsing, so it is cleared even when the reply carries
                // no data.
                val body = result?.getAsJsonObject("data") ?: return
                val userInfo = GsonUtils.jsonToBean(body, UserInfo::class.java)
                userInfo.token = UserInfoHelper.getInstance().token
                saveUserInfo(userInfo)
                //应用埋点收集 —— 点击登录
                scope.launch {
                    // The record is written on the background scope without waiting; the dialog
                    // and navigation continue at once.
                    val msg = AppCollectDataHelper.getActivityMsgData(IdVerifyActivity::class.java.name, null, "login")
                    AppCollectDbManager.instance.insert(GsonUtils.toJson(msg))
                }
                // The callback given to showFinishDialog, with 1000 ms and the success text, opens
                // the main screen and posts the event.
                ViewUtils.showFinishDialog(this@IdVerifyActivity, 1000L, "登录成功", 1) { goMainAndCloseLogin(this@IdVerifyActivity) }
            }
        }
    }

    private fun goMainAndCloseLogin(context: IdVerifyActivity) {
        context.jumpToMain()
        // Posts a MessageEvent with code 1 after navigation has started.
        EventBusUtil.sendEvent(MessageEvent<Any>(1))
    }

    private fun jumpToMain() {
        val intent = Intent()
        // When CtyApplication.isInitialized is true the target is H5DemoActivity, otherwise
        // MainActivity; finish then removes this page from the back stack.
        if (CtyApplication.isInitialized) {
            intent.setClass(this@IdVerifyActivity, H5DemoActivity::class.java)
        } else {
            intent.setClass(this@IdVerifyActivity, MainActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    override fun onFailure(msg: ResponseData<JsonObject>?) {
        hideLoading()
        // A toast appears only when the failure carries non-null data.
        msg?.data?.let { ToastUtils.show(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    companion object {
        /**
         * These extra keys must match the ones checked in readIntentExtras, or the fields keep
         * their empty defaults.
         */
        fun start(activity: Activity, userAccount: String, password: String, isFirstLogin: String, tips: String) {
            val intent = Intent(activity, IdVerifyActivity::class.java)
            intent.putExtra("userAccount", userAccount)
            intent.putExtra("password", password)
            intent.putExtra("isFirstLogin", isFirstLogin)
            intent.putExtra("tips", tips)
            activity.startActivity(intent)
        }
    }
}
