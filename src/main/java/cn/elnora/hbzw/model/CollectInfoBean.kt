/*
 * Every field is nullable but defaults to an empty string, so only an explicitly passed null stays
 * null.
 */
package cn.elnora.hbzw.model

data class CollectInfoBean(
  val id: String? = "",
  val title: String? = "",
  val contentId: String? = "",
  val createTime: String? = "",
  val createUserId: String? = "",
  val status: String? = "",
  val remark: String? = "",
  val type: String? = "",
  val name: String? = "",
  val iconUrl: String? = "",
  val iconType: String? = "",
)
