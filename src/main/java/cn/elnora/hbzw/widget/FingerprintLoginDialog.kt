/*
 * Shows a dialog that cannot be cancelled by back press or outside touch. Its confirm and cancel
 * buttons both dismiss it, then report success or failure with an empty string to an optional
 * listener. The button pressed alone decides the outcome.
 */
package cn.elnora.hbzw.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import cn.elnora.hbzw.R
import cn.elnora.hbzw.databinding.DialogFingerprintLoginBinding
import cn.elnora.hbzw.listener.RequestListener

class FingerprintLoginDialog(
    val context: Context,
    listener: RequestListener?
) {

    private val dialog = Dialog(context, R.style.XCustomDialog)

    init {
        val binding = DialogFingerprintLoginBinding.inflate(LayoutInflater.from(context))
        val rootView = binding.root
        dialog.setContentView(rootView)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val layoutParams = rootView.layoutParams
        layoutParams?.run {
            // Sets the width to 270/375 of the screen width using integer math. For example, 1080
            // × 270 / 375 gives 777. If there are no params, the width is left as it is.
            width = context.resources.displayMetrics.widthPixels * 270 / 375
        }

        binding.btnConfirm.setOnClickListener {
            dialog.dismiss()
            listener?.onRequestSuccess("")
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
            listener?.onRequestFailed("")
        }
    }

    fun show() = dialog.show()
}
