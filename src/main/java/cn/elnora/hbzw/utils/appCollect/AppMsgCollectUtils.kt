/*
 * Periodically uploads queued collection records. After startCollect, an IO coroutine waits the
 * flush interval, then repeatedly checks the database count, sends the JSON array form, clears the
 * table and waits again. The interval is read before each wait, so a change applies from the next
 * wait.
 */
package cn.elnora.hbzw.utils.appCollect

import android.text.TextUtils
import cn.elnora.hbzw.db.appCollect.AppCollectDbManager
import cn.elnora.hbzw.utils.CommonFunctionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * 收集App中有效的用户操作信息
 */
class AppMsgCollectUtils private constructor() {
    //按10秒的间隔统计本地已有的用户操作事件
    private val scope = CoroutineScope(Dispatchers.IO)
    private val dbManager = AppCollectDbManager.instance
    private var _delayTimeMillis = 10 * 1000L
    fun setFlushInterval(millis: Long): AppMsgCollectUtils {
        // Clamps the interval to at least 10 seconds: 5000 becomes 10000, while 30000 stays 30000.
        _delayTimeMillis = max(millis, 10 * 1000L)

        return this
    }

    /**
     * The loop never ends on its own, and each call launches another loop in the shared scope.
     */
    fun startCollect() {
        scope.launch {
            delay(_delayTimeMillis)
            while (true) {
                if (dbManager.getCount() > 0) {
                    val job = launch {
                        val msgJson = dbManager.toJsonArray()
                        // Only a non-empty string framed by square brackets is sent.
                        if (!TextUtils.isEmpty(msgJson) && msgJson.startsWith("[") && msgJson.endsWith("]"))
                            CommonFunctionUtils.appMsgCollect(msgJson)
                    }
                    // The clear starts only after the upload finishes, but the clear itself is not
                    // awaited before the next delay.
                    job.join()
                    launch {
                        dbManager.clear()
                    }
                }
                delay(_delayTimeMillis)
            }
        }
    }

    companion object {
        @JvmStatic
        val instance: AppMsgCollectUtils by lazy {
            AppMsgCollectUtils()
        }
    }
}
