// A small stand-in for CompletionHandler of DSBridge (wendu.dsbridge), which no registry serves:
// how an asynchronous JavaScript API method hands its result back to the calling page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Sends the result and ends the call. */
    void complete(T retValue);

    /** Ends the call without a result. */
    void complete();

    /** Sends an intermediate result; the call goes on. */
    void setProgressData(T value);
}
