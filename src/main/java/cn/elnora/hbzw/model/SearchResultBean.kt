/*
 * Groups SearchItemBean hits under a name and type, starting empty.
 */
package cn.elnora.hbzw.model

data class SearchResultBean(
    var name: String = "",
    var type: String = "",
    var value: MutableList<SearchItemBean> = mutableListOf()
)
