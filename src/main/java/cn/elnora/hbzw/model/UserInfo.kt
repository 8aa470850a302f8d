/*
 * Holds a user's account, organisation, contact and login details as mutable nullable strings.
 * Gson reads and writes the userId property under the JSON key "id", while the other properties
 * keep their own names.
 */
package cn.elnora.hbzw.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-argument call gives every property an empty string. Any
 * property can still be set to null.
 */
data class UserInfo(
    @SerializedName(value = "id")
    var userId: String? ="",
    var userAccount: String? ="",
    var userName: String? ="",
    var userNames: String? ="",
    var userNickName: String? ="",
    var mobilePhone: String? ="",
    var mobilePhones: String? ="",
    var orgId: String? ="",
    var orgName: String? ="",
    var positionName: String? ="",
    var userType: String? ="",
    var accountType: String? ="",
    var userSex: String? ="",
    var imgUrl: String? ="",
    var imgType: String? ="",
    var loginLastAddr: String? ="",
    var loginLastTime: String? ="",
    var createTime: String? ="",
    var createUserId: String? ="",
    var updateTime: String? ="",
    var updateUserId: String? ="",
    var status: String? ="",
    var remark: String? ="",
    var token: String? ="",
    var userCertLevel: String? ="",
)
