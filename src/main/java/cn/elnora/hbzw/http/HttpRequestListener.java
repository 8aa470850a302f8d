/*
 * Receives either the tagged success value or a ResponseData that describes the failure.
 */
package cn.elnora.hbzw.http;

public interface HttpRequestListener<T> {
    void onSuccess(String tag, T response);

    void onFailure(ResponseData<T> responseResult);
}
