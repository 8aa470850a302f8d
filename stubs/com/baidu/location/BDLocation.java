// A small stand-in for BDLocation of the Baidu location SDK, which no registry serves: one
// location result as LocationClient builds it from Android's LocationManager (and Geocoder for
// the address fields). The type constants are the SDK's documented result codes.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    /**
     * Fields are package-private and only LocationClient fills them. The Baidu class also has
     * public setters such as setLatitude, setLongitude and setLocType, which this stub lacks.
     */
    int locType = TypeCriteriaException;
    String time;
    double latitude;
    double longitude;
    String adCode;
    String addrStr;
    String province;
    String city;
    String district;
    String town;
    String street;
    String streetNumber;
    String locationDescribe;
    PoiRegion poiRegion;
    final List<Poi> poiList = new ArrayList<>();

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTown() {
        return town;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public PoiRegion getPoiRegion() {
        return poiRegion;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
