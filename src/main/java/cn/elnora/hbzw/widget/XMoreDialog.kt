/*
 * Shows a full-width bottom sheet with a single download row. A click on that row, when
 * CommonUtils accepts it as not too fast, dismisses the sheet and then reports type 0 to the item
 * listener. Dismiss events go through a wrapper set up in init, which forwards them to the
 * listener from setMyOnDismissListener. Both setters return the dialog so calls can chain.
 */
package cn.elnora.hbzw.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import cn.elnora.hbzw.R
import cn.elnora.hbzw.databinding.WidgetMoreDialog2Binding
import cn.elnora.hbzw.utils.CommonUtils

/**
 * 配置dialog
 */
class XMoreDialog(context: Context) : Dialog(context, R.style.ActionSheetDialogStyle), View.OnClickListener {

    interface OnItemClickListener {
        fun onItemClick(type: Int)
    }

    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    private var onItemClick: OnItemClickListener? = null

    init {
        val binding = WidgetMoreDialog2Binding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val dialogWindow = window
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.BOTTOM)
            val lp = dialogWindow.attributes
            lp?.width =
                context.resources.displayMetrics.widthPixels
        }
        // Reads mOnDismissListener only when the dialog closes, so the listener may be set after
        // construction. A later setOnDismissListener call would replace this forwarding.
        setOnDismissListener { dialog: DialogInterface? ->
            if (mOnDismissListener != null) {
                mOnDismissListener!!.onDismiss(dialog)
            }
        }
        binding.llDownload.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (CommonUtils.isNotFastClick()) {
            dismiss()
            when (v?.id) {
                R.id.ll_download -> {
                    onItemClick?.onItemClick(0)
                }
            }
        }
    }

    fun setMyOnDismissListener(listener: DialogInterface.OnDismissListener): XMoreDialog {
        mOnDismissListener = listener
        return this
    }

    fun setOnItemCLickListener(listener: OnItemClickListener): XMoreDialog {
        onItemClick = listener
        return this
    }
}
