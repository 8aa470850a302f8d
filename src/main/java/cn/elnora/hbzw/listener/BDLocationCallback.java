/*
 * Turns each location fix from the Baidu location SDK into a JSON string and hands it on three
 * ways: it is saved under the preference key "location", logged, and passed to the optional
 * LocationCallback. A "state" of 0 marks a usable fix with coordinates and address parts. A
 * "state" of 1 marks a failure, with a "describe" text for the known failure types and no text
 * when the location itself is null.
 */
package cn.elnora.hbzw.listener;

import android.text.TextUtils;

import cn.elnora.hbzw.app.CtyApplication;
import cn.elnora.hbzw.utils.LogUtils;
import cn.elnora.hbzw.utils.SPUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.PoiRegion;

import java.util.List;

import org.json.JSONObject;

public class BDLocationCallback extends BDAbstractLocationListener {
    /**
     * May be null; the JSON is still saved and logged, and only the forward is skipped.
     */
    private final LocationCallback callback;

    public BDLocationCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Created before the try so that whatever was put before an exception is still saved and
        // forwarded below; an exception leaves a partial object rather than none.
        JSONObject jsonObject = new JSONObject();
        try {
            if (null != location) {
                int locType = location.getLocType();
                switch (locType) {
                    // The three success kinds share one branch that fills the full address record.
                    case BDLocation.TypeGpsLocation:
                    case BDLocation.TypeOffLineLocation:
                    case BDLocation.TypeNetWorkLocation:
                        jsonObject.put("state", 0);
                        jsonObject.put("time", location.getTime());
                        jsonObject.put("latitude", location.getLatitude());
                        jsonObject.put("longitude", location.getLongitude());
                        jsonObject.put("areaCode", location.getAdCode());
                        jsonObject.put("address", location.getAddrStr());
                        jsonObject.put("province", location.getProvince());
                        String city = location.getCity();
                        String district = location.getDistrict();
                        // 省直管县级市没有 city，用 district 代替
                        if (TextUtils.isEmpty(city)) {
                            // Only these four district names stand in for a missing city, so an
                            // empty city with any other district leaves the "city" key out
                            // entirely.
                            if (!TextUtils.isEmpty(district) && (district.contains("天门") || district.contains("仙桃") || district.contains("潜江") || district.contains("神农架"))) {
                                jsonObject.put("city", district);
                            }
                        } else {
                            jsonObject.put("city", city);
                        }
                        jsonObject.put("district", district);
                        jsonObject.put("town", location.getTown());
                        jsonObject.put("street", location.getStreet());
                        jsonObject.put("streetNum", location.getStreetNumber());
                        // A named POI region is used first; otherwise the first entry of the POI
                        // list is used, and an empty list leaves "poiRegion" out.
                        PoiRegion poiRegion = location.getPoiRegion();
                        if (poiRegion != null) {
                            jsonObject.put("poiRegion", poiRegion.getName());
                        } else {
                            List<Poi> poiList = location.getPoiList();
                            if (poiList.size() > 0) {
                                jsonObject.put("poiRegion", poiList.get(0).getName());
                            }
                        }
                        jsonObject.put("locationDescribe", location.getLocationDescribe());

                        // Only success fixes write these cached names; failure branches leave the
                        // stored district and province values untouched.
                        SPUtils.put("districtName", location.getDistrict());
                        SPUtils.put("provinceName", location.getProvince());

                        break;
                    // Each failure branch sets state 1 with a user-facing describe message;
                    // location types not listed here fall to the default.
                    case BDLocation.TypeOffLineLocationFail:
                        jsonObject.put("state", 1);
                        jsonObject.put("describe", "离线定位失败，请检查网络是否通畅");
                        break;
                    case BDLocation.TypeCriteriaException:
                        jsonObject.put("state", 1);
                        jsonObject.put("describe", "无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                        break;
                    case BDLocation.TypeNetWorkException:
                        jsonObject.put("state", 1);
                        jsonObject.put("describe", "离线定位失败，请检查网络是否通畅");
                        break;
                    case BDLocation.TypeServerError:
                        jsonObject.put("state", 1);
                        jsonObject.put("describe", "服务端网络定位失败");
                        break;
                    default:
                        jsonObject.put("state", 1);
                        jsonObject.put("describe", "未知错误");
                        break;
                }
            } else {
                // A null location gets state 1 with no describe text.
                jsonObject.put("state", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for every outcome, so the stored "location" always holds the latest result, whether
        // success or failure.
        SPUtils.put("location", jsonObject.toString());
        LogUtils.i("location", CtyApplication.processName = jsonObject.toString());
        if (null != callback) {
            callback.onReceiveLocation(jsonObject.toString());
        }
    }
}
