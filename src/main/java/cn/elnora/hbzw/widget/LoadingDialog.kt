/*
 * A cancelable loading dialog shows a spinning image on a transparent window at least 136dp
 * square. show() starts the spin and the dismiss listener clears it, so each show starts it
 * afresh. On the main screen the back key exits the app instead of closing the dialog.
 */
package cn.elnora.hbzw.widget

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import cn.elnora.hbzw.R
import cn.elnora.hbzw.activity.MainActivity
import cn.elnora.hbzw.app.AppManager
import cn.elnora.hbzw.databinding.LoadingLayoutBinding
import cn.elnora.hbzw.utils.DimensionUtils

class LoadingDialog(context: Context) : Dialog(context, R.style.loading_dialog) {

    private val viewBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        val minSize = DimensionUtils.dp2px(136f)
        viewBinding.root.minimumWidth = minSize
        viewBinding.root.minimumHeight = minSize
        setContentView(viewBinding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Only a back key-down while MainActivity is current is consumed. Any other key returns
        // false, so the cancelable dialog closes normally on back.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                val currentActivity = AppManager.getInstance().currentActivity()
                if (currentActivity is MainActivity) {
                    AppManager.getInstance().exitApp()
                    return@setOnKeyListener true
                }
            }
            false
        }
        setOnDismissListener {
            viewBinding.ivLoading.clearAnimation()
        }
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun show() {
        super.show()
        // The animation is loaded again on each show, since dismissing clears the running one.
        val loadingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_anim)
        loadingAnim.interpolator = LinearInterpolator()
        viewBinding.ivLoading.startAnimation(loadingAnim)
    }

}
