// A small stand-in for Progress of the OkGo HTTP library (com.lzy.okgo), which no registry
// serves: how far a transfer has got (bytes done, bytes in all, and their fraction 0..1).
package com.lzy.okgo.model;

public class Progress {
    public final long currentSize;
    public final long totalSize;
    public final float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
