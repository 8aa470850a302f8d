/*
 * Declares one no-argument callback, onFinished, for implementers to receive a completion notice.
 */
package cn.elnora.hbzw.listener

interface CommonCallback {
    fun onFinished()
}
