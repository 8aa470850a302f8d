/*
 * Tracks the app's live activities in process-wide static stacks. Other code uses it to reach the
 * newest activity, finish all of them, collapse back to a single login screen, or exit after a
 * double back press. A second stack holds only web-container activities. The application's
 * lifecycle callbacks add entries on create and remove them on destroy, so each stack is in
 * creation order with the newest activity on top. It also checks whether the current process is
 * the main app process by comparing process names.
 */
package cn.elnora.hbzw.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.elnora.hbzw.activity.login.LoginActivity;

import com.hjq.toast.ToastUtils;

import java.util.Stack;

public class AppManager {

    /**
     * Static, so every caller shares one stack. The last element is the most recently created
     * activity.
     */
    private static Stack<Activity> activityStack = new Stack<>();// 使用栈

    private static Stack<Activity> webContainerStack = new Stack<>();

    private static Stack<Fragment> fragmentStack = new Stack<>();

    /**
     * Created eagerly. All state lives in the static stacks, so every instance call works on the
     * same data.
     */
    private static AppManager instance = new AppManager();
    private AppManager() {

    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Time in ms of the last back press that showed the exit prompt. It starts at 0, so the first
     * press always prompts.
     */
    private long lastBackPressTime;

    /**
     * 将Activity压入栈中
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }

        activityStack.add(activity);
    }

    /**
     * 打开web容器压入栈中
     */
    public void addWebContainerActivity(Activity activity) {
        if (webContainerStack == null) {
            webContainerStack = new Stack<>();
        }
        webContainerStack.add(activity);
    }

    /**
     * 退出应用时的操作
     */
    public void appExit() {
        try {
            finishAllActivities();
            // Activities are finished first, then the process is killed. If any step throws, the
            // catch still empties the stack.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            if (activityStack != null) {
                activityStack.clear();
            }
            e.printStackTrace();
        }
    }

    /**
     * 获取栈顶Activity
     *
     * @return 栈顶Activity
     */
    public Activity currentActivity() {
        // Needs at least one tracked activity, because Stack.lastElement throws
        // NoSuchElementException on an empty stack.
        return activityStack.lastElement();
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        // Example: presses at 0 ms and 800 ms exit the app. Presses at 0 ms and 1500 ms only show
        // the prompt again and reset the timer.
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            ToastUtils.show("再点一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            appExit();
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Skips activities that are already finishing, so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中所有Activity
     */
    public void finishAllActivities() {
        if (activityStack != null) {
            // Size is read once. finishActivity does not remove entries, so the indices stay valid
            // until the stack is cleared at the end.
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                if (null != activityStack.get(i)) {
                    finishActivity(activityStack.get(i));
                }
            }
            activityStack.clear();
        }
    }

    /**
     * 关闭其余Activity并返回登录页
     */
    public void returnToLogin() {
        // Pops from top to bottom and keeps the deepest LoginActivity, or the original top
        // activity if no LoginActivity lies below it; all others are finished. Example: stack
        // Main, Login, Detail (bottom to top) finishes Detail and Main and leaves only Login. The
        // first pop needs a non-empty stack, otherwise Stack.pop throws EmptyStackException.
        if (activityStack != null) {
            Activity kept = activityStack.pop();
            while (!activityStack.empty()) {
                Activity top = activityStack.pop();
                if (top instanceof LoginActivity) {
                    finishActivity(kept);
                    kept = top;
                } else {
                    finishActivity(top);
                }
            }
            // With no login screen found, the kept activity starts a new LoginActivity and then
            // finishes. The new screen enters the stack through the application's
            // onActivityCreated callback.
            if (kept instanceof LoginActivity) {
                activityStack.add(kept);
            } else {
                kept.startActivity(new Intent(kept, LoginActivity.class));
                finishActivity(kept);
            }
        }
    }


    /**
     * 判断Activity栈是否存在且不为空
     */
    public boolean hasActivities() {
        return activityStack != null && !activityStack.empty();
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Called from onActivityDestroyed, so a finished activity leaves the stack only once
            // it is actually destroyed.
            activityStack.remove(activity);
        }
    }

    public Stack<Activity> getWebContainerStack() {
        return webContainerStack;
    }

    /**
     * 移除打开的web容器Activity
     */
    public void removeWebContainerActivity(Activity activity) {
        if (activity != null) {
            webContainerStack.remove(activity);
        }
    }

    /**
     * Looks up the running process whose pid matches this one and compares its name with the fixed
     * main-process name. No match leaves the name empty, which returns false.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        String mainProcessName = "";
        ActivityManager activityManager = (ActivityManager) CtyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    mainProcessName = appProcess.processName;
                }
            }
        }
        return mainProcessName.equals("cn.elnora.hbzw.jft");
    }
}
