/*
 * A process-wide AddressBookHelper, created lazily through the companion, runs three address-book
 * queries through HttpRequestClient. Each success handler reads the "data" array of the JSON reply
 * and turns it into AddressBookBean objects with GsonUtils. It then sets each bean's itemType, and
 * getData also fills in userId, before handing the list to the caller's AddressBookInterface.
 * Failures are passed to the same interface unchanged.
 */
package cn.elnora.hbzw.utils

import cn.elnora.hbzw.http.HttpRequestClient
import cn.elnora.hbzw.http.HttpRequestListener
import cn.elnora.hbzw.http.ResponseData
import cn.elnora.hbzw.model.AddressBookBean
import com.google.gson.JsonObject

class AddressBookHelper {

    /**
     * Callers get either the finished bean list or the failed ResponseData through this interface.
     */
    interface AddressBookInterface {
        fun addressBookData(data: List<AddressBookBean>?)

        fun onFailure(data: ResponseData<JsonObject>?)
    }

    companion object {

        /**
         * The custom getter builds the instance on first read, so this backing field only stays
         * null until getInstance is first called.
         */
        private var helper: AddressBookHelper? = null
            get() {
                if (field == null) {
                    field = AddressBookHelper()
                }
                return field
            }

        /**
         * This never returns null in practice, because reading helper goes through the creating
         * getter.
         */
        @JvmStatic
        fun getInstance(): AddressBookHelper? {
            return helper
        }
    }

    /**
     * 查询机构列表
     */
    fun getData(orgName: String?, addressBookInterface: AddressBookInterface) {
        // The tag is always an empty string here; the result comes back only through the anonymous
        // listener.
        HttpRequestClient.getInstance().subscribe(
            HttpRequestClient.getInstance().service.queryUserTxl(orgName),
            "",
            object : HttpRequestListener<JsonObject> {
                override fun onFailure(data: ResponseData<JsonObject>?) {
                    addressBookInterface.onFailure(data)
                }

                override fun onSuccess(tag: String?, jsonObject: JsonObject?) {
                    // The list comes from the "data" member of the reply; other members of the
                    // response object are ignored.
                    val jsonArray = jsonObject?.getAsJsonArray("data")
                    val beans =
                        GsonUtils.jsonToList(jsonArray, AddressBookBean::class.java)
                    for (bean in beans) {
                        // itemType takes the numeric value of the type string, so type "2" gives
                        // itemType 2; a bean with no type counts as 1.
                        bean.itemType = if (bean.type != null) {
                            bean.type!!.toInt()
                        } else {
                            1
                        }
                        // Only type "1" beans fall back to their id when userId is null or empty,
                        // so later code can read userId for every such entry.
                        if (bean.type == "1") {
                            if (bean.userId.isNullOrEmpty()) {
                                bean.userId = bean.id
                            }
                        }
                    }
                    addressBookInterface.addressBookData(beans)
                }
            })
    }

    /**
     * This works the same way as getData but queries getUserListByOrgId with the given value and
     * leaves userId untouched.
     */
    fun getOrgIdData(orgName: String?, addressBookInterface: AddressBookInterface) {
        HttpRequestClient.getInstance().subscribe(
            HttpRequestClient.getInstance().service.getUserListByOrgId(orgName),
            "",
            object : HttpRequestListener<JsonObject> {
                override fun onFailure(data: ResponseData<JsonObject>?) {
                    addressBookInterface.onFailure(data)
                }

                override fun onSuccess(tag: String?, jsonObject: JsonObject?) {
                    val jsonArray = jsonObject?.getAsJsonArray("data")
                    val beans =
                        GsonUtils.jsonToList(jsonArray, AddressBookBean::class.java)
                    for (bean in beans) {
                        bean.itemType = if (bean.type != null) {
                            bean.type!!.toInt()
                        } else {
                            1
                        }
                    }
                    addressBookInterface.addressBookData(beans)
                }
            })
    }

    /**
     * 搜索全通讯录
     */
    fun searchTxlUser(name: String?, addressBookInterface: AddressBookInterface) {
        // This is a name search across the whole address book, and every result is shown as a
        // plain item.
        HttpRequestClient.getInstance().subscribe(
            HttpRequestClient.getInstance().service.searchTxlUser(name),
            "",
            object : HttpRequestListener<JsonObject> {
                override fun onFailure(data: ResponseData<JsonObject>?) {
                    addressBookInterface.onFailure(data)
                }

                override fun onSuccess(tag: String?, jsonObject: JsonObject?) {
                    val jsonArray = jsonObject?.getAsJsonArray("data")
                    val beans =
                        GsonUtils.jsonToList(jsonArray, AddressBookBean::class.java)
                    for (bean in beans) {
                        // Search results ignore their type field, so each one gets itemType 1
                        // whatever the server sends.
                        bean.itemType = 1
                    }
                    addressBookInterface.addressBookData(beans)
                }
            }
        )
    }

}
