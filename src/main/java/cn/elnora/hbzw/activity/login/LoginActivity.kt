/*
 * Runs the login screen, with password and fingerprint paths that both end in the same HTTP result
 * handler. Typing updates userAccount and password and enables the login button, and a login click
 * posts those values with authMark. onSuccess dispatches on the call id: a login result may send
 * the user to identity verification or password setup, or else fetch the user info with the
 * returned token. When the user info arrives, it is saved, a login record is written on a
 * background coroutine, and the next screen opens. The fingerprint path first asks
 * CommonFunctionUtils.ifOpenFingerprint for a status, then scans, then logs in.
 */
package cn.elnora.hbzw.activity.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import cn.elnora.hbzw.R
import cn.elnora.hbzw.activity.H5DemoActivity
import cn.elnora.hbzw.activity.MainActivity
import cn.elnora.hbzw.app.CtyApplication
import cn.elnora.hbzw.app.UserInfoHelper
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityLoginBinding
import cn.elnora.hbzw.db.appCollect.AppCollectDbManager
import cn.elnora.hbzw.fragment.FingerprintDialogFragment
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.listener.RequestListener
import cn.elnora.hbzw.model.MessageEvent
import cn.elnora.hbzw.model.UserInfo
import cn.elnora.hbzw.utils.CommonFunctionUtils
import cn.elnora.hbzw.utils.CommonUtils
import cn.elnora.hbzw.utils.FingerUtils
import cn.elnora.hbzw.utils.GsonUtils
import cn.elnora.hbzw.utils.KeyboardUtils
import cn.elnora.hbzw.utils.SPUtils
import cn.elnora.hbzw.utils.ViewUtils
import cn.elnora.hbzw.utils.appCollect.AppCollectDataHelper
import cn.elnora.hbzw.widget.XCustomDialog
import cn.elnora.hbzw.widget.XTextInputLayout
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
 * The activity is itself the callback for text changes, clicks and HTTP results, so every request
 * below passes this@LoginActivity.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>(), XTextInputLayout.onTextChangedListener,
    View.OnClickListener , HttpRequestListener<JsonObject> {

    private var onlyLoginFlag: String? = ""

    /**
     * userAccount and password mirror the two inputs, refreshed by afterTextChanged; the requests
     * read these fields rather than the views.
     */
    private var userAccount: String = ""

    private var password: String = ""

    /**
     * token comes from the login response and is held until getUserInfoByToken returns, where it
     * is copied into the UserInfo that gets saved.
     */
    private var token: String = ""
    /**
     * authMark is empty until an event with code 37 sets it, and it is sent with every password
     * login afterwards.
     */
    private var authMark = ""

    private val userInfoHelper = UserInfoHelper.getInstance()

    /**
     * The scope runs on Dispatchers.Default and is used only for the login record insert;
     * onDestroy cancels it, so an insert still pending then is dropped.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)



    override fun initIntentParams() {
        onlyLoginFlag = intent.getStringExtra("onlyLogin")
    }


    override fun initListeners() {
        binding.apply {
            xetAccount.setOnTextChangedListener(this@LoginActivity)
            xetPassword.setOnTextChangedListener(this@LoginActivity)
            tvRegister.setOnClickListener(this@LoginActivity)
            tvForgetPassword.setOnClickListener(this@LoginActivity)
            btLogin.setOnClickListener(this@LoginActivity)
            llFingerprintLogin.setOnClickListener(this@LoginActivity)
            // The keyboard call is posted so it runs after the focus change has been handled, not
            // inside the listener.
            xetPassword.setOnFocusChangeListener(XTextInputLayout.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    binding.xetPassword.post {
                        KeyboardUtils.showInput(this@LoginActivity, view)
                    }
                }
            })
        }
    }


    override fun isTitleBarVisible(): Boolean {
        return false
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    override fun <P : Any?> receiveEvent(event: MessageEvent<P>?) {
        super.receiveEvent(event)
        when (event?.code) {
            // Code 37 refills the cached account, stores the event data as authMark (null data
            // gives ""), and clears and hides the password, so the user must type it again for the
            // next login.
            37 -> {
                if (SPUtils.contains(UserInfoHelper.INPUT_USER_NAME)) {
                    val cacheName = SPUtils.getString(
                        UserInfoHelper.INPUT_USER_NAME,
                        ""
                    )
                    if (cacheName.isNotEmpty()) {
                        binding.xetAccount.content = cacheName
                    }
                }
                authMark = event.data?.toString() ?: ""
                binding.xetPassword.content = ""
                binding.xetPassword.resetPassWordToHide()
            }
            1 -> finish()
        }
    }

    //保存用户信息，记录登录行为并进入首页
    private fun loginSuccessfulProcess(userInfo: UserInfo){
        saveUserInfo(userInfo)
        // The record insert is launched and not awaited, so the success dialog and navigation do
        // not wait for the database.
        coroutineScope.launch {
            val activityMsgData =  AppCollectDataHelper.getActivityMsgData(LoginActivity::class.java.name,null,"login")
            AppCollectDbManager.instance.insert(GsonUtils.toJson(activityMsgData))
        }
        ViewUtils.showFinishDialog(
            this,
            1000,
            "登录成功",
            1
        ){
            val intent = Intent()
            // CtyApplication.isInitialized picks the next screen, and finish() removes the login
            // screen from the back stack.
            if (CtyApplication.isInitialized) {
                intent.setClass(this, H5DemoActivity::class.java)
            } else {
                intent.setClass(this, MainActivity::class.java)
            }
            startActivity(intent)
            finish()
        }
    }


    //初始化data &view
    override fun initData() {
        // A cached account that is present but empty leaves the field untouched; the password is
        // always cleared.
        if (SPUtils.contains(UserInfoHelper.INPUT_USER_NAME)) {
            val cacheName = SPUtils.getString(
                UserInfoHelper.INPUT_USER_NAME, ""
            )
            if (cacheName.isNotEmpty()) {
                binding.xetAccount.content = cacheName
            }
        }
        binding.xetPassword.content = ""
    }


    //输入账号密码时判断是否可以登录
    override fun afterTextChanged(s: Editable?) {
        // Both fields share this listener, so both are re-read on every change. For example,
        // account "abc" with password "" gives isEnable false.
        userAccount = binding.xetAccount.content

        password = binding.xetPassword.content

        val isEnable = !TextUtils.isEmpty(userAccount) && !TextUtils.isEmpty(password)
        binding.btLogin.isEnabled = isEnable
    }

    override fun onClick(view: View?) {
        // isNotFastClick gates the whole handler, so a rejected click also skips the keyboard
        // hiding below.
        if (CommonUtils.isNotFastClick()) {
            when (view?.id) {
                R.id.tv_register -> {
                    RegisterActivity.start(this)
                }
                R.id.tv_forget_password -> {
                    FindPassword1Activity.start(this)
                }
                R.id.bt_login -> {
                    loginWithPassword()
                }
                R.id.ll_fingerprint_login -> {
                    // The account must be typed first because ifOpenFingerprint and the later
                    // requests are keyed by userAccount.
                    if (userAccount.isEmpty()) {
                        ToastUtils.show("请输入账号")
                    } else if (FingerUtils.supportFingerprint()) {
                        showLoading()
                        CommonFunctionUtils.ifOpenFingerprint(
                            userAccount,
                            object : RequestListener {
                                // Success and failure both pass their string to
                                // handleFingerprintStatus, and only "1" leads to a scan.
                                override fun onRequestSuccess(data: String?) {
                                    dismissLoading()
                                    handleFingerprintStatus(data)
                                }

                                override fun onRequestFailed(data: String?) {
                                    dismissLoading()
                                    handleFingerprintStatus(data)
                                }
                            })
                    }
                }
            }
            KeyboardUtils.hiddenInput(this@LoginActivity, binding.xetAccount.editText)
            KeyboardUtils.hiddenInput(this@LoginActivity, binding.xetPassword.editText)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and it is added
        // before super.onCreate so the window has it from the start.
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
    }

    override fun onSuccess(callId: String?,data: JsonObject?) {
        // callId is the string passed to subscribe, so password login, fingerprint login and user
        // info share this handler.
        when (callId) {
            "login", "loginByFingerprint" -> {
                val jobjData = data?.getAsJsonObject("data")
                if (jobjData != null) {
                    val isAuth = jobjData["isAuth"]?.asString ?: "1"           //是否验证标识0：已验证 1：未验证
                    val isFirstLogin = jobjData["isFirstLogin"]?.asString ?: "1"   //是否第一次登录0:非第一次登录  1：第一次登陆
                    //登录成功后返回的token
                    token = jobjData["token"]?.asString ?: ""
                    // isAuth is checked before isFirstLogin, so an unverified first login goes to
                    // IdVerifyActivity. A response missing both fields defaults to "1" and takes
                    // that route too.
                    if (isAuth == "1"){
                        dismissLoading()
                        val tip = jobjData["msg"]?.asString ?: ""
                        IdVerifyActivity.start(this, userAccount, password, isFirstLogin, tip)
                        return
                    }
                    if (isFirstLogin == "1") {
                        dismissLoading()
                        SetPasswordActivity.start(this, "", userAccount)
                        return
                    }
                    // Loading stays visible here and is dismissed when the user info response
                    // arrives.
                    fetchUserInfoByToken(token)
                } else {
                    dismissLoading()
                }
            }
            "getUserInfoByToken" ->{
                dismissLoading()
                val jobjData = data?.getAsJsonObject("data")
                if (jobjData != null) {
                    // The token from the earlier login step is set on the bean before it is saved.
                    val userInfo = GsonUtils.jsonToBean(jobjData, UserInfo::class.java)
                    userInfo.token = token
                    loginSuccessfulProcess(userInfo)
                } else {
                    dismissLoading()
                }
            }
        }
    }

    //根据token获取用户信息
    private fun fetchUserInfoByToken(token:String){
        // The helper receives the token before the request is subscribed; getUserInfo takes no
        // arguments, so the token is not passed with the call itself.
        userInfoHelper.setToken(token)
        HttpRequestClient.getInstance().subscribe(HttpRequestClient.getInstance().service.getUserInfo(),"getUserInfoByToken",this)
    }

    override fun onFailure(data: ResponseData<JsonObject?>?) {
        dismissLoading()
        // The toast shows the data field of the failure response; a null response shows nothing.
        data?.let { ToastUtils.show(it.data) }
    }

    //处理指纹状态
    private fun handleFingerprintStatus(status: String?) {
        // A null or empty status shows nothing. For example, "1" starts scanning, "0" reports no
        // bound fingerprint, and "2" reports fingerprint login unavailable.
        if (!status.isNullOrEmpty()) {
            when (status) {
                "1" -> startFingerprintLogin()
                "0" -> ToastUtils.show("您还未绑定指纹，请使用其它方式登录")
                else -> ToastUtils.show("指纹登录暂不可用，请使用其它方式登录")
            }
        }
    }


    //密码登录
    private fun loginWithPassword() {
        showLoading()
        // The password request body carries userAccount, password and authMark as JSON.
        val jobj = JSONObject()
        jobj.put("userAccount",userAccount)
        jobj.put("password",password)
        jobj.put("authMark", authMark)
        HttpRequestClient.getInstance().apply {
            subscribe(
                service.login(
                    RequestBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                        jobj.toString()
                    )
                ), "login", this@LoginActivity
            )
        }
    }

    //指纹登录
    private fun loginWithFingerprint() {
        showLoading()
        // The fingerprint request sends the account and type "1" but no password.
        val jobj = JSONObject()
        try {
            jobj.put("userAccount", userAccount)
            jobj.put("type", "1")
        } catch (ignored: Exception) {
        }
        HttpRequestClient.getInstance().apply {
            subscribe(
                service.loginZw(
                    RequestBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                        jobj.toString()
                    )
                ), "loginByFingerprint", this@LoginActivity
            )
        }
    }

    private fun saveUserInfo(userInfo: UserInfo){
        val loginName = binding.xetAccount.content
        // The typed account is cached for the next prefill, falling back to userInfo.mobilePhone
        // when the field is empty.
        SPUtils.put(UserInfoHelper.INPUT_USER_NAME,if (TextUtils.isEmpty(loginName))userInfo.mobilePhone else loginName)
        // The token is stored under "token", or as "" when it is null.
        SPUtils.put("token", userInfo.token?:"")
        userInfoHelper.saveUserInfo(userInfo)
    }

    //调起指纹识别
    private fun startFingerprintLogin() {
        FingerUtils.initKey2("", false)
        // The listener's success starts the fingerprint login request, and onFingerChange handles
        // a changed system fingerprint set.
        FingerUtils.startListener(this, object : FingerprintDialogFragment.OnFingerprintChangeListener {
            override fun onSuccess() {
                loginWithFingerprint()
            }

            // A changed fingerprint set unbinds on the server, drops the per-account
            // "show_open_fingerprint_dialog_" flag, and shows a dialog that cannot be dismissed by
            // back or an outside touch.
            override fun onFingerChange() {
                unbindBiometric()
                SPUtils.remove("show_open_fingerprint_dialog_" + userAccount)
                val dialog = XCustomDialog(
                    this@LoginActivity,
                    "",
                    "系统指纹已更改，请使用其他方式登录。",
                    arrayOf("确定"),
                    0,
                    null
                )
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        })
    }

    /**
     * The unbind request posts only the account and passes a null listener, so its result is not
     * handled in this class.
     */
    private fun unbindBiometric(){

        val jobj = JSONObject()

        try {
            jobj.put("userAccount",userAccount)
        } catch (ignored: Exception) {
        }

        HttpRequestClient.getInstance().subscribe(HttpRequestClient.getInstance().service.cancelBiometric(RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), jobj.toString())
        ),"unBindBiometric",null)

    }

}
