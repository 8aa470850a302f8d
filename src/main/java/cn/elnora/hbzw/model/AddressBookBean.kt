/*
 * Holds one address-book entry that can be put in Intents or Bundles through the Parcelable code
 * that @Parcelize generates. Through MultiItemEntity, its itemType tells a multi-type list adapter
 * which layout to use, and every field has a default value.
 */
package cn.elnora.hbzw.model

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressBookBean(
    var orgId: String? = "",
    var id: String? = "",
    var name: String? = "",
    var pid: String? = "",
    var orgLevel: String? = "",
    var userNickName: String? = "",
    var positionName: String? = "",
    var type: String? = "",
    var imgType: String? = "",
    var imgUrl: String? = "",
    var userId: String? = "",
    var policeNum: String? = "",
    var userSex: Int? = 1,
    override var itemType: Int = 1
) : MultiItemEntity, Parcelable
