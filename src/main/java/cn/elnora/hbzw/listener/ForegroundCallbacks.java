/*
 * Process-wide singleton, registered once with the Application, that counts started activities.
 * Listeners hear onForeground when the count goes from 0 to 1 and onBackground when it returns to
 * 0. The other lifecycle callbacks do nothing.
 */
package cn.elnora.hbzw.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (its first activity starts) and goes to the
 * background (its last started activity stops).
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    /**
     * Created by init on first use. get falls back to init through the application context.
     */
    private static ForegroundCallbacks instance;

    /**
     * A copy-on-write list, so a listener that adds or removes listeners from inside a callback
     * doesn't break the loop in progress.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Number of started activities minus stopped ones.
     */
    private int startedActivities = 0;

    public static ForegroundCallbacks init(Application application) {
        // Later calls return the same instance and don't register it again.
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundCallbacks get(Context context) {
        if (instance == null) {
            // The cast requires that the application context is an Application.
            return init((Application) context.getApplicationContext());
        }
        return instance;
    }

    public void addListener(Listener listener) {
        // Duplicates are kept: a listener added twice is called twice, and remove takes out only
        // one copy.
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedActivities++;
        // For example: A starts (1, onForeground), B starts (2), A stops (1), B stops (0,
        // onBackground).
        if (startedActivities == 1) {
            for (Listener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The guard keeps the count from going below zero when more stops than starts are seen.
        if (startedActivities > 0) {
            startedActivities--;
        }
        // This check comes after the guard, so a stop seen while the count is already 0 still
        // calls onBackground.
        if (startedActivities == 0) {
            for (Listener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
