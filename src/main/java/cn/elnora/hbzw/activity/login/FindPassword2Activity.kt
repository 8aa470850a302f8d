/*
 * Drives the second step of password recovery: the user enters a phone number, requests an SMS
 * code, then submits a new password tied to the uuid received from the launching screen. Three
 * text listeners mirror the inputs into fields, and each change recomputes whether the get-code
 * and submit buttons are enabled. Pressing get-code posts phone and uuid and starts a countdown on
 * success. Submit posts all four values, and on success shows a dialog that returns to login.
 */
package cn.elnora.hbzw.activity.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import cn.elnora.hbzw.R
import cn.elnora.hbzw.app.AppManager
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityFindPassword2Binding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.utils.CommonFunctionUtils
import cn.elnora.hbzw.utils.CommonUtils
import cn.elnora.hbzw.utils.SPUtils
import cn.elnora.hbzw.utils.TimeCount
import cn.elnora.hbzw.utils.ViewUtils
import cn.elnora.hbzw.widget.XTextInputLayout
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class FindPassword2Activity : BaseActivity<ActivityFindPassword2Binding>(), View.OnClickListener,
    XTextInputLayout.onGetCodeClickListener {
    /**
     * Drives the get-code button countdown; until it is created at the end of initView, a null
     * value counts as a finished timer.
     */
    private var timeCount: TimeCount? = null

    private var phone: String = ""
    private var verifyCode: String = ""
    private var password: String = ""
    private val grayColor = Color.parseColor("#FF999999")
    private val errorColor = Color.parseColor("#FFFF0000")

    /**
     * Filled from the launching intent; stays empty if the extra is absent and is sent with both
     * requests.
     */
    private var uuid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The secure flag keeps the window out of screenshots and recents previews, and it is
        // added before super.onCreate so it is in place before the base class runs its setup.
        this.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the focus request until the view has been attached and laid out.
        viewBinding.xetPhone.post{
            focusPhone()
        }
    }

    private fun focusPhone() {
        viewBinding.xetPhone.requestFocus()
    }

    override fun readIntentExtras() {
        intent?.let { intent ->
            if (intent.hasExtra("uuid")) {
                // Matches the extra key written by start, so both sides must change together.
                uuid = intent.getStringExtra("uuid") ?: ""
            }
        }
    }

    override fun initView() {
        initTitleBar()

        val viewBinding = viewBinding
        viewBinding.btnSubmit.setOnClickListener(this)
        viewBinding.xetSmsCode.setOnGetCodeClickListener(this)
        viewBinding.xetPhone.setOnTextChangedListener {
            this.phone = if (it.isNullOrEmpty()) {
                ""
            } else {
                it.toString()
            }
            // Enabled only for a phone accepted by isPhone while no countdown is running, so
            // editing the number mid-countdown cannot re-enable it.
            viewBinding.xetSmsCode.btnGetCode.isEnabled =
                CommonUtils.isPhone(this.phone, false) && (timeCount?.timerIsFinish() ?: true)
            updateSubmitButton()
        }

        viewBinding.xetSmsCode.setOnTextChangedListener {
            this.verifyCode = if (it.isNullOrEmpty()) {
                ""
            } else {
                it.toString()
            }
            updateSubmitButton()
        }
        // Starts disabled because the phone field is empty at this point.
        viewBinding.xetSmsCode.btnGetCode.isEnabled = false

        viewBinding.xetPassword.setOnTextChangedListener {
            this.password = if (it.isNullOrEmpty()) {
                ""
            } else {
                it.toString()
            }
            updateSubmitButton()
            if (this.password.isNotEmpty()) {
                // Accepts lengths 8 to 18 inclusive: 7 characters shows the error label, 18 is
                // fine, 19 shows the error again. This range only drives the label, not the submit
                // button.
                if (this.password.length < 8 || this.password.length >= 19 || !CommonFunctionUtils.verifyPassword(
                        this.password
                    )
                ) {
                    viewBinding.xetPassword.setFloatingText(
                        resources.getString(R.string.password_error_tips), errorColor
                    )
                } else {
                    // A valid or empty password restores the normal grey label.
                    viewBinding.xetPassword.setFloatingText(
                        "新密码", grayColor
                    )
                }
            } else {
                viewBinding.xetPassword.setFloatingText(
                    "新密码", grayColor
                )
            }
        }
        timeCount = TimeCount(viewBinding.xetSmsCode.btnGetCode)
    }

    /**
     * Submit depends on a non-empty phone and code plus verifyPassword alone; the phone format is
     * not rechecked here.
     */
    private fun updateSubmitButton() {
        viewBinding.btnSubmit.isEnabled =
            (phone.isNotEmpty() && verifyCode.isNotEmpty() && CommonFunctionUtils.verifyPassword(
                password
            ))
    }

    private fun initTitleBar() {
        val titleLayoutBinding = viewBinding.layoutIncludeTitle
        // Prefers the stored notch height and falls back to the status bar height, so the
        // placeholder is 0 tall if neither was saved.
        var statusBarHeight =
            SPUtils.getInt("displayNotchHeight", 0)
        if (statusBarHeight == 0) {
            statusBarHeight =
                SPUtils.getInt("statusBarHeight", 0)
        }

        titleLayoutBinding.placeholderView.layoutParams.height = statusBarHeight

        titleLayoutBinding.tvTitle.setText("")
        titleLayoutBinding.ivBack.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        // Clicks act only when isNotFastClick allows them, so rapid taps cannot fire duplicate
        // requests.
        if (CommonUtils.isNotFastClick()) {
            when (v?.id) {
                R.id.btn_submit -> {
                    resetPassword()
                }
                R.id.iv_back -> finish()
                else -> {
                }
            }
        }
    }

    override fun onClickGetCode(btnVerifyView: Button?) {
        if (CommonUtils.isNotFastClick()) {
            sendVerifyCode()
        }
    }

    private fun sendVerifyCode() {
        showLoading()
        // JSONObject.put declares JSONException, which is why the puts are wrapped; a failure
        // would leave the body missing keys.
        val json = JSONObject()
        try {
            json.put("mobilePhone", phone)
            json.put("uuid", uuid)
        } catch (_: Exception) {
        }
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), json.toString()
        )

        val httpRequestClient: HttpRequestClient = HttpRequestClient.getInstance()
        httpRequestClient.subscribe(
            httpRequestClient.service.resetTwoSms(requestBody),
            "sendSMSForForgetPass",
            object : HttpRequestListener<JsonObject> {
                override fun onSuccess(requestCode: String?, data: JsonObject?) {
                    hideLoading()
                    // The countdown starts only when the response's data member is boolean true;
                    // any other value shows a failure toast and leaves the button usable.
                    if (data?.get("data")?.asBoolean == true) {
                        timeCount?.timerStart()
                    } else {
                        ToastUtils.show("发送验证码失败")
                    }
                }

                override fun onFailure(responseData: ResponseData<JsonObject>?) {
                    hideLoading()
                    // A server message is shown only when the failure carries non-null data;
                    // otherwise the loading indicator simply hides.
                    responseData?.let {
                        it.data?.let {
                            ToastUtils.show(it)
                        }
                    }
                }
            })
    }

    private fun resetPassword() {
        showLoading()
        val json = JSONObject()
        try {
            json.put("newPassword", password)
            json.put("mobilePhone", phone)
            json.put("verifyCode", verifyCode)
            json.put("uuid", uuid)
        } catch (_: Exception) {
        }
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), json.toString()
        )

        val httpRequestClient: HttpRequestClient = HttpRequestClient.getInstance()
        httpRequestClient.subscribe(
            httpRequestClient.service.resetThreePassword(requestBody),
            "resetPassword",
            object : HttpRequestListener<JsonObject> {
                override fun onSuccess(requestCode: String?, data: JsonObject?) {
                    hideLoading()
                    // On a true result the finish dialog runs backToLogin as its callback, so
                    // leaving this screen waits for the dialog.
                    if (data?.get("data")?.asBoolean == true) {
                        ViewUtils.showFinishDialog(
                            this@FindPassword2Activity, 1000, "重置成功", 2
                        ) { backToLogin() }
                    } else {
                        ToastUtils.show("重置失败")
                    }
                }

                override fun onFailure(responseData: ResponseData<JsonObject>?) {
                    hideLoading()
                    responseData?.let {
                        it.data?.let {
                            ToastUtils.show(it)
                        }
                    }
                }
            })
    }

    private fun backToLogin() {
        // Hands navigation to AppManager rather than calling finish, returning to the login
        // screen.
        AppManager.getInstance().returnToLogin()
    }

    companion object {
        /**
         * The single entry point that puts uuid under the key readIntentExtras reads.
         */
        fun start(
            activity: Activity, uuid: String
        ) {
            val intent = Intent(
                activity, FindPassword2Activity::class.java
            )
            intent.putExtra("uuid", uuid)

            activity.startActivity(intent)
        }
    }
}
