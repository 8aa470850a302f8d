/*
 * Receives a request's raw success body or its error JSON text.
 */
package cn.elnora.hbzw.listener;

public interface RequestListener {

    void onRequestSuccess(String json);

    void onRequestFailed(String msg);

}
