/*
 * One page of SysMessageInfo records, with the current page, page count, page size and total
 * count.
 */
package cn.elnora.hbzw.model

data class MessageInfoBean(
    val current: Int,
    val pages: Int,
    val records: List<SysMessageInfo>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
