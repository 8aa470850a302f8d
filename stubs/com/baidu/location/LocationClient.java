// A small stand-in for LocationClient of the Baidu location SDK, which no registry serves. It
// reports to its listeners, on the main thread, the newest last known location of Android's
// LocationManager (GPS provider when the option allows it, and the network provider), with the
// address fields from Android's Geocoder when the option asks for them. Without a location (or
// without permission) it reports TypeCriteriaException.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable locateTask = this::locateInBackground;
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    /**
     * The Baidu client runs its positioning in a service that the app declares in its manifest.
     * This stub starts no service and needs no such declaration; it only reads LocationManager and
     * Geocoder through the application context.
     */
    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            mainHandler.post(locateTask);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(locateTask);
    }

    private void locateInBackground() {
        new Thread(() -> {
            BDLocation location = locate();
            mainHandler.post(() -> {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
                if (option.scanSpan >= 1000) {
                    mainHandler.postDelayed(locateTask, option.scanSpan);
                }
            });
        }, "LocationClient").start();
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return result;
        }
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        Location best = null;
        for (String provider : providers) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for, or no such, provider: it gives nothing
            }
        }
        if (best == null) {
            return result;
        }
        result.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(best.getTime()));
        result.latitude = best.getLatitude();
        result.longitude = best.getLongitude();
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(result.latitude, result.longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    fillAddress(result, addresses.get(0));
                }
            } catch (Exception e) {
                // no geocoder service or network: the fix is reported without its address
            }
        }
        return result;
    }

    private static void fillAddress(BDLocation result, Address address) {
        result.addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        result.province = address.getAdminArea();
        result.city = address.getLocality();
        result.district = address.getSubLocality();
        result.street = address.getThoroughfare();
        result.streetNumber = address.getSubThoroughfare();
        result.locationDescribe = address.getFeatureName();
        if (address.getPremises() != null) {
            result.poiRegion = new PoiRegion(address.getPremises());
        }
        if (address.getFeatureName() != null) {
            result.poiList.add(new Poi(address.getFeatureName()));
        }
    }
}
