// A small stand-in for HttpHeaders of the OkGo HTTP library (com.lzy.okgo), which no registry
// serves: the request headers, in the order put; putting a name again replaces its value.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String name, String value) {
        headersMap.put(name, value);
    }

    public void put(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }
}
