// A small stand-in for Poi of the Baidu location SDK, which no registry serves: a named place
// near a location.
package com.baidu.location;

public class Poi {
    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
