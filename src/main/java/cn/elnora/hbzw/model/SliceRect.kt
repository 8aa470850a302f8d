/*
 * Holds four x and four y integers; none of the eight has a default.
 */
package cn.elnora.hbzw.model

data class SliceRect (
    var x0: Int,
    var x1: Int,
    var x2: Int,
    var x3: Int,
    var y0: Int,
    var y1: Int,
    var y2: Int,
    var y3: Int,
)
