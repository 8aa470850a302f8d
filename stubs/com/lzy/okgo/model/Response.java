// A small stand-in for Response of the OkGo HTTP library (com.lzy.okgo), which no registry
// serves: the converted body of a reply (also of an HTTP error reply, when it has one) and the
// exception of a failed request (null on success).
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
