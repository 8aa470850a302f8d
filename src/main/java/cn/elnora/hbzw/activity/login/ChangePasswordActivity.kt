/*
 * Lets a signed-in user change their password using an SMS code, the old password and a new
 * password, then returns them to login on success. initViews sets a listener on each input that
 * copies its text into a property and reruns updateSubmitButton, so the submit button always
 * reflects all four fields together. The phone is either typed in, which gates the get-code button
 * on a valid number, or taken from the stored user info and locked. sendSmsCode and
 * submitChangePassword both go through HttpRequestClient.subscribe and treat only a boolean "data"
 * of true as success.
 */
package cn.elnora.hbzw.activity.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.Button
import cn.elnora.hbzw.R
import cn.elnora.hbzw.app.AppManager
import cn.elnora.hbzw.app.UserInfoHelper
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityChangePasswordBinding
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

/**
 * 修改密码页面
 */
class ChangePasswordActivity : BaseActivity<ActivityChangePasswordBinding>(), View.OnClickListener, XTextInputLayout.onGetCodeClickListener {
  /**
   * Drives the get-code button countdown. It is created at the end of initViews and started only
   * after the SMS request succeeds.
   */
  private var timeCount: TimeCount? = null
  private var phone: String = ""
  private var code: String = ""
  private var password: String = ""
  private var newPassword: String = ""
  private val grayColor = Color.parseColor("#FF999999")
  private val errorColor = Color.parseColor("#FFFF0000")

  override fun onCreate(savedInstanceState: Bundle?) {
    // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays, so the
    // passwords typed here are not captured.
    window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    super.onCreate(savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
    //输入框自动获取焦点
    viewBinding?.xetPhone?.post {
      viewBinding?.xetPhone?.requestFocus()
    }
  }

  override fun initData() {

  }

  override fun initViews() {
    //初始化标题栏
    initTitleBar()
    viewBinding?.btnSubmit?.run {
      setOnClickListener(this@ChangePasswordActivity)
    }
    viewBinding?.xetSmsCode?.run {
      setOnGetCodeClickListener(this@ChangePasswordActivity)
    }
    //判断用户是否绑定手机号
    val mobilePhone = UserInfoHelper.getInstance().getUserInfo().mobilePhone
    if (mobilePhone.isNullOrEmpty()) {
      // With no bound phone, the get-code button starts disabled. The listener below enables it
      // only for a valid number while no countdown is running. A null timeCount counts as
      // finished.
      viewBinding?.xetSmsCode?.btnGetCode?.isEnabled = false //不能使用获取验证码接口
      //1.输入手机号
      viewBinding?.xetPhone?.setOnTextChangedListener { text: Editable? ->
        phone = if (text.isNullOrEmpty()) "" else text.toString()
        //判断输入框，启用获取验证码按钮
        viewBinding?.xetSmsCode?.btnGetCode?.isEnabled = CommonUtils.isPhone(phone, false) && (timeCount?.timerIsFinish() ?: true)
        //判断输入框，启用提交修改密码
        updateSubmitButton()
      }
    } else {
      //2.禁止编辑，不能修改手机号码
      phone = mobilePhone!!
      // The displayed text prefers mobilePhones when it is non-empty, but the value sent as
      // userAccount is always mobilePhone.
      val mobilePhones = UserInfoHelper.getInstance().getUserInfo().mobilePhones
      if (mobilePhones.isNullOrEmpty()) {
        viewBinding?.xetPhone?.content = phone
      } else {
        viewBinding?.xetPhone?.content = mobilePhones
      }
      viewBinding?.xetPhone?.run {
        // TYPE_NULL plus clearing focusability on both the inner EditText and the wrapper makes
        // the field read-only. The clear button is also hidden so the number cannot be wiped.
        editText.inputType = InputType.TYPE_NULL
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        isFocusable = false
        isFocusableInTouchMode = false
        clearBtn.isClickable = false
        clearBtn.visibility = View.GONE
      }
      // The bound-phone case enables get-code immediately. updatePasswordSms takes no phone
      // argument, so the typed or shown number is not sent with it.
      viewBinding?.xetSmsCode?.btnGetCode?.isEnabled = true
    }
    viewBinding?.xetSmsCode?.setOnTextChangedListener { text: Editable? ->
      code = if (text.isNullOrEmpty()) "" else text.toString()
      //判断输入框，启用提交修改密码
      updateSubmitButton()
    }
    //3.输入原密码
    viewBinding?.xetOldPassword?.setOnTextChangedListener { text: Editable? ->
      password = if (text.isNullOrEmpty()) "" else text.toString()
      //判断输入框，启用提交修改密码
      updateSubmitButton()
    }
    //4.输入新密码
    viewBinding?.xetNewPassword?.setOnTextChangedListener { text: Editable? ->
      newPassword = if (text.isNullOrEmpty()) "" else text.toString()
      //判断输入框，启用提交修改密码
      updateSubmitButton()
      // 新密码长度须为8-18位，并通过密码规则校验
      if (newPassword.isNotEmpty()) {
        // This accepts 8 to 18 characters: a length of 18 passes and 19 falls through to the error
        // label. The range only drives the label; updateSubmitButton checks verifyPassword alone.
        if (newPassword.length >= 8 && newPassword.length<19) {
          //密码规则验证
          val passwordValid = CommonFunctionUtils.verifyPassword(newPassword)
          if (!passwordValid) {
            viewBinding?.xetNewPassword?.setFloatingText(resources.getString(R.string.password_error_tips), errorColor)
          } else {
            viewBinding?.xetNewPassword?.setFloatingText("新密码", grayColor)
          }
        } else {
          viewBinding?.xetNewPassword?.setFloatingText(resources.getString(R.string.password_error_tips), errorColor)
        }
      } else {
        viewBinding?.xetNewPassword?.setFloatingText("新密码", grayColor)
      }
    }
    //验证码倒计时
    timeCount = TimeCount(viewBinding.xetSmsCode.btnGetCode)
  }

  override fun isImmersive(): Boolean {
    return false
  }

  override fun onClick(v: View?) {
    // Taps that isNotFastClick rejects are dropped, so a double tap does not send the request
    // twice.
    if (CommonUtils.isNotFastClick()) {
      when (v?.id) {
        // iv_back is the title bar's back icon, registered in initTitleBar.
        R.id.iv_back -> {
          finish()
        }

        R.id.btn_submit -> {
          //提交修改密码
          submitChangePassword()
        }
      }
    }
  }

  override fun onClickGetCode(v: Button?) {
    if (CommonUtils.isNotFastClick()) {
      //获取手机验证码
      sendSmsCode()
    }
  }

  /**
   * 初始化标题栏
   */
  private fun initTitleBar() {
    //获取刘海屏高度
    var notchHeight = SPUtils.getInt("displayNotchHeight", 0)
    // A stored notch height of 0 falls back to the status bar height. If neither is stored, the
    // placeholder height becomes 0.
    if (notchHeight == 0) {
      //状态栏高度
      notchHeight = SPUtils.getInt("statusBarHeight", 0)
    }
    // The !! throws if the binding is null; this runs from initViews, after the binding exists.
    val titleBarLayout = viewBinding?.layoutIncludeTitle!!
    titleBarLayout.placeholderView.layoutParams.height = notchHeight
    titleBarLayout.tvTitle.text = ""
    titleBarLayout.ivBack.setOnClickListener(this)
  }

  /**
   * 提交修改密码
   */
  private fun submitChangePassword() {
    showLoading()
    val json = JSONObject()
    // JSONException from put is swallowed. Any key that fails is simply absent from the body.
    try {
      json.put("newPassword", newPassword)
      json.put("oldPassword", password)
      json.put("verifyCode", code)
      // userAccount carries phone, which is either the typed number or the stored mobilePhone.
      json.put("userAccount", phone)
    } catch (ignored: Exception) {
    }
    //构建请求体
    val jsonString = json.toString()
    val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    val body = RequestBody.create(mediaType, jsonString)
    //执行请求
    val httpRequestClient = HttpRequestClient.getInstance()
    val observable = httpRequestClient.getService().updatePassword(body)
    httpRequestClient.subscribe(observable, "changePassword", object : HttpRequestListener<JsonObject?> {
      override fun onSuccess(code: String?, data: JsonObject?) {
        hideLoading()
        // A missing "data" field counts as failure. Only an explicit true shows the dialog.
        val success = data?.get("data")?.asBoolean ?: false
        if (success) {
          // 修改成功
          ViewUtils.showFinishDialog(this@ChangePasswordActivity, 1000L, "修改成功", 2) {
            // After the dialog, the user goes back to login rather than to the previous screen.
            AppManager.getInstance().returnToLogin()
          }
        } else {
          ToastUtils.show("修改失败")
        }
      }

      override fun onFailure(error: ResponseData<JsonObject?>?) {
        hideLoading()
        // If the failure carries no message, no toast is shown and the screen just stops loading.
        if (error?.data != null) {
          val message = error.data!!
          ToastUtils.show(message)
        }
      }
    })
  }

  /**
   * 获取手机验证码
   */
  private fun sendSmsCode() {
    showLoading()
    val httpRequestClient = HttpRequestClient.getInstance()
    val observable = httpRequestClient.getService().updatePasswordSms()
    httpRequestClient.subscribe(observable, "sendSMSForChangePass", object : HttpRequestListener<JsonObject?> {
      override fun onSuccess(code: String?, data: JsonObject?) {
        hideLoading()
        val success = data?.get("data")?.asBoolean ?: false
        if (success) {
          //获取验证码成功
          timeCount?.timerStart()
        } else {
          ToastUtils.show("发送验证码失败")
        }
      }

      override fun onFailure(error: ResponseData<JsonObject?>?) {
        hideLoading()
        if (error?.data != null) {
          val message = error.data!!
          ToastUtils.show(message)
        }
      }
    })
  }

  /**
   * 判断输入框，启用提交修改密码
   */
  private fun updateSubmitButton() {
    // Phone, code and old password only need to be non-empty. For the new password, verifyPassword
    // must pass, and an empty new password is judged by that check alone.
    viewBinding?.btnSubmit?.isEnabled = phone.isNotEmpty() && code.isNotEmpty() && password.isNotEmpty() && CommonFunctionUtils.verifyPassword(newPassword)
  }


}
