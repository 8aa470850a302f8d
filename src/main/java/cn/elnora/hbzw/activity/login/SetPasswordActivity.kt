/*
 * Lets a user choose a new password after an earlier step supplies an auth mark and an account,
 * both passed as intent extras by start and read back in readIntentExtras. Each edit to the
 * password field revalidates it, and the submit button is enabled only for a valid value.
 * Submitting posts the password, auth mark and account as a JSON body. When the reply's data flag
 * is true, a finish dialog stores the account, posts an event and returns the app to the login
 * screen.
 */
package cn.elnora.hbzw.activity.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.View
import cn.elnora.hbzw.R
import cn.elnora.hbzw.app.AppManager
import cn.elnora.hbzw.app.UserInfoHelper
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivitySetPasswordBinding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.MessageEvent
import cn.elnora.hbzw.utils.CommonFunctionUtils
import cn.elnora.hbzw.utils.CommonUtils
import cn.elnora.hbzw.utils.EventBusUtil
import cn.elnora.hbzw.utils.SPUtils
import cn.elnora.hbzw.utils.ViewUtils
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * @description：设置密码界面
 */
class SetPasswordActivity : BaseActivity<ActivitySetPasswordBinding>(), View.OnClickListener {
    private val grayColor = Color.parseColor("#FF999999")
    private val redColor = Color.parseColor("#FFFF0000")
    /**
     * Both stay empty when the extra is absent or null, and are then sent as empty strings in the
     * request body.
     */
    private var authMark: String = ""
    private var userAccount: String = ""

    companion object {
        /**
         * Callers must pass the auth mark and account here, because the screen reads them only
         * from these intent extras.
         */
        fun start(activity: Activity, authMark: String, userAccount: String) {
            val intent = Intent(activity, SetPasswordActivity::class.java)
            intent.putExtra("authMark", authMark)
            intent.putExtra("userAccount", userAccount)
            activity.startActivity(intent)
        }
    }

    override fun readIntentExtras() {
        intent?.run {
            if (hasExtra("authMark")) {
                authMark = getStringExtra("authMark") ?: ""
            }
            if (hasExtra("userAccount")) {
                userAccount = getStringExtra("userAccount") ?: ""
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        initTitleBar()
        binding.btnSubmit.setOnClickListener(this)
        binding.xetPassword.setOnTextChangedListener {
            onPasswordChanged(it)
        }
    }

    private fun initTitleBar() {
        // 优先使用刘海屏高度，没有则使用状态栏高度
        val notchHeight = SPUtils.getInt("displayNotchHeight", 0)
        val statusBarHeight = if (notchHeight == 0) SPUtils.getInt("statusBarHeight", 0) else notchHeight
        // Sizes the spacer above the title to the chosen height, which is 0 when neither value has
        // been stored.
        binding.layoutIncludeTitle.placeholderView.layoutParams.height = statusBarHeight
        binding.layoutIncludeTitle.tvTitle.text = ""
        binding.layoutIncludeTitle.ivBack.setOnClickListener(this)
    }

    override fun isImmersiveEnabled(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped. Submit also does nothing for an empty field, even though
        // the button is normally disabled then.
        if (CommonUtils.isNotFastClick()) {
            when (v?.id) {
                R.id.iv_back -> finish()
                R.id.btn_submit -> {
                    val password: String = binding.xetPassword.content ?: ""
                    if (password.isNotEmpty()) {
                        submitNewPassword(password)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The focus request is posted, so it runs later on the UI thread after the view has been
        // attached.
        binding.xetPassword.post {
            binding.xetPassword.requestFocus()
        }
    }


    private fun onPasswordChanged(text: Editable?) {
        text?.let {
            if (it.isEmpty()) {
                binding.xetPassword.setFloatingText("新密码", grayColor)
                binding.btnSubmit.isEnabled = false
            } else {
                val password = it.toString()
                val passwordLength = password.length
                // A password is accepted only when it is 8 to 18 characters long and also passes
                // verifyPassword. For example, a 7-character or a 19-character value shows the red
                // error tip and keeps submit disabled.
                if (passwordLength in 8..18 && CommonFunctionUtils.verifyPassword(password)) {
                    binding.xetPassword.setFloatingText("新密码", grayColor)
                    binding.btnSubmit.isEnabled = true
                } else {
                    binding.xetPassword.setFloatingText(getString(R.string.password_error_tips), redColor)
                    binding.btnSubmit.isEnabled = false
                }
            }
        }
    }


    // 提交新密码
    private fun submitNewPassword(password: String) {
        // hideLoading is called in both callbacks below, so the loading state ends whichever way
        // the request finishes.
        showLoading()
        val bodyJson = JSONObject()
        try {
            bodyJson.put("password", password)
            bodyJson.put("authMark", authMark)
            bodyJson.put("userAccount", userAccount)
        } catch (e: Exception) {
        }
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody: RequestBody = RequestBody.create(mediaType, bodyJson.toString())
        val requestClient: HttpRequestClient = HttpRequestClient.getInstance()
        // The request is registered under the tag setPassword, and its replies arrive in the
        // listener below.
        requestClient.subscribe(requestClient.service.setPassword(requestBody), "setPassword", object : HttpRequestListener<JsonObject> {
            override fun onSuccess(msg: String?, t: JsonObject?) {
                hideLoading()
                // A missing or null data field counts as failure and shows the failure toast.
                val success = t?.get("data")?.asBoolean ?: false
                if (success) {
                    // Once the dialog finishes, the account is saved as the login input name and
                    // event code 37 carries the auth mark, before the app returns to the login
                    // screen.
                    ViewUtils.showFinishDialog(this@SetPasswordActivity, 1000L, "设置成功", 2) {
                        SPUtils.put(UserInfoHelper.INPUT_USER_NAME, userAccount)
                        EventBusUtil.sendEvent(MessageEvent(37, authMark))
                        AppManager.getInstance().returnToLogin()
                    }
                } else {
                    ToastUtils.show("设置新密码失败")
                }
            }

            override fun onFailure(errorData: ResponseData<JsonObject>?) {
                hideLoading()
                // Only a non-null error payload is shown. Otherwise the failure is silent apart
                // from hiding the loading state.
                errorData?.run {
                    data?.run {
                        ToastUtils.show(this)
                    }
                }
            }
        })
    }

}
