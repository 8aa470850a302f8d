/*
 * Renders search results whose icon and second line depend on one category code, which setType
 * sets for the whole adapter rather than per item. convert always writes the title and the dz text
 * first. The category branch then picks the icon and shows or hides the description, and for code
 * "5" it replaces the description with the content. Load-more paging comes from the LoadMoreModule
 * mix-in.
 */
package cn.elnora.hbzw.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.elnora.hbzw.R
import cn.elnora.hbzw.model.SearchItemBean

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchResultAdapter(layoutResId: Int) : BaseQuickAdapter<SearchItemBean, BaseViewHolder>(layoutResId),
    LoadMoreModule {

    /**
     * Must be set through setType before the first row binds, because lateinit has no default and
     * convert reads it on every bind.
     */
    private lateinit var type: String

    override fun convert(holder: BaseViewHolder, item: SearchItemBean) {
        holder.setText(R.id.tv_title, item.name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        // This is the default description; branch "4" hides it and branch "5" overwrites it.
        tvDesc.text = item.dz
        // Codes outside "1" to "5" change neither the icon nor the description visibility, so a
        // reused row keeps whatever the previous bind left there.
        when (type) {
            "1" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.icon_default_head)
                tvDesc.visibility = View.VISIBLE
            }

            "2" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.icon_default_group_chat)
                tvDesc.visibility = View.VISIBLE
            }

            "3" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.icon_default_head)
                tvDesc.visibility = View.VISIBLE
            }

            "4" -> {
                val name = item.name
                val imgUrl = item.imgUrl
                val iv_icon = holder.getView<ImageView>(R.id.iv_icon)
                // Without an image URL, only these three exact names get a bundled icon. A load
                // still pending on the reused row, and its last image, are cleared first.
                if (TextUtils.isEmpty(imgUrl)) {
                    Glide.with(context).clear(iv_icon)
                    when (name) {
                        "三必到四必查" -> iv_icon.setImageResource(R.drawable.icon_message_34)
                        "微警讯" -> iv_icon.setImageResource(R.drawable.icon_police_message)
                        "警辅通消息提醒" -> iv_icon.setImageResource(R.drawable.icon_message_notice)
                    }
                } else {
                    // With a URL, Glide loads and center-crops the image into the icon, replacing
                    // any earlier request on that view.
                    Glide.with(context)
                        .load(imgUrl)
                        .apply(RequestOptions().centerCrop())
                        .into(iv_icon)
                }
                tvDesc.visibility = View.GONE
            }

            "5" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.icon_copy_link_gray)
                tvDesc.visibility = View.VISIBLE
                // Link results show their content in place of dz.
                tvDesc.text = item.content
            }

            else -> {

            }
        }

    }

    fun setType(type: String) {
        this.type = type
    }

}
