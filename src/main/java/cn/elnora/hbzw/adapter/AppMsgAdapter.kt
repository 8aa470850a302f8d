/*
 * Binds system messages to rows, showing each title and loading its image URL with Glide,
 * centre-cropped into the row's image view.
 */
package cn.elnora.hbzw.adapter

import android.widget.ImageView
import cn.elnora.hbzw.R
import cn.elnora.hbzw.model.SysMessageInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AppMsgAdapter(layoutId: Int) : BaseQuickAdapter<SysMessageInfo, BaseViewHolder>(layoutId) {


    override fun convert(helper: BaseViewHolder, item: SysMessageInfo) {

        helper.setText(R.id.tv_title,item.title)
        val imageView = helper.getView<ImageView>(R.id.iv_img)

        val imageUrl = item.imgUrl
        val requestOptions = RequestOptions().centerCrop()
        // Glide is tied to the adapter's context, so each load follows that context's lifecycle.
        Glide.with(context)
            .load(imageUrl)
            .apply(requestOptions)
            .into(imageView)

    }


}
