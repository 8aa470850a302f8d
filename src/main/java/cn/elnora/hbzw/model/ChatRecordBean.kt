/*
 * Chat message entry for a multi-item list adapter: itemType returns type, so the adapter picks a
 * left or right layout per message, while msgType separately marks text or file content.
 */
package cn.elnora.hbzw.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChatRecordBean(
    var type: Int,
    var msgType: Int,
    var time: Long = 0,//时间
    var title: String = ""
) : MultiItemEntity {
    companion object {
        // 消息左边
        const val TYPE_LAYOUT_LEFT = 1

        // 消息右边
        const val TYPE_LAYOUT_RIGHT = 2

        const val TYPE_MSG_TEXT = 11
        const val TYPE_MSG_FILE = 12


        /**
         * Builds a new two-message sample list on each call: a right-side greeting stamped with
         * the current time, then a left-side reply whose time stays 0.
         */
        fun getData(): MutableList<ChatRecordBean> {
            val list = mutableListOf<ChatRecordBean>()

            list.add(
                ChatRecordBean(
                    TYPE_LAYOUT_RIGHT,
                    TYPE_MSG_TEXT,
                    System.currentTimeMillis(),
                    "你好"
                )
            )

            list.add(
               ChatRecordBean(
                    TYPE_LAYOUT_LEFT,
                    TYPE_MSG_TEXT,
                    title = "新警综系统录入应用情况、执法闭环建设情况以及执法办案场所建设使用情况。"
                )
            )

            return list
        }
    }

    /**
     * These body fields sit outside the constructor, so the generated equals, hashCode, toString
     * and copy ignore them.
     */
    var id: String = ""
    var linkUrl: String = ""
    var publishTime: String = ""
    var source: String = ""
    var introduction: String = ""
    var content: String = ""
    var imgUrl: String = ""
    var top: String = ""
    var isRead: String = ""
    var isExpired: String = ""

    var similarity  :String = ""
    override val itemType: Int get() {
        return type
    }
}
