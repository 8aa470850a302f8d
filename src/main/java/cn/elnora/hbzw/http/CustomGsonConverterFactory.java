/*
 * Supplies Retrofit converters: the request side writes bodies as UTF-8 JSON with Gson. The
 * response side inspects the raw JSON envelope before Gson binds it. It reads the whole body as a
 * string and folds the different success markers into one code, where 1 means success. It decrypts
 * an RSA-encrypted data field when one is flagged. It then either throws ResultException or passes
 * the adjusted JSON to the TypeAdapter. Both converters share the factory's Gson and an adapter
 * looked up for the declared type.
 */
package cn.elnora.hbzw.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.elnora.hbzw.utils.EncryptionUtils;
import cn.elnora.hbzw.utils.LogUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CustomGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Instances come only from create or createDefault, and a null Gson fails here rather than on
     * the first conversion.
     */
    private CustomGsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    public static CustomGsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        return new CustomGsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type,
                                                          @NonNull Annotation[] parameterAnnotations,
                                                          @NonNull Annotation[] methodAnnotations,
                                                          @NonNull Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type,
                                                            @NonNull Annotation[] annotations,
                                                            @NonNull Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter<>(gson, adapter);
    }

    private static class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(@NonNull ResponseBody value) throws IOException {

            // This consumes the body stream; everything after it works from this string.
            String json = value.string();

            try {
                // A body that is not a JSON object, such as an array or plain text, throws
                // JSONException here. The catch below handles it, so such a body skips the code
                // check and reaches Gson unchanged.
                JSONObject jsonObject = new JSONObject(json);
                String msg = "";
                int code;

                if (jsonObject.has("msg")) {
                    msg = jsonObject.optString("msg");
                }

                // When both keys are present, message overrides msg.
                if (jsonObject.has("message")) {
                    msg = jsonObject.optString("message");
                }

                // 不同接口的成功标识不一致，统一转换为 code == 1 表示成功
                if (jsonObject.has("code")) {
                    code = jsonObject.optInt("code");
                } else {
                    // -1 marks a missing code, which stays an error unless a later rule turns it
                    // into 1.
                    code = -1;
                }

                // Each of these rules can only raise code to 1, so one success marker is enough:
                // {"code":0,"msg":"success"} and {"code":200} both end as 1.
                if (code == 0 && jsonObject.has("msg") && "success".equals(jsonObject.optString("msg"))) {
                    code = 1;
                }

                if (code == 200) {
                    code = 1;
                }

                // optString renders a boolean true as "true", so both the JSON boolean and the
                // string form match.
                if (jsonObject.has("success") && "true".equals(jsonObject.optString("success"))) {
                    code = 1;
                }

                // If status is 200, code becomes 1. Otherwise, any code other than 1 or 401 is
                // replaced by status. For example, {"code":500,"status":403} ends as 403, while
                // {"code":401,"status":500} keeps 401.
                if (jsonObject.has("status")) {
                    int status = jsonObject.optInt("status");
                    if (status == 200) {
                        code = 1;
                    }
                    if (code != 401) {
                        if (1 != code) {
                            code = status;
                        }
                    }
                }


                // If the encrypt key is present, even with the value false, the rsa branch below
                // is never tried.
                if (jsonObject.has("encrypt")) {//加密

                    if (jsonObject.optBoolean("encrypt")) {
                        if (jsonObject.has("data")) {
                            String encryptedData = jsonObject.optString("data");

                            String privateKey = "YOUR_RSA_PRIVATE_KEY_1";

                            String decryptRSA = EncryptionUtils.decryptRSA(privateKey, encryptedData);


                            // An empty result from the first key triggers a retry with the second
                            // key.
                            if (TextUtils.isEmpty(decryptRSA)) {
                                //如果解密失败，换另一个私钥再试
                                String privateKey2 = "YOUR_RSA_PRIVATE_KEY_2";
                                decryptRSA = EncryptionUtils.decryptRSA(privateKey2, encryptedData);
                            }


                            try {
                                // If URL-decoding throws, the exception is only printed and the
                                // undecoded text is kept.
                                decryptRSA = EncryptionUtils.urlDecode(decryptRSA);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Text that parses as a JSON object replaces data with a nested
                                // object; anything else is stored as a plain string.
                                jsonObject.put("data", new JSONObject(JSON.toJSON(decryptRSA).toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonObject.put("data", decryptRSA);
                            }
                        }

                    }
                }else if(jsonObject.has("rsa") && jsonObject.optBoolean("rsa") && jsonObject.has("data")){

                    // This branch runs the same decrypt, decode and store steps, but with the
                    // first key only and no retry.
                    String privateKey = "YOUR_RSA_PRIVATE_KEY_1";

                    String decryptRSA = EncryptionUtils.decryptRSA(privateKey, jsonObject.optString("data"));


                    try {
                        decryptRSA = EncryptionUtils.urlDecode(decryptRSA);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        jsonObject.put("data", new JSONObject(JSON.toJSON(decryptRSA).toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonObject.put("data", decryptRSA);
                    }

                }


                // Only a successful envelope reaches Gson, and it carries the decrypted data. On
                // failure, ResultException carries the folded code, the message and the original
                // raw JSON.
                if (1 == code) {
                    json = jsonObject.toString();
                } else {
                    value.close();
                    throw new ResultException(code,msg,json);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            MediaType contentType = value.contentType();
            // The string is encoded with the response's declared charset, defaulting to UTF-8, and
            // decoded with the same charset, so it round-trips unchanged.
            Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
            InputStream inputStream = new ByteArrayInputStream(json.getBytes(charset));
            Reader reader = new InputStreamReader(inputStream, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);

            try {
                return adapter.read(jsonReader);
            } finally {
                // The response is closed even if the adapter throws on a type mismatch.
                value.close();
            }
        }

    }

    private static class CustomGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        CustomGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(@NonNull T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the OutputStreamWriter, so the buffer holds every byte before
            // logging and reading.
            jsonWriter.close();
            LogUtils.i("---HttpRequestLog", buffer.toString());
            // readByteString drains the buffer, which is why the log line comes first; the media
            // type matches the UTF-8 encoding used above.
            return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), buffer.readByteString());
        }
    }
}
