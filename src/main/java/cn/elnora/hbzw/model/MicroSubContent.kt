/*
 * Immutable data class whose text fields all accept null; permissionFlag is the only field with a
 * default, false, and sortNum is a nullable Int.
 */
package cn.elnora.hbzw.model

data class MicroSubContent(
    val id: String?,
    val name: String?,
    val iconUrl: String?,
    val targetUrl: String?,
    val describe: String?,
    val authLevel: String?,
    val serverState: String?,
    val serverType: String?,
    val createTime: String?,
    val updateTime: String?,
    val permissionFlag: Boolean = false,
    val sortNum: Int?
)
