/*
 * Renders chat records as left-side (type 1) or right-side (type 2) rows, each with the message
 * text and an optional HH:mm time label.
 */
package cn.elnora.hbzw.adapter

import cn.elnora.hbzw.R
import cn.elnora.hbzw.model.ChatRecordBean
import cn.elnora.hbzw.utils.DateUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatAdapter(list: MutableList<ChatRecordBean>?) :
    BaseMultiItemQuickAdapter<ChatRecordBean, BaseViewHolder>(list) {


    /**
     * Only item types 1 and 2 have layouts, and convert handles just these two.
     */
    init {
        addItemType(1, R.layout.item_left_view)
        addItemType(2, R.layout.item_right_view)
    }

    override fun convert(helper: BaseViewHolder, item: ChatRecordBean) {

        when (helper.itemViewType) {
            1 -> {

                // A time of 0 hides the label with setGone. Any other value formats the timestamp
                // as hours and minutes.
                if (item.time == 0L) {
                    helper.setGone(R.id.tv_time, true)
                } else {
                    helper.setVisible(R.id.tv_time, true)
                    helper.setText(R.id.tv_time,  DateUtils.formatTimestampToString(item.time, "HH:mm"))
                }

                helper.setText(R.id.tv_text, item.title)

                // Only left-side rows set a head icon, and it is always the default one.
                helper.setImageResource(R.id.iv_head_icon,R.drawable.icon_default_head)

            }

            2 -> {

                if (item.time == 0L) {
                    helper.setGone(R.id.tv_time, true)
                } else {
                    helper.setVisible(R.id.tv_time, true)
                    helper.setText(R.id.tv_time, DateUtils.formatTimestampToString(item.time, "HH:mm"))
                }

                helper.setText(R.id.tv_text, item.title)

            }
        }

    }

}
