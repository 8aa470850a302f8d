/*
 * Pairs two mutable integers, x and y, with value-based equality.
 */
package cn.elnora.hbzw.model

data class ValuePo(var x: Int, var y: Int);
