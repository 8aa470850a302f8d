/*
 * Holds one search hit as mutable string fields that default to empty; only sex lacks a default
 * and may be null.
 */
package cn.elnora.hbzw.model

data class SearchItemBean(
    var id: String = "",
    var content: String = "",
    var createTime: String = "",
    var dz: String = "",
    var imgType: String = "",
    var imgUrl: String = "",
    var name: String = "",
    var targetUrl: String = "",
    var sex: Int?,
    var org: String = "",
    var positionName: String = ""
)
