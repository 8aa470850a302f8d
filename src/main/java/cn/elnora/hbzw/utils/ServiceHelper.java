/*
 * Turns a service id into an opened page in three steps: it fetches the whole work-table service
 * list from the server, searches every group for the id, then builds a LinkInfo and hands it to
 * LinkInfoUtils.startLinkActivity. The list is fetched on every call with no cache, and the page
 * opens only from the success callback, so nothing happens until the response arrives. An empty
 * id, an unknown id and a service without a target URL all end in the same toast.
 */
package cn.elnora.hbzw.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.elnora.hbzw.http.HttpRequestClient;
import cn.elnora.hbzw.http.HttpRequestListener;
import cn.elnora.hbzw.http.ResponseData;
import cn.elnora.hbzw.model.LinkInfo;
import cn.elnora.hbzw.model.MicroAppBean;
import cn.elnora.hbzw.model.MicroSubContent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * Opens a micro app (a service of the work bench) by its id: the app is looked up in the server's
 * app list and its page is opened in WebContainerActivity.
 */
public class ServiceHelper {
    private final Context context;

    public ServiceHelper(Context context) {
        this.context = context;
    }

    public void gotoServicePage(String serviceId) {
        gotoServicePage(serviceId, null);
    }

    /**
     * @param params JSON object text handed to the page as its parameters; may be empty.
     */
    public void gotoServicePage(String serviceId, String params) {
        if (TextUtils.isEmpty(serviceId)) {
            ToastUtils.show("服务不存在");
            return;
        }
        HttpRequestClient client = HttpRequestClient.getInstance();
        client.subscribe(client.getService().getWorkTableServerList(), "gotoServicePage",
                new HttpRequestListener<JsonObject>() {
                    @Override
                    public void onSuccess(String tag, JsonObject response) {
                        MicroSubContent service = findService(response, serviceId);
                        if (service == null || TextUtils.isEmpty(service.getTargetUrl())) {
                            ToastUtils.show("服务不存在");
                            return;
                        }
                        LinkInfo linkInfo = new LinkInfo();
                        linkInfo.setHideNavi("new");
                        linkInfo.setTitle(service.getName());
                        linkInfo.setLinkUrl(service.getTargetUrl());
                        linkInfo.setIconArr(new int[]{0});
                        // A missing or malformed params string becomes null rather than an error,
                        // so the page still opens, just without parameters.
                        linkInfo.setParDicForLastPage(parseParams(params));
                        LinkInfoUtils.startLinkActivity(context, linkInfo);
                    }

                    @Override
                    public void onFailure(ResponseData<JsonObject> responseResult) {
                        ToastUtils.show(responseResult.getData());
                    }
                });
    }

    private static MicroSubContent findService(JsonObject response, String serviceId) {
        // Anything other than a JSON object with a "data" array, a null body included, counts as
        // not found.
        if (response == null || !response.has("data") || !response.get("data").isJsonArray()) {
            return null;
        }
        List<MicroAppBean> groups = GsonUtils.jsonToList(response.getAsJsonArray("data"), MicroAppBean.class);
        // Groups are searched in server order and the first service whose id equals serviceId
        // wins; null groups, groups without a service list and null services are skipped.
        for (MicroAppBean group : groups) {
            if (group == null || group.getServiceList() == null) {
                continue;
            }
            for (MicroSubContent service : group.getServiceList()) {
                if (service != null && serviceId.equals(service.getId())) {
                    return service;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> parseParams(String params) {
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the Map<String, Object> type at runtime; Gson
            // then reads JSON numbers in it as Double, so {"n":1} yields 1.0.
            return new Gson().fromJson(params, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
