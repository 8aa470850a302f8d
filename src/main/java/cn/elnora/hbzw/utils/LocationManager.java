package cn.elnora.hbzw.utils;

import android.content.Context;

import cn.elnora.hbzw.listener.BDLocationCallback;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One location fix, with its address, per start(), through the Baidu location client;
 * BDLocationCallback stores the result ("location", "districtName", "provinceName" in SPUtils).
 */
public class LocationManager {

    private final LocationClient client;

    public LocationManager(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setScanSpan(0);
        client.setLocOption(option);
        // The client stops after each result, so the next start() asks again.
        client.registerLocationListener(new BDLocationCallback(location -> client.stop()));
    }

    public void start() {
        client.start();
    }
}
