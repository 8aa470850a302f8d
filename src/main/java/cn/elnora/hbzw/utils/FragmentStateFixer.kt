/*
 * This sets a ClassLoader on a restored state Bundle and on the lifecycle bundles nested inside
 * it. The work happens only on Android 9 and 10; on any other version, or when the context or
 * bundle is null, the bundle is left as it is.
 */
package cn.elnora.hbzw.utils

import android.content.Context
import android.os.Build
import android.os.Bundle
import kotlin.jvm.JvmStatic

/**
 * 在 Android 9/10 上为恢复的状态 Bundle 设置 ClassLoader
 */
object FragmentStateFixer {

    private fun checkCondition(): Boolean {
        val currentVersion = Build.VERSION.SDK_INT
        // Only API levels 28 and 29 qualify.
        return currentVersion == Build.VERSION_CODES.Q || currentVersion == Build.VERSION_CODES.P
    }

    @JvmStatic
    fun fixState(context: Context?, bundle: Bundle?) {
        context ?: return
        bundle ?: return
        if (!checkCondition()) return
        // Set classloader of the caller's context
        bundle.classLoader = context.javaClass.classLoader
        // Each value stored under the saved-state registry key that is itself a Bundle gets the
        // same loader; values of other types are skipped.
        val lifecycleBundle = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
        lifecycleBundle?.keySet()?.forEach { key ->
            val lifecycleInside = lifecycleBundle[key] as? Bundle
            lifecycleInside?.classLoader = context.javaClass.classLoader
        }
    }
}
