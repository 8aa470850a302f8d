/*
 * Unchecked exception carrying a numeric code, a message and an optional detail.
 */
package cn.elnora.hbzw.http;

public class ResultException extends RuntimeException {

    private int code;
    private String message;
    private String detail;

    public ResultException(int code, String message,String detail) {
        // The message also goes to RuntimeException, so getMessage and getMsg agree.
        super(message);
        this.message = message;
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return message;
    }

    public String getDetail() {
        // A null detail reads as an empty string.
        return this.detail == null ? "" : this.detail;
    }
}
