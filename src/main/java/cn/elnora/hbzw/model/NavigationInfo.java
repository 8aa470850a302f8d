/*
 * Destination for map navigation. It has only getters, so every field stays 0 or null until set
 * from outside.
 */
package cn.elnora.hbzw.model;

/**
 * A place to route to in a map app (MapUtils.startMap), as a page's JSON gives it.
 */
public class NavigationInfo {
    /**
     * 0 = Amap, 1 = Baidu Map.
     */
    private int mapType;
    /**
     * Name of the place to route to.
     */
    private String destination;
    /**
     * BD-09 coordinates.
     */
    private double latitude;
    /**
     * In the same coordinate system as latitude.
     */
    private double longitude;

    public int getMapType() {
        return mapType;
    }

    public String getDestination() {
        return destination;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
