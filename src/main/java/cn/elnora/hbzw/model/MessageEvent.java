/*
 * Generic holder for an event code fixed at construction and data that can be replaced later.
 */
package cn.elnora.hbzw.model;

/**
 * An EventBus message: a code saying what happened and optional data. BaseActivity and
 * BaseFragment hand every one on to receiveEvent.
 */
public class MessageEvent<T> {
    /**
     * Has no setter, so it never changes after construction.
     */
    private int code;
    private T data;

    /**
     * Data stays null with this constructor.
     */
    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
