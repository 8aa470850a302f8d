/*
 * Holds one page of SearchItemBean records plus paging counters, all defaulting to zero, false or
 * empty.
 */
package cn.elnora.hbzw.model

data class SearchResultMoreBean(
    var current: Int = 0,
    var orders: MutableList<Any> = mutableListOf(),
    var pages: Int = 0,
    var records: MutableList<SearchItemBean> = mutableListOf(),
    var searchCount: Boolean = false,
    var size: Int = 0,
    var total: Int = 0,
)
