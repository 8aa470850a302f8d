/*
 * Builds analytics records for pages. Device and app fields are gathered once and cached. Each
 * builder copies that base and fills in user id, event type, network type, region, keyword,
 * referer, page and a timestamp. getActivityMsgData serves the lifecycle callback with any event
 * type, while getFragmentMsgData always marks a view. Callers serialize and store the result
 * themselves.
 */
package cn.elnora.hbzw.utils.appCollect

import android.os.Build
import android.text.TextUtils
import cn.elnora.hbzw.R
import cn.elnora.hbzw.app.UserInfoHelper
import cn.elnora.hbzw.model.AppCollectMsgBean
import cn.elnora.hbzw.utils.PhoneUtils
import cn.elnora.hbzw.utils.UtilsManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Values written into eventType. TYPE_START, TYPE_VIEW, TYPE_OPEN and TYPE_END are the ones the
 * lifecycle callback uses.
 */
object AppCollectDataHelper {
    const val TYPE_VIEW = "view"
    const val TYPE_LOGIN = "login"
    const val TYPE_CLICK = "click"
    const val TYPE_START = "start"
    const val TYPE_END = "end"
    const val TYPE_NULL = ""
    const val TYPE_OPEN = "open"

    /**
     * Null until the first record is built, then reused for the process's lifetime.
     */
    private var defaultData: AppCollectMsgBean? = null
    /**
     * Always hands back the same object, so the builders below fill a copy of it for each record.
     */
    private fun getDefaultData(): AppCollectMsgBean {
        var data = defaultData
        // Only the first call reads the device id, app name and Build fields. Later calls return
        // the cached object directly.
        if (data == null) {
            val uniqueId = PhoneUtils.getUniqueId(UtilsManager.getContext())
            val appName =
                UtilsManager.getContext().resources.getString(R.string.app_name)

            val model: String = Build.MODEL // 设备型号
            val manufacturer: String = Build.MANUFACTURER // 设备厂商
            val osVersion: String = Build.VERSION.RELEASE // 设备系统版本号
            val osName = "Android"
            data = AppCollectMsgBean(
                deviceId = uniqueId,
                appName = appName,
                appVersion = "1.0.4",
                deviceModel = model,
                deviceVendor = manufacturer,
                deviceOs = osName,
                deviceOsVersion = osVersion
            )
            defaultData = data
        }
        return data
    }

    /**
     * 获取地区代码
     */
    private fun getRegionCode(): String {
        // Every record carries this same fixed region code.
        return "000000"
    }

    /**
     * 获取关键字（在软件内使用的）
     */
    private fun getKeywordMsg(): String {
        return ""
    }

    /**
     * Produces local time text such as "yyyy-MM-dd HH:mm:ss", 19 characters long. A new formatter
     * each time, since records are built on several threads at once.
     */
    private val sdf get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    /**
     * Builds a view record for a fragment. The user id falls back to the device id when none is
     * stored, so a logged-out user is still identified. A null name becomes an empty referer, url
     * or title. Unlike getActivityMsgData, nothing here is caught, so a failure reaches the
     * caller.
     */
    fun getFragmentMsgData(
        fragmentClassName: String?,
        oldFragmentClassName: String?
    ): AppCollectMsgBean {
        //获取默认数据
        val defaultData = getDefaultData().copy()
        //用户id
        defaultData.userId =
            if (TextUtils.isEmpty(UserInfoHelper.getInstance().getUserId())) defaultData.deviceId else UserInfoHelper.getInstance()
                .getUserId()
        //事件类型
        defaultData.eventType = TYPE_VIEW
        //网络类型
        defaultData.networkType = PhoneUtils.getNetworkType()
        //地区编码
        defaultData.regionCode = getRegionCode()
        //关键字
        defaultData.keyword = getKeywordMsg()
        //上一页面
        defaultData.referer = oldFragmentClassName ?: ""
        //当前页面
        defaultData.pageUrl = fragmentClassName ?: ""
        //某个页面
        defaultData.pageTitle = fragmentClassName ?: ""
        //事件发生时间
        defaultData.eventTime = sdf.format(Date())
        // The result is a copy, so callers can change it without touching the cached base.
        return defaultData
    }

    /**
     * Same fields as getFragmentMsgData, but the event type comes from the caller. For example,
     * TYPE_START for the splash screen or TYPE_END when the last activity is gone.
     */
    fun getActivityMsgData(
        activityClassName: String?,
        oldActivityClassName: String?,
        eventType: String
    ): AppCollectMsgBean {
        // Guards the context, user and network lookups below.
        try {
            //获取默认数据
            val defaultData = getDefaultData().copy()
            //用户id
            defaultData.userId =
                if (TextUtils.isEmpty(UserInfoHelper.getInstance().getUserId())) defaultData.deviceId else UserInfoHelper.getInstance()
                    .getUserId()
            //事件类型
            defaultData.eventType = eventType
            //网络类型
            defaultData.networkType = PhoneUtils.getNetworkType()
            //地区编码
            defaultData.regionCode = getRegionCode()
            //关键字
            defaultData.keyword = getKeywordMsg()
            //上一页面
            defaultData.referer = oldActivityClassName ?: ""
            //当前页面
            defaultData.pageUrl = activityClassName ?: ""
            //某个页面
            defaultData.pageTitle = activityClassName ?: ""
            //事件发生时间
            defaultData.eventTime = sdf.format(Date())

            return defaultData
        } catch (e: Exception) {
            // Any failure yields a blank record rather than throwing, so the lifecycle callback
            // still inserts something.
            return AppCollectMsgBean()
        }
    }
}
