/*
 * Receives an upload's success body, the failed response, and progress updates while sending.
 */
package cn.elnora.hbzw.listener;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public interface UploadListener {

    void onUploadSuccess(String json);

    void onUploadFailed(Response<String> response);

    void uploadProgress(Progress progress);

}
