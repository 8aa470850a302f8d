/*
 * Mutable data class pairing a Data result with algo_version and width and height values.
 */
package cn.elnora.hbzw.model

data class OcrIdCardInfo(
    var algo_version: String,
    var data: Data,
    var height: Int,
    var orgHeight: Int,
    var orgWidth: Int,
    var width: Int
)
