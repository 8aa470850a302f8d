/*
 * Single no-argument callback that signals an operation has finished.
 */
package cn.elnora.hbzw.listener;

public interface OnFinishListener {
    void onFinish();
}
