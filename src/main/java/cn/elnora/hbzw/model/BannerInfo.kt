/*
 * Holds one banner record: six nullable string fields and a non-null integer sortNum.
 */
package cn.elnora.hbzw.model

data class BannerInfo(
        val id: String?,
        val name: String?,
        val iconUrl: String?,
        val targetUrl: String?,
        val createTime: String?,
        val updateTime: String?,
        val sortNum: Int)
