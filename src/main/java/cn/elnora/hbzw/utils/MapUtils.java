/*
 * Opens driving directions to a NavigationInfo destination in one of two external map apps, picked
 * by its map type. startMap takes the foreground activity from AppManager and uses isAvailable to
 * check whether the target package is installed. If it is, it launches that app with a route URI;
 * if not, it shows a toast and opens the package's app-store page.
 */
package cn.elnora.hbzw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.elnora.hbzw.app.AppManager;
import cn.elnora.hbzw.model.NavigationInfo;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    /**
     * Scans the whole installed-package list and matches names exactly, so a null list yields
     * false. Each call queries the package manager again, so apps installed since the last call
     * are seen.
     */
    private static boolean isAvailable(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String n = pinfo.get(i).packageName;
                pName.add(n);
            }
        }
        return pName.contains(packageName);
    }

    public static void startMap(NavigationInfo info) {
        Activity activity = AppManager.getInstance().currentActivity();
        // Type 0 and type 1 select the two supported apps; any other value only shows a toast.
        int type = info.getMapType();
        String destination = info.getDestination();
        double latitude = info.getLatitude();
        double longitude = info.getLongitude();
        if (type == 0) {
            if (isAvailable(activity, "com.autonavi.minimap")) {
                try {
                    // Only this branch uses latitude and longitude. They are converted first, then
                    // element 0 fills dlat and element 1 fills dlon in the route URI.
                    double[] latLng = GPSUtil.bd09_To_Gcj02(latitude, longitude);
                    Intent intent = new Intent();
                    // The destination is URL-encoded so that spaces or an ampersand in its name
                    // stay inside the dname parameter.
                    intent.setData(Uri.parse("androidamap://route?sourceApplication=鄂汇办" +
                            "&sname=我的位置&dlat=" + latLng[0] + "&dlon=" + latLng[1] + "&dname=" + Uri.encode(destination) + "&dev=0&m=0&t=0"));
                    // Any failure while building or starting this intent is only printed, so the
                    // user sees no message on this path.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show("您尚未安装高德地图!");
                // The market scheme asks an installed store app to show the listing of the package
                // that was just found missing.
                Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        } else if (type == 1) {
            //百度地图
            if (isAvailable(activity, "com.baidu.BaiduMap")) {
                // This route carries only the destination name and no coordinates, so the target
                // app resolves the place by name.
                try {
                    // encoded so the destination cannot alter the intent's own fields
                    Intent intent = Intent.parseUri("intent://map/direction?origin=我的位置&destination=" + Uri.encode(destination) +
                            "&mode=driving&src=鄂汇办#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("intent", e.getMessage());
                }
            } else {
                //没有安装百度地图
                ToastUtils.show("您尚未安装百度地图!");
                Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        } else {
            ToastUtils.show("未知错误");
        }
    }
}
