/*
 * A plain class, not a data class, so equality is by reference; only remark and description are
 * read-only.
 */
package cn.elnora.hbzw.model

class RemarkBean(
        var id: String?,//	记录ID
        var userId: String?,
        var contactPersonId: String?,
        val remark: String?,
        val description: String?,
        var status: String?,
        var createTime: String?)
