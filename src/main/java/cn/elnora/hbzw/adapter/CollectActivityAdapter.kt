/*
 * Lists collected items with their name, title and remark, plus a creation time shown as a
 * relative label or as a date.
 */
package cn.elnora.hbzw.adapter

import cn.elnora.hbzw.R
import cn.elnora.hbzw.model.CollectInfoBean
import cn.elnora.hbzw.utils.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CollectActivityAdapter(layoutId: Int) :
    BaseQuickAdapter<CollectInfoBean, BaseViewHolder>(layoutId) {


    /**
     * A time within 48 hours and dated at most one day before today shows as 刚刚, minutes, hours or
     * 昨天. Every other time shows as yyyy-MM-dd.
     */
    private fun formatCreateTime(time: String?): String {
        var createTime = time
        val timeInMillis = if (time != null) {
            DateUtils.getTimestamp(time)
        } else {
            0L
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // A null or unreadable time (timestamp 0) always takes the yyyy-MM-dd branch below, so it
        // is not parsed here.
        val createDate = if (timeInMillis != 0L) sdf.parse(createTime).time else 0L

        val currentTime = System.currentTimeMillis()
        // todayDate is today's midnight, found by formatting now as yyyy-MM-dd and parsing it
        // back.
        val todayDate = sdf.parse(sdf.format(Date().time)).time
        val difference = currentTime - timeInMillis

        return if (difference <= 48 * 60 * 60 * 1000 && todayDate - createDate < 48 * 60 * 60 * 1000) {
            when {
                // Example: at 10:00, an item from 23:00 yesterday is 11 hours old, which is more
                // than the 10 hours since midnight, so it reads 昨天. An item from 08:30 reads 1小时前,
                // because integer division drops the 30 minutes.
                difference > currentTime - todayDate -> "昨天"
                difference > 60 * 60 * 1000 -> "${difference / (60 * 60 * 1000)}小时前"
                difference > 60 * 1000 -> "${difference / (60 * 1000)}分钟前"
                else -> "刚刚"
            }
        } else {
            DateUtils.formatTimestampToString(timeInMillis,"yyyy-MM-dd")
        }
    }
    override fun convert(helper: BaseViewHolder, item: CollectInfoBean) {

        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_time, formatCreateTime( item.createTime))
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.remark)


    }

}
