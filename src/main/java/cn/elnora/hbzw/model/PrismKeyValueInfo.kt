/*
 * Mutable data class holding a key and a value, their Int probabilities, and ValuePo entries.
 */
package cn.elnora.hbzw.model

data class PrismKeyValueInfo(
    var key: String,
    var keyProb: Int,
    var value: String,
    var valuePos: List<ValuePo>,
    var valueProb: Int
)
