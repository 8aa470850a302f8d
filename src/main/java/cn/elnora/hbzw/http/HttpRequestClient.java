/*
 * Holds one shared Retrofit service and runs its observables for callers, turning every outcome
 * into a listener callback. getService builds, once, an OkHttp client whose interceptors rewrite
 * the host, add headers, encrypt parameters and log. It then wraps that client in a Retrofit
 * instance and creates the HttpRequestUtils proxy. subscribe does the network work on the IO
 * scheduler and delivers results on the Android main thread. Errors become a ResponseData whose
 * msg carries the caller's tag, whose code is a numeric category and whose data is the user-facing
 * text. Login-expiry codes are handled here and can suppress the listener call.
 */
package cn.elnora.hbzw.http;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import cn.elnora.hbzw.activity.SplashActivity;
import cn.elnora.hbzw.app.AppManager;
import cn.elnora.hbzw.base.BaseActivity;
import cn.elnora.hbzw.utils.CommonUtils;
import cn.elnora.hbzw.utils.PhoneUtils;
import cn.elnora.hbzw.utils.UtilsManager;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpRequestClient {
    /**
     * Created by the first getInstance call and reused from then on.
     */
    private static HttpRequestClient instance;
    private Retrofit retrofit;
    private HttpRequestUtils service;
    private boolean enabled = true;

    /**
     * The offline check comes first, so with no network every error, a ResultException included,
     * gets the connection message; onError later overwrites that text for ResultException.
     */
    private String getErrorMessage(Throwable e) {
        String message;
        if (!PhoneUtils.isNetworkAvailable(UtilsManager.getContext())) {
            message = "网络连接失败，请检查网络设置";
        } else if (e instanceof UnknownHostException
                || e instanceof ConnectException
                || e instanceof SocketTimeoutException) {
            message = "网络不给力，请检查网络后重试";
        } else if (e instanceof ResultException) {
            ResultException resultException = (ResultException) e;
            message = resultException.getMsg();
        } else {
            message = "系统繁忙，请稍后再试";
        }
        return message;
    }

    public static HttpRequestClient getInstance() {
        if (instance == null) {
            // Checked again inside the lock, so two threads that both pass the first null check
            // still create only one client.
            synchronized (HttpRequestClient.class) {
                if (instance == null) {
                    instance = new HttpRequestClient();
                }
            }
        }
        return instance;
    }

    private OkHttpClient createHttpClient() {
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
        // Connect, read and write each time out after 20 seconds, and retryOnConnectionFailure
        // lets OkHttp retry some connection failures without telling the caller.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        // Application interceptors run in the order they are added: the host is swapped before
        // headers are set, encryption sees the final URL, and logging records the body after it
        // has been encrypted.
        builder.addInterceptor(new HostManager());// debugIp set: every request goes to that address
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new EncodeParamsInterceptor());//支持自定义请求参数加密RSA
        builder.addInterceptor(loggingInterceptor);
        // NO_PROXY makes requests ignore any proxy configured on the device.
        builder.proxy(Proxy.NO_PROXY);
        return builder.build();
    }

    private Retrofit createRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://accounts.example:8050")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(CustomGsonConverterFactory.createDefault())
                    .client(createHttpClient())
                    .build();
        }
        return retrofit;
    }

    public HttpRequestUtils getService() {
        if (service == null) {
            // The proxy is created once and cached, alongside the Retrofit instance.
            service = createRetrofit().create(HttpRequestUtils.class);
        }
        return service;
    }

    public <T> Disposable subscribe(Observable<T> observable, final String tag, final HttpRequestListener<T> listener) {
        // A one-element array lets the anonymous observer store its Disposable. RxJava calls
        // onSubscribe synchronously inside subscribe(), so the slot is filled before this method
        // returns it.
        final Disposable[] disposables = new Disposable[1];
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        disposables[0] = disposable;
                    }

                    @Override
                    public void onNext(@NonNull T t) {
                        if (listener != null) {
                            try {
                                if (t instanceof JsonObject) {
                                    JsonObject jsonObject = (JsonObject) t;
                                    if (jsonObject.isJsonNull()) {
                                        return;
                                    }
                                }
                                listener.onSuccess(tag, t);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ResponseData responseResult = new ResponseData<>();
                                responseResult.setMsg(tag);
                                // 数据解析异常
                                responseResult.setCode(-997);
                                responseResult.setData("数据解析异常");
                                listener.onFailure(responseResult);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        try {
                            String message = getErrorMessage(e);
                            // Defaults for any error not matched below: code -1, the message from
                            // getErrorMessage and an empty URL.
                            int code = -1;
                            String apiUrl = "";
                            // The branches are exclusive. Timeouts, socket errors and unknown
                            // hosts map to -998, and ConnectException is a SocketException, so
                            // refused connections get -998 as well.
                            if (e instanceof SSLHandshakeException) {
                                code = -999;
                                // Below Android M the handshake failure is blamed on the OS
                                // version; newer versions keep the text from getErrorMessage.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    message = "当前操作系统版本过低，请升级手机操作系统";
                                }
                            } else if (e instanceof ResultException) {
                                ResultException resultException = (ResultException) e;
                                message = resultException.getMsg();
                                code = resultException.getCode();
                                apiUrl = resultException.getDetail();
                                // 登录失效
                                if (code == 401
                                        || code == 200136) {
                                    try {
                                        Activity topActivity = AppManager.getInstance().currentActivity();
                                        if (topActivity != null && !(topActivity instanceof SplashActivity)) {
                                            CommonUtils.handleLoginInvalid(message);
                                            if (topActivity instanceof BaseActivity) {
                                                BaseActivity baseActivity = (BaseActivity) topActivity;
                                                baseActivity.onLoginInvalid();
                                            }
                                            return;
                                        }
                                    } catch (Exception ex) {
                                    }
                                }
                            } else if (e instanceof SocketTimeoutException ||
                                    e instanceof SocketException ||
                                    e instanceof TimeoutException ||
                                    e instanceof UnknownHostException) {
                                // 请求超时
                                code = -998;
                            }
                            if (listener != null) {
                                ResponseData responseData = new ResponseData<>();
                                responseData.setMsg(tag);
                                responseData.setCode(code);
                                responseData.setData(message);
                                responseData.setUrl(apiUrl);
                                listener.onFailure(responseData);
                            }
                        } catch (Exception e1) {
                            // A failure while building the error result is reported with the same
                            // -997 code used for listener errors.
                            e1.printStackTrace();
                            if (listener != null) {
                                ResponseData responseData = new ResponseData<>();
                                responseData.setMsg(tag);
                                responseData.setCode(-997);
                                responseData.setData("数据解析异常");
                                listener.onFailure(responseData);
                            }
                        }
                    }
                });
        return disposables[0];
    }
}
