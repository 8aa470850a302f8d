// A small stand-in for BDAbstractLocationListener of the Baidu location SDK, which no registry
// serves: what LocationClient reports each location to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
