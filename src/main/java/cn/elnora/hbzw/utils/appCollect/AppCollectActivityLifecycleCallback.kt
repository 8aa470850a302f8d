/*
 * Records page-visit analytics from the activity lifecycle. After each activity is created, a
 * coroutine on the IO dispatcher builds a record with AppCollectDataHelper, serializes it with
 * GsonUtils and inserts it through AppCollectDbManager. The class name of the last paused activity
 * is kept in oldActivityClassName and becomes the referer of later records. A SplashActivity first
 * adds a start record before its view record. When AppManager reports no activities left on
 * destroy, an end record is written and the shared scope is cancelled, and getScope builds a fresh
 * scope on the next creation.
 */
package cn.elnora.hbzw.utils.appCollect

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import cn.elnora.hbzw.activity.MessageNoticeActivity
import cn.elnora.hbzw.activity.SplashActivity
import cn.elnora.hbzw.activity.WebContainerActivity
import cn.elnora.hbzw.app.AppManager
import cn.elnora.hbzw.db.appCollect.AppCollectDbManager
import cn.elnora.hbzw.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AppCollectActivityLifecycleCallback private constructor() : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Created on first access only; the synchronized lazy makes concurrent first reads share
         * that one object.
         */
        @JvmStatic
        val instance: AppCollectActivityLifecycleCallback by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppCollectActivityLifecycleCallback()
        }
    }

    /**
     * Shared by all record writes until the last activity is destroyed and the scope is cancelled.
     */
    private var scope: CoroutineScope? = null
    /**
     * Replaces the scope when it is null or no longer active. For example, after
     * onActivityDestroyed cancels it, the next created activity gets a new IO scope instead of
     * launching into a dead one.
     */
    private fun getScope(): CoroutineScope? {
        if (scope == null || scope?.isActive != true) {
            scope = CoroutineScope(Dispatchers.IO)
        }
        return scope
    }

    /**
     * Set in onActivityPaused. The outgoing activity pauses before the incoming one is created, so
     * the next record reads it as the previous page.
     */
    internal var oldActivityClassName: String? = null

    /**
     * Runs after the activity's own onCreate, so link and message info set there can be read.
     * Writing happens off the main thread.
     */
    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        getScope()?.launch {
            if (activity is SplashActivity) {
                //应用开启
                AppCollectDbManager.instance
                    .insert(
                        GsonUtils.toJson(
                            AppCollectDataHelper.getActivityMsgData(
                                activity.localClassName,
                                oldActivityClassName,
                                AppCollectDataHelper.TYPE_START
                            )
                        )
                    )
            }

            // getActivityMsgData returns a new record on each call.
            val collectData = AppCollectDataHelper.getActivityMsgData(
                activity.localClassName,
                oldActivityClassName,
                AppCollectDataHelper.TYPE_VIEW
            )

            // Web pages override the class-name url and title with the link's values. The title
            // falls back to leftTitle when title is null or empty.
            if (activity is WebContainerActivity) {
                activity.getLinkInfo()?.let { linkInfo ->
                    collectData.pageUrl = linkInfo.linkUrl
                    collectData.pageTitle =
                        if (TextUtils.isEmpty(linkInfo.title)) linkInfo.leftTitle else linkInfo.title
                    // Only a non-empty collect type equal to TYPE_OPEN turns the view record into
                    // an open record tied to the link id. Any other value leaves it a plain view.
                    linkInfo.getEventTypeForCollect().takeIf { it.isNotEmpty() }?.let { typeForCollect ->
                        //为打开
                        if (typeForCollect == AppCollectDataHelper.TYPE_OPEN) {
                            collectData.eventType = AppCollectDataHelper.TYPE_OPEN
                            collectData.serviceId = linkInfo.id
                            collectData.serviceType = "bmfw"
                        }
                    }
                }
            }
            // Messages with associatedType "1" or "2" count as opening a service. Every other
            // value keeps the view event.
            if (activity is MessageNoticeActivity) {
                activity.messageInfo?.let {
                    if (it.associatedType == "1" || it.associatedType == "2") {
                        collectData.eventType = AppCollectDataHelper.TYPE_OPEN
                        collectData.serviceId = it.id.toString()
                        collectData.serviceType = "bmfw"
                    }
                }
            }

            //页面浏览
            AppCollectDbManager.instance.insert(GsonUtils.toJson(collectData))
        }
    }

    /**
     * A session ends only when AppManager says no activities remain. Other destroys write nothing.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (!AppManager.getInstance().hasActivities()) {
            // NonCancellable: the end record is still written when the scope is cancelled below.
            getScope()?.launch(NonCancellable) {
                //浏览结束
                AppCollectDbManager.instance
                    .insert(
                        GsonUtils.toJson(
                            AppCollectDataHelper.getActivityMsgData(
                                activity.localClassName,
                                oldActivityClassName,
                                AppCollectDataHelper.TYPE_END
                            )
                        )
                    )
            }
            // After this, launches on the old scope do not run until getScope replaces it. The end
            // job above escapes the cancel.
            scope?.cancel()
        }
    }

    /**
     * Captured on every pause, including that of the last activity, so the end record's referer is
     * the final page shown.
     */
    override fun onActivityPaused(activity: Activity) {
        oldActivityClassName = activity.localClassName
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
