// A small stand-in for PoiRegion of the Baidu location SDK, which no registry serves: the named
// region (campus, estate) a location lies in.
package com.baidu.location;

public class PoiRegion {
    private final String name;

    public PoiRegion(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
