/*
 * Receives each location result as the JSON string built by BDLocationCallback.
 */
package cn.elnora.hbzw.listener;

public interface LocationCallback {
    void onReceiveLocation(String location);
}
