/*
 * Holds one non-null face value that must be supplied at construction, with no default.
 */
package cn.elnora.hbzw.model

data class Data(
    var face: Face
)
