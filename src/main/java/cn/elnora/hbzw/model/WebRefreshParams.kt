/*
 * Mutable holder of refresh call fields, where isNativeMethod starts as "0".
 */
package cn.elnora.hbzw.model

class WebRefreshParams {
    var param: Any? = null
    var webPageID: String? = ""
    var functionName: String? = ""
    var isNativeMethod: String? = "0"
    var className: String? = ""
}
