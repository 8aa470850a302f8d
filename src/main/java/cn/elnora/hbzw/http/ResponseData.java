/*
 * Carries one HTTP result as a numeric code, a raw data string, a message and the request URL. Its
 * CREATOR is built from its own class for BaseBean's serialization.
 */
package cn.elnora.hbzw.http;

import cn.elnora.hbzw.base.BaseBean;

public class ResponseData<T> extends BaseBean {

    /**
     * A response that is never given a code reports -1.
     */
    private int code = -1;
    private String data;
    private String url;
    private String msg;

    public static final Creator<ResponseData> CREATOR = new Creator<>(ResponseData.class);

    public void setData(String data) {
        this.data = data;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
