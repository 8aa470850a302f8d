// A small stand-in for OnCompressListener of the Luban image compressor (top.zibin.luban), which
// no registry serves: hears the start and the outcome of one compression.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
