/*
 * First step of password recovery: the user enters a name and an ID card number, and the server
 * checks them before the flow continues. Text listeners copy each field into username and userCard
 * and re-evaluate the next button, which needs both to be non-empty. verifyIdentity posts both as
 * JSON to validateResetStepOne. When the nested "verify" flag is true, it opens
 * FindPassword2Activity with the returned uuid. Other code enters this screen through start.
 */
package cn.elnora.hbzw.activity.login

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import cn.elnora.hbzw.R
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityFindPassword1Binding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.utils.CommonUtils
import cn.elnora.hbzw.utils.SPUtils
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 找回密码-1（校验身份）
 */
class FindPassword1Activity : BaseActivity<ActivityFindPassword1Binding>(), View.OnClickListener {
  private var username: String = ""
  private var userCard: String = ""
  companion object {
    /**
     * Takes any Activity as the launching context and adds no extras; the screen needs no input.
     */
    fun start(activity: Activity) {
      val intent = Intent(activity, FindPassword1Activity::class.java)
      activity.startActivity(intent)
    }
  }

  override fun initData() {

  }

  override fun initViews() {
    //初始化标题栏
    initTitleBar()
    viewBinding?.btnNext?.run {
      setOnClickListener(this@FindPassword1Activity)
    }
    //1.输入姓名
    viewBinding?.xetName?.setOnTextChangedListener { text: Editable? ->
      username = if (text.isNullOrEmpty()) "" else text.toString()
      //判断输入框，启用提交
      updateNextButton()
    }
    //2.输入身份证号码
    viewBinding?.xetIdCard?.setOnTextChangedListener { text: Editable? ->
      userCard = if (text.isNullOrEmpty()) "" else text.toString()
      //判断输入框，启用提交
      updateNextButton()
    }
  }

  override fun isImmersive(): Boolean {
    return false
  }

  /**
   * The fast-click guard stops a double tap on next from sending two verification requests.
   */
  override fun onClick(v: View?) {
    if (CommonUtils.isNotFastClick()) {
      when (v?.id) {
        R.id.iv_back -> {
          finish()
        }

        R.id.btn_next -> {
          verifyIdentity()
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    //输入框自动获取焦点
    viewBinding?.xetName?.post {
      viewBinding?.xetName?.requestFocus()
    }
  }

  /**
   * 初始化标题栏
   */
  private fun initTitleBar() {
    //获取刘海屏高度
    var notchHeight = SPUtils.getInt("displayNotchHeight", 0)
    if (notchHeight == 0) {
      //状态栏高度
      notchHeight = SPUtils.getInt("statusBarHeight", 0)
    }
    val titleBarLayout = viewBinding?.layoutIncludeTitle!!
    titleBarLayout.placeholderView.layoutParams.height = notchHeight
    titleBarLayout.tvTitle.text = ""
    titleBarLayout.ivBack.setOnClickListener(this)
  }

  /**
   * 判断输入框，启用提交
   */
  private fun updateNextButton() {
    // The button is enabled only while both fields are non-empty. No format check is applied to
    // the ID card here; the server decides.
    viewBinding?.apply {
      btnNext.isEnabled = userCard.isNotEmpty() && username.isNotEmpty()
    }
  }

  /**
   * 验证身份
   */
  private fun verifyIdentity() {
    showLoading()
    val json = JSONObject()
    // Failures from put are swallowed, so a failed key is left out of the body.
    try {
      json.put("userName", username)
      json.put("idCard", userCard)
    } catch (ignored: Exception) {
    }
    //构建请求体
    val jsonString = json.toString()
    val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    val body = RequestBody.create(mediaType, jsonString)
    //执行请求
    val httpRequestClient = HttpRequestClient.getInstance()
    val observable = httpRequestClient.getService().validateResetStepOne(body)
    httpRequestClient.subscribe(observable, "verifyNameAndId", object : HttpRequestListener<JsonObject?> {
      override fun onSuccess(code: String?, data: JsonObject?) {
        hideLoading()
        // The expected body nests the result under "data", with "verify" and "uuid" inside. If
        // either object is missing, nothing is shown and no navigation happens.
        data?.run {
          val jsonObj = data.getAsJsonObject("data")
          jsonObj?.run {
            val success = jsonObj.get("verify")?.asBoolean?:false
            // A missing uuid becomes an empty string, which would still be passed on if verify
            // were true.
            val uuid = jsonObj.get("uuid")?.asString?:""
            if (success) {
              //校验成功，进入下一页
              FindPassword2Activity.start(this@FindPassword1Activity, uuid)
            } else {
              ToastUtils.show("校验失败")
            }
          }
        }
      }

      override fun onFailure(error: ResponseData<JsonObject?>?) {
        hideLoading()
        // Unlike the success path, failure always gives feedback, falling back to a generic
        // message when the error has no data.
        val message = if (error?.data!=null) error.data!! else "校验失败"
        ToastUtils.show(message)
      }
    })
  }
}
