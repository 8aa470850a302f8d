/*
 * Holds one message record and reports its constructor value `type` as `itemType`, so a multi-item
 * list adapter can choose a layout, with the companion constants giving codes 0 to 4. Only `type`
 * is in the primary constructor, so the generated equals, hashCode, toString and copy use just
 * that value and ignore every body field.
 */
package cn.elnora.hbzw.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 描述：消息数据实体
 */

data class SysMessageInfo(var type: Int) : MultiItemEntity {
    var id: String = ""             //消息id
    var title: String = ""          //标题
    var content: String = ""        //摘要
    var ordContent: String = ""     //主要内容
    var createTime: String = ""     //消息创建时间
    var imgUrl: String = ""         //图片
    var introduction: String = ""   //简介
    var isDel: String = ""          //是否删除
    var linkUrl: String = ""        //节点页面
    var source: String = ""         //消息来源
    var templateId: String = ""     //消息模板ID
    var userId: String = ""         //用户唯一标识
    var isExpired: String = ""      //是否过期
    /**
     * Unlike the other text fields, this is nullable and starts at "0" rather than empty.
     */
    var messType: String? = "0"     //落地页填充类型
    var contentType: String = ""    //内容类型
    var parentId: String = ""       //父级消息的ID
    var serviceId: String = ""      //服务绑定
    var isRead: String = ""         //是否已读
    var publishTime: String = ""    //发布时间
    var status: String = ""         //发布状态
    var similarity: String = ""     //推送文本相似度
    var top: String = ""            //是否置顶
    /**
     * Stays null until assigned; nested entries are this same class.
     */
    var childList: MutableList<SysMessageInfo>? = null
    var time: Long = 0

    /**
     * Reads the mutable `type` on each access, so reassigning `type` changes what later reads
     * return.
     */
    override val itemType: Int get() {
        return type
    }

    companion object {
        const val TYPE_LAYOUT_SYSTEM_NOTICE = 0 // 系统通知
        const val TYPE_LAYOUT_IMAGE = 1 //图片
        const val TYPE_LAYOUT_APP_NOTICE = 2 //APP通知
        const val TYPE_LAYOUT_TITLE_CONTENT = 3 //标题、内容
        const val TYPE_LAYOUT_TITLE_CONTENT_LOOK = 4 //标题2
    }
}
