/*
 * Binds one service cell inside a group grid: the service name as text, and its icon loaded by
 * Glide from iconUrl. The constructor copies the given list with toMutableList, so later changes
 * to the caller's list do not reach the adapter, and a null list stays null.
 */
package cn.elnora.hbzw.adapter

import android.widget.ImageView
import cn.elnora.hbzw.R
import cn.elnora.hbzw.model.MicroSubContent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//布局2
class MicroAppItemAdapter(layoutId: Int, data: List<MicroSubContent>?) : BaseQuickAdapter<MicroSubContent, BaseViewHolder>(layoutId, data?.toMutableList()) {


    override fun convert(helper: BaseViewHolder, item: MicroSubContent) {

        item?.run {
            helper.setText(R.id.tv_micro_app_name, item.name)
            val icon = helper.getView<ImageView>(R.id.iv_micro_app_icon)
            // The icon is centre-cropped into its view, with the default work-content drawable
            // shown while it loads.
            Glide.with(context)
                .load(item.iconUrl)
                .apply(RequestOptions().placeholder(R.drawable.icon_work_content_default).centerCrop())
                .into(icon)
        }

    }
}
