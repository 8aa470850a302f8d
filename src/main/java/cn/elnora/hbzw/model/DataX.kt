/*
 * Parcelize generates the Parcelable code so a record can travel in an Intent or Bundle, and every
 * field defaults to an empty string.
 */
package cn.elnora.hbzw.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DataX(
    var address: String? = "",
    var birthDate: String? = "",
    var ethnicity: String? = "",
    var idNumber: String? = "",
    var name: String? = "",
    var sex: String? = "",
) : Parcelable
