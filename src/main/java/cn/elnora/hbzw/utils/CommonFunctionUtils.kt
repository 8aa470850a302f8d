/*
 * These helpers wrap two backend calls and a local password check. ifOpenFingerprint posts the
 * account as a JSON body and reports the bind state as a string code. appMsgCollect posts a
 * prepared JSON array without waiting for a reply. verifyPassword checks the password text on its
 * own, without any network call.
 */
package cn.elnora.hbzw.utils

import android.text.TextUtils
import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.listener.RequestListener
import com.google.gson.JsonObject
import kotlin.jvm.JvmStatic
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

object CommonFunctionUtils {

    /**
     * 判断指纹是否开启
     */
    @JvmStatic
    fun ifOpenFingerprint(userAccount: String?, requestListener: RequestListener?) {
        var json = JSONObject()
        try {
            // A null account is sent as an empty string, so the request body always has the
            // userAccount field.
            json.put("userAccount", userAccount ?: "")
        } catch (e: Exception) {
        }

        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json.toString()
        )
        // The tag "ifOpenBiometric" goes with this request, unlike the empty tags used by the
        // other calls.
        HttpRequestClient.getInstance().subscribe(
            HttpRequestClient.getInstance().service.checkBind(body),
            "ifOpenBiometric",
            object : HttpRequestListener<JsonObject> {
                // A failed request still reaches onRequestSuccess, but with the value "2". Callers
                // tell it apart from a real answer only by that value.
                override fun onFailure(data: ResponseData<JsonObject>?) {
                    requestListener?.onRequestSuccess("2")
                }

                override fun onSuccess(tag: String?, response: JsonObject?) {
                    // If "data" is not an object or "isBind" is not a primitive, Gson throws. The
                    // catch turns that into null, and the code then reports "0".
                    val isBind = try {
                        response?.getAsJsonObject("data")?.get("isBind")?.asString
                    } catch (e: Exception) {
                        null
                    }
                    requestListener?.onRequestSuccess(isBind ?: "0")
                }
            })
    }

    /**
     * 批量上传
     */
    fun appMsgCollect(jsonArrayStr: String) {
        // The string is sent exactly as given, so the caller must already have formatted it as a
        // JSON array.
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonArrayStr
        )
        // No listener is passed, so the caller never learns whether the upload worked.
        HttpRequestClient.getInstance().subscribe(
            HttpRequestClient.getInstance().service.collectStatisticsEvent(body),
            "",
            null
        )
    }


    /**
     * 密码规则校验(大小写字母 + 数字)
     */
    fun verifyPassword(pass: String): Boolean {
        if (TextUtils.isEmpty(pass)) return false
        var needLowerCase = false
        var needUpperCase = false
        var needNumber = false
        // Only ASCII digits and letters set the flags; other characters, such as symbols or
        // non-Latin letters, are allowed but ignored.
        for (i in 0 until pass.length) {
            val ch = pass[i]
            if ("0123456789".contains(ch)) {
                needNumber = true
            }
            if ("abcdefghijklmnopqrstuvwxyz".contains(ch)) {
                needLowerCase = true
            }
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(ch)) {
                needUpperCase = true
            }
        }
        // This is true only when all three flags are set: "Abc123" passes, while "abc123" fails
        // for lack of an uppercase letter.
        return !(!needNumber || !needLowerCase || !needUpperCase)
    }
}
