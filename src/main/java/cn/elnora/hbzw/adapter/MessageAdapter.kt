/*
 * Binds message entries to rows, showing a title, an icon loaded with Glide, a description, an
 * unread marker and a relative publish time.
 */
package cn.elnora.hbzw.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.elnora.hbzw.R
import cn.elnora.hbzw.model.MessageInfo
import cn.elnora.hbzw.utils.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageAdapter(layoutId: Int) : BaseQuickAdapter<MessageInfo, BaseViewHolder>(layoutId) {


    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        val type = item.associatedType
        val title = item.name
        val content = item.title

        helper.setText(R.id.tv_title, title)
        val image = item.img

        val icon = helper.getView<ImageView>(R.id.iv_icon)
        Glide.with(context)
            .load(image)
            .apply(RequestOptions().placeholder(R.drawable.icon_message_notice).centerCrop())
            .into(icon)
        // An empty or null content title falls back to 未知消息.
        helper.setText(R.id.tv_desc, if (TextUtils.isEmpty(content)) "未知消息" else content)
        val redCount = item.count
        val showStatus = item.showStatus
        val dot = helper.getView<View>(R.id.dot)
        val tvMsgCount = helper.getView<TextView>(R.id.tv_msg_count)
        // showStatus picks the unread marker. 0 hides both views, 1 shows only the dot, and 2
        // shows the count unless it is zero. Any other value leaves both views unchanged.
        when(showStatus){
            "0"->{
                dot.visibility = View.GONE
                tvMsgCount.visibility = View.GONE
            }
            "1" ->{
                dot.visibility = View.VISIBLE
                tvMsgCount.visibility = View.GONE
            }
            "2" ->{
                if(redCount ==0){
                    dot.visibility = View.GONE
                    tvMsgCount.visibility = View.GONE
                }else{
                    dot.visibility = View.GONE
                    tvMsgCount.visibility = View.VISIBLE
                    tvMsgCount.text = redCount.toString()
                }
            }
        }

        val time = item.publishTime
        // A null publish time leaves the tv_time text untouched.
        time?.let {
            val timeFormat = try {
                // If parsing throws, the catch below falls back to 1分钟前.
                val times = DateUtils.getTimestamp(time)
                val diff = System.currentTimeMillis()- times
                // Example: a message 3 days and 5 hours old shows 3天前, and one older than 7 days
                // shows its date as yyyy/MM/dd. Anything under a minute old, including a future
                // time, shows 1分钟前.
                when {
                    diff > 7 * 24 * 60 * 60 * 1000 -> DateUtils.formatTimestampToString(times,"yyyy/MM/dd")
                    diff > 24 * 60 * 60 * 1000 -> "${diff / (24 * 60 * 60 * 1000)}天前"
                    diff > 60 * 60 * 1000 -> "${diff / (60 * 60 * 1000)}小时前"
                    diff > 60 * 1000 -> "${diff / (60 * 1000)}分钟前"
                    else -> "1分钟前"
                }

            } catch (e: Exception) {
                e.printStackTrace()
                "1分钟前"
            }
            helper.setText(R.id.tv_time, timeFormat)
        }
    }
}
