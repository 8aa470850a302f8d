/*
 * A CountDownTimer locks a button while it counts down and shows the remaining seconds, then puts
 * the normal label back when it ends. The isFinishing flag lets callers check whether a countdown
 * is running.
 */
package cn.elnora.hbzw.utils

import android.os.CountDownTimer
import android.widget.Button
import java.util.Locale
import kotlin.jvm.JvmOverloads

/**
 * * 发送验证码类
 *
 * @property button 按钮
 * @param millisInFuture 倒计时总毫秒数
 * @property countDownInterval 每次回调的间隔毫秒数
 */
class TimeCount @JvmOverloads constructor(
    private val button: Button,
    millisInFuture: Long = 60500, private val countDownInterval: Long = 1000, private val
    resendText: String = "%ds重新发送", private val normalText: String = "获取验证码"
) :
    CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * The flag starts as true so that a timer which was never started counts as finished.
     */
    private var isFinishing: Boolean = true

    /**
     * 倒数计时完成
     */
    override fun onFinish() {
        button.isEnabled = true
        button.text = normalText
        isFinishing = true
    }

    /**
     * 倒数计时中
     * @param millisUntilFinished Long
     */
    override fun onTick(millisUntilFinished: Long) {
        button.isEnabled = false
        // With the default 60500 ms total and 1000 ms interval, the first tick gives 60500 / 1000
        // = 60, which shows as "60s重新发送".
        button.text = String.format(Locale.CHINESE, resendText, millisUntilFinished / countDownInterval)
    }

    /**
     * 倒数计时结束
     */
    fun timerCancel() {
        // CountDownTimer.cancel does not call onFinish, so it is called here to re-enable the
        // button and reset the flag.
        cancel()
        onFinish()
    }

    fun timerIsFinish(): Boolean {
        return isFinishing
    }

    fun timerStart() {
        // The flag is cleared after start, so timerIsFinish reports false for the whole countdown.
        start()
        isFinishing = false
    }
}
