/*
 * Describes one message entry: an unread count, a title, a sender's id, name and image, and text
 * flags for top and disturb state. Parcelize generates the Parcelable code, so instances can be
 * put into Intents or Bundles.
 */
package cn.elnora.hbzw.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default of an empty string or zero, so a no-argument constructor exists on the
 * JVM. The nullable types still accept null.
 */
@Parcelize
data class MessageInfo(
    var associated: String? = "",

    var associatedType: String? = "",

    /**
     未读数
     */
    var count: Int = 0,
    /**
     消息id
     */
    var id: String? = "",
    var isDisturb: String? = "",

    var isTop: String? = "",

    /**
     用户名称
     */
    var name: String? = "",
    /**
     发布时间
     */
    var publishTime: String? = "",

    var showStatus: String? = "",

    /**
     标题
     */
    var title: String? = "",
    /**
     用户id
     */
    var userId: String? = "",

    /**
     头像
     */
    var img: String? = "",

    ) : Parcelable
