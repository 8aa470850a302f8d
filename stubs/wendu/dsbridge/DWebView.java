// A small stand-in for DWebView of DSBridge (wendu.dsbridge, X5 flavour), which no registry
// serves: the X5 WebView (served) with a JavaScript bridge. Java objects are registered under a
// namespace; the page reaches them through the one interface object "_dsbridge" this view adds:
//   _dsbridge.call("namespace.method", '{"data": <argument>, "_dscbstub": "<callback name>"}')
// runs the object's @JavascriptInterface method of that name on the main thread, passing the
// "data" value. A method (Object) is synchronous: call returns {"code":0,"data":<its value>}. A
// method (Object, CompletionHandler) is asynchronous: call returns {"code":0} and each value the
// handler gets is passed to window[<callback name>] (deleted when the handler completes). A
// missing method or failing call returns {"code":-1,"data":<reason>}. callHandler calls the
// page's handler: window._handleMessageFromNative({"method":..., "data": "<JSON array of args>"}).
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DWebView extends WebView {
    public static final String BRIDGE_NAME = "_dsbridge";
    private static final String TAG = "DWebView";

    private final Map<String, Object> namespaces = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Unlike DSBridge, no internal "_dsb" object is registered, so the page's built-in calls such
     * as hasNativeMethod or dsinit get code -1 here.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(), BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            namespaces.put(namespace == null ? "" : namespace, object);
        }
    }

    /**
     * Calls go out at once and any return value is dropped; DSBridge queues them until the page's
     * dsinit and offers overloads that receive the handler's return value.
     */
    public void callHandler(String method, Object[] args) {
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            message.put("data", new JSONArray(Arrays.asList(args == null ? new Object[0] : args)).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        evaluate("window._handleMessageFromNative&&window._handleMessageFromNative(" + message + ")");
    }

    private void evaluate(String script) {
        onMainThread(() -> evaluateJavascript(script, null));
    }

    private void onMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** A value as a JavaScript literal. */
    private static String literal(Object value) {
        Object wrapped = JSONObject.wrap(value);
        if (wrapped == null || wrapped == JSONObject.NULL) {
            return "null";
        }
        if (wrapped instanceof JSONObject || wrapped instanceof JSONArray
                || wrapped instanceof Number || wrapped instanceof Boolean) {
            return wrapped.toString();
        }
        return JSONObject.quote(wrapped.toString());
    }

    private static String reply(int code, Object data) {
        try {
            return new JSONObject().put("code", code).put("data", JSONObject.wrap(data)).toString();
        } catch (JSONException e) {
            return "{\"code\":" + code + "}";
        }
    }

    /** The one object the page calls; public so its method can be reached from JavaScript. */
    public class JsBridge {
        @JavascriptInterface
        public String call(String methodName, String argsJson) {
            int dot = methodName.lastIndexOf('.');
            Object target = namespaces.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            Method method = target == null ? null : findMethod(target, name);
            if (method == null) {
                return reply(-1, "no JavaScript API method " + methodName);
            }
            Object arg;
            String callbackName;
            try {
                JSONObject args = new JSONObject(argsJson == null ? "{}" : argsJson);
                arg = args.opt("data");
                callbackName = args.optString("_dscbstub", null);
            } catch (JSONException e) {
                return reply(-1, "arguments are not a JSON object: " + argsJson);
            }
            try {
                if (method.getParameterTypes().length == 2) {
                    CompletionHandler<Object> handler = new PageCallback(callbackName);
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        invoke(method, target, arg, handler);
                    } else {
                        mainHandler.post(() -> {
                            try {
                                invoke(method, target, arg, handler);
                            } catch (IllegalStateException e) {
                                // logged by invoke; the page's call has already returned
                            }
                        });
                    }
                    return reply(0, null);
                }
                // DSBridge runs the method on the JavaScript bridge thread; this stub runs it on
                // the main thread and blocks the bridge thread until it returns.
                FutureTask<Object> task = new FutureTask<>(() -> invoke(method, target, arg));
                onMainThread(task);
                return reply(0, task.get());
            } catch (Exception e) {
                Log.e(TAG, "call " + methodName + " failed", e);
                return reply(-1, String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        }

        private Method findMethod(Object target, String name) {
            for (Method method : target.getClass().getMethods()) {
                int params = method.getParameterTypes().length;
                if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)
                        && (params == 1 || params == 2 && method.getParameterTypes()[1] == CompletionHandler.class)) {
                    return method;
                }
            }
            return null;
        }

        private Object invoke(Method method, Object target, Object... args) {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                Log.e(TAG, method.getName() + " threw", e.getCause());
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Passes an asynchronous method's values to the page's callback function. */
    private class PageCallback implements CompletionHandler<Object> {
        private final String callbackName;
        private boolean done;

        PageCallback(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private synchronized void send(Object value, boolean last) {
            if (done || callbackName == null) {
                return;
            }
            done = last;
            String function = "window[" + JSONObject.quote(callbackName) + "]";
            evaluate("if(" + function + "){" + function + "(" + literal(value) + ");"
                    + (last ? "delete " + function + ";" : "") + "}");
        }
    }
}
