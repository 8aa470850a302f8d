/*
 * Mutable holder that pairs the current width and height with the original dimensions, plus angle,
 * type code and nested records.
 */
package cn.elnora.hbzw.model

data class Face(
    var algo_version: String,
    var angle: Int,
    var data: DataX,
    var ftype: Int,
    var height: Int,
    var orgHeight: Int,
    var orgWidth: Int,
    var prism_keyValueInfo: List<PrismKeyValueInfo>,
    var sliceRect: SliceRect,
    var width: Int
)
