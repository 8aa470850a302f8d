/*
 * Records which fragment pages are shown. As a lifecycle observer it reacts only to BaseFragment
 * owners. On pause it remembers the fragment's class name. On the next resume it passes the
 * current and previous names to AppCollectDataHelper.getFragmentMsgData, serializes the result to
 * JSON and inserts it into the database on an IO coroutine.
 */
package cn.elnora.hbzw.utils.appCollect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.elnora.hbzw.base.BaseFragment
import cn.elnora.hbzw.db.appCollect.AppCollectDbManager
import cn.elnora.hbzw.model.AppCollectMsgBean
import cn.elnora.hbzw.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 负责收集所有基于Fragment加载的页面
 */
class AppCollectFragmentLifecycleCallback private constructor() : LifecycleEventObserver {
    private var oldFragmentName: String? = null
    private var scope: CoroutineScope? = null

    private fun insertCollectMsgToDb(bean: AppCollectMsgBean?) {
        // Recreates the IO scope when it is missing or no longer active, because a cancelled scope
        // would not run new inserts.
        if (scope == null || !scope!!.isActive) {
            scope = CoroutineScope(Dispatchers.IO)
        }
        scope?.launch {
            val dataStr = GsonUtils.toJson(bean)
            AppCollectDbManager.instance.insert(dataStr)
        }
    }

    companion object {
        @JvmStatic
        val instance: AppCollectFragmentLifecycleCallback by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppCollectFragmentLifecycleCallback()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val fragment = if (source is BaseFragment<*>) source else null
        if (fragment != null) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    //Fragment 展示
                    val collectMsg = AppCollectDataHelper.getFragmentMsgData(fragment::class.java.name, oldFragmentName)
                    insertCollectMsgToDb(collectMsg)
                }
                Lifecycle.Event.ON_PAUSE -> {
                    // Kept so that, for example, fragment B resuming after A is reported with A as
                    // its predecessor; the name is null until the first pause.
                    oldFragmentName = fragment::class.java.name
                }
                else -> {}
            }
        }
    }
}
