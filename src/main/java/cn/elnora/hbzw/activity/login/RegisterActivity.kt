/*
 * Runs a three-step registration screen: the user enters a name and the last four ID digits, then
 * confirms an SMS code sent to the phone number the server returns, then sets a password. The
 * currentStep field decides which request the Next button fires, and updateStepIndicator redraws
 * the dots, bars, titles and visible input panel for a given step. Each request posts a JSON body
 * through HttpRequestClient under a string tag, and onSuccess switches on that tag to store
 * returned tokens and advance. Tokens from earlier steps and the unmasked phone number stay in
 * fields for later requests, and back navigation walks the steps in reverse.
 */
package cn.elnora.hbzw.activity.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import cn.elnora.hbzw.R
import cn.elnora.hbzw.app.UserInfoHelper
import cn.elnora.hbzw.base.BaseActivity
import cn.elnora.hbzw.databinding.ActivityRegisterBinding
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.MessageEvent
import cn.elnora.hbzw.utils.CommonFunctionUtils
import cn.elnora.hbzw.utils.CommonUtils
import cn.elnora.hbzw.utils.DimensionUtils
import cn.elnora.hbzw.utils.EventBusUtil
import cn.elnora.hbzw.utils.KeyboardUtils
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
 * 用户注册界面
 */
class RegisterActivity : BaseActivity<ActivityRegisterBinding>(), View.OnClickListener,
        XTextInputLayout.onGetCodeClickListener, HttpRequestListener<JsonObject> {

    /**
     * Colors passed to setFloatingText on the password fields: hintColor for the normal label,
     * errorColor when validation fails.
     */
    private val hintColor = Color.parseColor("#FF999999")
    private val errorColor = Color.parseColor("#FFFF0000") // 错误提示颜色
    /**
     * Step ids are compared in every when/if below, so all three must stay distinct; any other
     * value matches no branch in onClick, handleBack or updateNextButton.
     */
    private val stepOne = 1 // 第一步（姓名和身份证号）
    private val stepTwo = 2 // 第二步（短信验证码）
    private val stepThree = 3 // 第三步（设置密码）

    /**
     * Only handleBack and the onSuccess branches change this, and always right after
     * updateStepIndicator has drawn the same step.
     */
    private var currentStep = stepOne // 当前步骤

    /**
     * Both sizes are converted to pixels once, when the activity object is built, and reused for
     * every dot resize.
     */
    private val smallDotSize = DimensionUtils.dp2px(7f) // 小圆点大小
    private val largeDotSize = DimensionUtils.dp2px(16f) // 大圆点大小

    private var timeCount: TimeCount? = null
    /**
     * Returned by the name/ID check and sent with the SMS request; stays empty until that check
     * succeeds.
     */
    private var uuid = "" // 姓名身份证号验证token
    /**
     * Token returned by the SMS check; sent as "verifyCode" in the set-password request, while the
     * typed SMS code goes in smsCode.
     */
    private var verifyCode = "" // 短信验证码token

    private var userName = "" // 姓名
    private var idCard = "" // 身份证四位号码
    /**
     * Holds the full, unmasked number from the server; the field shows a masked copy, and step
     * two's Next button stays disabled while this is empty.
     */
    private var mobilePhone = "" // 手机号

    private var smsCode = "" // 短信验证码
    private var password = "" // 设置密码
    private var confirmPassword = "" // 确认设置密码
    /**
     * Starts true so an empty password field shows no error; updateNextButton still demands a
     * non-empty password.
     */
    private var passwordValid = true // 密码是否有效（长度 + 格式）

    companion object {

        /**
         * 启动用户注册界面
         */
        fun start(activity: Activity) {
            // No extras are put on the intent, so every registration starts at step one with empty
            // fields.
            val intent = Intent(activity, RegisterActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 防止截图或录屏
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // FLAG_SECURE is added to the window before the base class's onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the SMS countdown so it stops acting on this screen's button after destruction;
        // nulling it makes later ?. calls no-ops.
        timeCount?.timerCancel()
        timeCount = null
    }

    override fun isStatusBarAdapted(): Boolean = false

    override fun initView() {
        // 标题栏设置状态栏高度
        val displayNotchHeight = SPUtils.getInt("displayNotchHeight", 0)
        // A saved notch height wins over the saved status bar height; if both are missing the
        // placeholder gets height 0.
        val statusBarHeight = if (displayNotchHeight == 0) {
            SPUtils.getInt("statusBarHeight", 0)
        } else {
            displayNotchHeight
        }

        binding.layoutIncludeTitle.apply {
            // 设置状态栏占位高度
            placeholderView.layoutParams.height = statusBarHeight
            tvTitle.text = "注册"
            // The back icon shares onClick with the Next button and is told apart by view id.
            ivBack.setOnClickListener(this@RegisterActivity)
        }

        // 绑定按钮点击事件
        binding.btnRegisterNext.setOnClickListener(this)
        // The get-code button lives inside the SMS input and reports through onClickGetCode rather
        // than onClick.
        binding.xetRegisterSms.setOnGetCodeClickListener(this)

        // 实例化获取验证码倒计时类
        timeCount = TimeCount(binding.xetRegisterSms.btnGetCode)

        // 监听输入框
        bindTextChangedListener()

        // 初始化步骤标识
        updateStepIndicator(stepOne)
    }

    override fun initData() {
        // Do nothing.
    }

    /**
     * 按钮点击事件
     */
    override fun onClick(view: View?) {
        // isNotFastClick filters rapid repeat taps so a double tap does not fire the same request
        // twice.
        if (CommonUtils.isNotFastClick()) {
            when (view?.id) {
                // 点击返回图标
                R.id.iv_back -> {
                    handleBack()
                }
                R.id.btn_register_next -> {
                    // 下一步
                    when (currentStep) {
                        // The button is enabled for a step only when updateNextButton found that
                        // step's fields filled, so each request here runs with non-empty inputs.
                        stepOne -> {
                            // 校验姓名和身份证号四位
                            requestCheckUser()
                        }

                        stepTwo -> {
                            // 校验短信验证码
                            requestVerifyCode()
                        }

                        stepThree -> {
                            // 设置密码
                            requestSetPassword()
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取验证码按钮点击事件
     */
    override fun onClickGetCode(button: Button?) {
        // Uses the same fast-click guard; the phone number and uuid it sends come from the
        // step-one response.
        if (CommonUtils.isNotFastClick()) {
            requestSmsCode()
        }
    }

    /**
     * 实现HttpRequestListener接口
     */
    override fun onSuccess(type: String?, data: JsonObject?) {
        // The type string is the tag each request method gives to subscribe, so a renamed tag must
        // change in both places.
        when (type) {
            "checkUserForRegister" -> {
                // 姓名身份证号校验
                dismissLoading()

                // 校验成功
                val jsonObject = data?.getAsJsonObject("data")
                jsonObject?.let {
                    // 更新手机号和token
                    val phone = it.get("mobilePhone").asString
                    // Both values are read directly from the "data" object; uuid is kept for the
                    // SMS request.
                    uuid = it.get("uuid").asString

                    if (phone.isNotEmpty()) {
                        mobilePhone = phone
                        val phoneNo = StringBuilder(phone)
                        // Only numbers longer than seven characters are masked: indices 3 to 6
                        // become '*', so an 11-digit number keeps its first three and last four
                        // digits, e.g. 138xxxx5678 shows as 138****5678.
                        if (phoneNo.length > 7) {
                            for (i in 3..6) {
                                phoneNo.setCharAt(i, '*')
                            }
                        }

                        // 更新用户手机号
                        binding.xetRegisterPhone.apply {
                            setContent(phoneNo.toString())
                            // Input type, focus on both the inner EditText and the wrapper, and
                            // the clear button are all turned off so the shown masked number
                            // cannot be edited.
                            editText.inputType = InputType.TYPE_NULL // 不可编辑
                            editText.isFocusable = false // 不可编辑
                            editText.isFocusableInTouchMode = false // 不可编辑
                            isFocusable = false // 不可编辑
                            isFocusableInTouchMode = false // 不可编辑
                            clearBtn.isClickable = false // 禁止点击删除按钮
                            // 不显示删除按钮
                            clearBtn.visibility = View.GONE
                        }
                    }

                    // 到下一步
                    updateStepIndicator(stepTwo)
                    // If "data" is absent the let block is skipped and the elvis branch shows a
                    // failure toast, leaving the screen on step one.
                    currentStep = stepTwo
                } ?: ToastUtils.show("姓名身份证号验证失败")
            }

            "verifyAuthCodeForRegister" -> {
                // 短信验证码校验
                dismissLoading()

                // 更新短信验证码token
                val jsonObject = data?.getAsJsonObject("data")
                // A missing token leaves verifyCode empty, and the screen still moves to step
                // three.
                verifyCode = jsonObject?.get("verifyCode")?.asString ?: ""

                // 到下一步
                updateStepIndicator(stepThree)
                currentStep = stepThree
            }

            "sendSmsForRegister" -> {
                // 获取短信验证码
                dismissLoading()

                // The countdown starts only when "data" is true; a missing or false value leaves
                // the get-code button as it was.
                val success = data?.get("data")?.asBoolean ?: false
                if (success) {
                    // 开启倒计时
                    timeCount?.timerStart()
                }
            }

            "setPasswordForRegister" -> {
                // 设置密码
                dismissLoading()

                // 注册成功
                val success = data?.get("data")?.asBoolean ?: false
                if (success) {
                    // The dialog call takes a 1000 ms value and a callback that runs
                    // finishAfterRegister.
                    ViewUtils.showFinishDialog(this, 1000L, "注册成功", 2) {
                        finishAfterRegister()
                    }
                } else {
                    ToastUtils.show(resources.getString(R.string.password_error_tips))
                }
            }
        }
    }

    override fun onFailure(data: ResponseData<JsonObject>?) {
        // Every failure clears the loading indicator and leaves currentStep unchanged, so the user
        // can retry the same step.
        dismissLoading()

        data?.data?.let {
            ToastUtils.show(it)
        }
    }

    /**
     * 重写KeyDown方法
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down half of the back key is caught; returning true consumes it so the
        // activity is not closed directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            // 点击手机返回键
            handleBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * 注册成功，保存用户账号，发送通知并返回
     */
    private fun finishAfterRegister() {
        // 保存用户名
        SPUtils.put(UserInfoHelper.INPUT_USER_NAME, mobilePhone)

        // 发送通知
        val msgEvent = MessageEvent(37, "")
        // The event is posted before finish(); its code and empty payload are passed as given.
        EventBusUtil.sendEvent(msgEvent)

        // 返回
        finish()
    }

    /**
     * 更新步骤标识
     */
    private fun updateStepIndicator(step: Int) {
        // Redrawing the button here makes its label and enabled state match the new step, using
        // values already held in the fields.
        updateNextButton(step) // 更新下一步按钮状态

        // 第一个圆点
        binding.tvRegisterStepFlagNum1.apply {
            // Dot 1: large with the number "1" on step one, otherwise a small blue dot marking a
            // finished step.
            if (step == stepOne) {
                // 显示number，大蓝点
                text = "1"
                setBackgroundResource(R.drawable.shape_blue_dot)
                layoutParams.width = largeDotSize
                layoutParams.height = largeDotSize
            } else {
                // 隐藏number，小蓝点
                text = ""
                setBackgroundResource(R.drawable.shape_blue_dot)
                layoutParams.width = smallDotSize
                layoutParams.height = smallDotSize
            }
        }

        // 第一个横条
        binding.viewRegisterStepFlagBg1.apply {
            // Bar 1 turns blue once step one is passed.
            val bgColor = if (step == stepOne) R.color.gray else R.color.blue
            setBackgroundColor(resources.getColor(bgColor))
        }

        // 第二个圆点
        binding.tvRegisterStepFlagNum2.apply {
            // Dot 2: small gray before, large blue "2" on step two, small blue after.
            when (step) {
                stepOne -> {
                    // 隐藏number，小灰点
                    text = ""
                    setBackgroundResource(R.drawable.shape_gray_dot)
                    layoutParams.width = smallDotSize
                    layoutParams.height = smallDotSize
                }

                stepTwo -> {
                    // 显示number，大蓝点
                    text = "2"
                    setBackgroundResource(R.drawable.shape_blue_dot)
                    layoutParams.width = largeDotSize
                    layoutParams.height = largeDotSize
                }

                stepThree -> {
                    // 隐藏number，小蓝点
                    text = ""
                    setBackgroundResource(R.drawable.shape_blue_dot)
                    layoutParams.width = smallDotSize
                    layoutParams.height = smallDotSize
                }
            }
        }

        // 第二个横条
        binding.viewRegisterStepFlagBg2.apply {
            // Bar 2 is blue only on step three.
            val bgColor = if (step == stepThree) R.color.blue else R.color.gray
            setBackgroundColor(resources.getColor(bgColor))
        }

        // 第三个圆点
        binding.tvRegisterStepFlagNum3.apply {
            // Dot 3 is large only on its own step; reassigning layoutParams requests a new layout
            // for the resized view.
            if (step == stepThree) {
                // 显示number，大蓝点
                text = "3"
                setBackgroundResource(R.drawable.shape_blue_dot)
                val params = layoutParams
                params.height = largeDotSize
                params.width = largeDotSize
                layoutParams = params
            } else {
                // 隐藏number，小灰点
                text = ""
                setBackgroundResource(R.drawable.shape_gray_dot)
                val params = layoutParams
                params.height = smallDotSize
                params.width = smallDotSize
                layoutParams = params
            }
        }

        // 第一个文字标题
        binding.tvRegisterStepTitle1.apply {
            // The current step's title is blue, earlier ones light blue, later ones gray.
            val textColor = if (step == stepOne) R.color.blue else R.color.light_blue
            setTextColor(resources.getColor(textColor))
        }

        // 第二个文字标题
        binding.tvRegisterStepTitle2.apply {
            val textColor = when (step) {
                stepOne -> R.color.gray
                stepTwo -> R.color.blue
                stepThree -> R.color.light_blue
                else -> R.color.gray
            }

            setTextColor(resources.getColor(textColor))
        }

        // 第三个文字标题
        binding.tvRegisterStepTitle3.apply {
            val textColor = if (step == stepThree) R.color.blue else R.color.gray
            setTextColor(resources.getColor(textColor))
        }

        // 只显示当前步骤的视图
        binding.llRegisterViewStep1.visibility = if (step == stepOne) View.VISIBLE else View.GONE
        // Only one input panel is visible at a time, so inputs of other steps keep their text but
        // are hidden.
        binding.llRegisterViewStep2.visibility = if (step == stepTwo) View.VISIBLE else View.GONE
        binding.llRegisterViewStep3.visibility = if (step == stepThree) View.VISIBLE else View.GONE

        // 中间提示文字
        val tips = when (step) {
            stepOne -> "请输入姓名和身份证号码后四位"
            stepTwo -> "请输入手机号验证码"
            stepThree -> "请设置密码"
            else -> ""
        }

        // Keyboard is hidden on every step change, including back navigation.
        binding.tvRegisterTitle.text = tips

        // 隐藏键盘
        KeyboardUtils.hiddenInput(this, binding.root)
    }

    /**
     * 处理返回
     */
    private fun handleBack() {
        // Back from step one closes the screen; from later steps it clears that step's inputs and
        // redraws the previous step.
        when (currentStep) {
            stepOne -> {
                // 返回
                finish()
            }

            stepTwo -> {
                // 返回第一步
                clearStepInputs(stepTwo)

                updateStepIndicator(stepOne)
                currentStep = stepOne
            }

            stepThree -> {
                // 返回第二步
                clearStepInputs(stepThree)

                updateStepIndicator(stepTwo)
                currentStep = stepTwo
            }
        }
    }

    /**
     * 清空当前步骤的输入框
     */
    private fun clearStepInputs(step: Int) {
        // Step two clears the phone and SMS fields, step three both password fields; any other
        // step clears nothing.
        if (step == stepThree) {
            binding.xetPassword.setContent("")
            binding.xetPasswordAgain.setContent("")
        } else if (step == stepTwo) {
            binding.xetRegisterPhone.setContent("")
            binding.xetRegisterSms.setContent("")
        }
    }

    /**
     * 监听输入框
     */
    private fun bindTextChangedListener() {
        binding.xetRegisterName.setOnTextChangedListener {
            // Each listener copies the text into its field and then rechecks the Next button for
            // that field's step.
            userName = if (it.isNullOrEmpty()) "" else it.toString()
            updateNextButton(stepOne)
        }

        binding.xetRegisterIdCard.setOnTextChangedListener {
            idCard = if (it.isNullOrEmpty()) "" else it.toString()
            updateNextButton(stepOne)
        }

        // 短信验证码
        binding.xetRegisterSms.setOnTextChangedListener {
            smsCode = if (it.isNullOrEmpty()) "" else it.toString()
            updateNextButton(stepTwo)
        }

        // 设置密码
        binding.xetPassword.setOnTextChangedListener {
            // validatePassword runs before updateNextButton because the button reads
            // passwordValid; the confirm check is rerun since a match depends on both fields.
            password = if (it.isNullOrEmpty()) "" else it.toString()

            // 验证密码格式
            validatePassword()
            updateNextButton(stepThree)

            // 验证确认密码
            validateConfirmPassword()
        }

        // 确认密码
        binding.xetPasswordAgain.setOnTextChangedListener {
            confirmPassword = if (it.isNullOrEmpty()) "" else it.toString()
            updateNextButton(stepThree)

            // 验证确认密码
            validateConfirmPassword()
        }
    }

    /**
     * 更新下一步按钮的状态
     */
    private fun updateNextButton(step: Int) {
        // Step one and two show "下一步" and step three "完成"; the enabled state is recomputed from
        // the fields each time.
        when (step) {
            stepOne -> {
                binding.btnRegisterNext.text = "下一步"

                // 姓名和身份证号均有输入
                binding.btnRegisterNext.isEnabled = (userName.isNotEmpty() && idCard.isNotEmpty())
            }

            stepTwo -> {
                binding.btnRegisterNext.text = "下一步"

                // 手机号和短信验证码均有输入
                binding.btnRegisterNext.isEnabled = (mobilePhone.isNotEmpty() && smsCode.isNotEmpty())
            }

            stepThree -> {
                binding.btnRegisterNext.text = "完成"

                // 密码：两次密码输入一致且格式正确
                binding.btnRegisterNext.isEnabled = (password.isNotEmpty() && confirmPassword.isNotEmpty() &&
                        password == confirmPassword && passwordValid)
            }
        }
    }

    /**
     * 验证密码格式
     */
    private fun validatePassword() {
        // A non-empty password is invalid when shorter than 8, longer than 18, or rejected by
        // verifyPassword; an empty one counts as valid and shows the normal label.
        if (password.isNotEmpty() && (
                        password.length < 8 || password.length > 18 ||
                                !CommonFunctionUtils.verifyPassword(password)
                        )
        ) {
            binding.xetPassword.setFloatingText(
                    resources.getString(R.string.password_error_tips), errorColor
            )

            passwordValid = false // 无效
        } else {
            binding.xetPassword.setFloatingText("密码", hintColor)

            passwordValid = true // 有效
        }
    }

    /**
     * 验证确认密码
     */
    private fun validateConfirmPassword() {
        // A mismatch error shows only once the confirm field has text, so an empty confirm field
        // keeps the hint.
        if (confirmPassword.isNotEmpty() && confirmPassword != password) {
            binding.xetPasswordAgain.setFloatingText("密码不一致", errorColor)
        } else {
            binding.xetPasswordAgain.setFloatingText("再次输入密码", hintColor)
        }
    }

    /**
     * 请求姓名身份证校验服务
     */
    private fun requestCheckUser() {
        // 请求网络，姓名和身份证号校验
        showLoading()

        // Each request follows the same pattern: show loading, build a JSON body, subscribe with a
        // tag that onSuccess or onFailure later handles.
        val params = JSONObject()
        params.put("userName", userName)
        params.put("idCard4", idCard)

        // 获取HttpClient实例
        val requestClient = HttpRequestClient.getInstance()

        // 请求服务
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toString())

        val observable = requestClient.service.checkRegisterUser(body)
        // The result returns through this activity's onSuccess or onFailure under the
        // "checkUserForRegister" tag.
        requestClient.subscribe(observable, "checkUserForRegister", this)
    }

    /**
     * 请求验证码服务
     */
    private fun requestVerifyCode() {
        // 请求验证短信验证码
        showLoading()

        val params = JSONObject()
        params.put("mobilePhone", mobilePhone)
        // Sends the typed SMS code with the full phone number; the response supplies the
        // verifyCode token.
        params.put("verifyCode", smsCode)

        // 获取HttpClient实例
        val requestClient = HttpRequestClient.getInstance()

        // 请求服务
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toString())

        val observable = requestClient.service.verifyRegisterAuthCode(body)
        requestClient.subscribe(observable, "verifyAuthCodeForRegister", this)
    }

    /**
     * 请求短信验证码
     */
    private fun requestSmsCode() {
        // 发送短信验证码至手机号
        showLoading()

        val params = JSONObject()
        params.put("mobilePhone", mobilePhone)
        // uuid from the step-one response ties this SMS request to the checked name and ID.
        params.put("uuid", uuid)

        // 获取HttpClient实例
        val requestClient = HttpRequestClient.getInstance()

        // 请求服务
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toString())

        val observable = requestClient.service.sendRegisterSms(body)
        requestClient.subscribe(observable, "sendSmsForRegister", this)
    }

    /**
     * 请求设置密码
     */
    private fun requestSetPassword() {
        // 设置密码
        showLoading()

        val params = JSONObject()
        params.put("password", password)
        params.put("mobilePhone", mobilePhone)
        // verifyCode here is the token from the SMS check, not the code the user typed.
        params.put("verifyCode", verifyCode)

        // 获取HttpClient实例
        val requestClient = HttpRequestClient.getInstance()

        // 请求服务
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toString())

        val observable = requestClient.service.registerFourPassword(body)
        // A true "data" in the response opens the finish dialog; anything else shows the password
        // error tip.
        requestClient.subscribe(observable, "setPasswordForRegister", this)
    }
}
