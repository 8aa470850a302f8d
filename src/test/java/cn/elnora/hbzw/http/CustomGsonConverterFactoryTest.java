/*
 * Passes raw JSON bodies through the factory's response converter the way Retrofit would, and
 * checks which shapes succeed and which throw ResultException. Success is accepted as code 1, code
 * 200, code 0 with msg "success", success true, or status 200 even when the code is 500. A failure
 * carries its code and message. Status 403 replaces code 500, yet code 401 is kept when status is
 * 500, and a body with no code at all gives -1.
 */
package cn.elnora.hbzw.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** The rule every request rests on: which answers count as success, and what a failure carries. */
@RunWith(RobolectricTestRunner.class)
public class CustomGsonConverterFactoryTest {

  @SuppressWarnings("unchecked")
  private static JsonObject convert(String body) throws Exception {
    // No request is sent; the Retrofit instance exists only because responseBodyConverter takes
    // one as an argument.
    Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/").build();
    Converter<ResponseBody, JsonObject> converter = (Converter<ResponseBody, JsonObject>)
        CustomGsonConverterFactory.createDefault()
            .responseBodyConverter(JsonObject.class, new Annotation[0], retrofit);
    return converter.convert(ResponseBody.create(body, MediaType.get("application/json")));
  }

  /**
   * Returns the thrown exception; when convert succeeds, fail throws instead, so the return null
   * at the end is never reached.
   */
  private static ResultException failure(String body) throws Exception {
    try {
      convert(body);
    } catch (ResultException e) {
      return e;
    }
    fail("no failure for " + body);
    return null;
  }

  @Test
  public void successFormsAreNormalisedToCodeOne() throws Exception {
    for (String body : new String[] {"{\"code\":1,\"data\":7}", "{\"code\":200,\"data\":7}",
        "{\"code\":0,\"msg\":\"success\",\"data\":7}", "{\"success\":true,\"data\":7}",
        "{\"code\":500,\"status\":200,\"data\":7}"}) {
      assertEquals(body, 7, convert(body).get("data").getAsInt());
    }
  }

  @Test
  public void failuresCarryCodeAndMessage() throws Exception {
    ResultException e = failure("{\"code\":0,\"msg\":\"busy\"}");
    assertEquals(0, e.getCode());
    assertEquals("busy", e.getMsg());
    // Status 403 replaces code 500, and message "denied" wins over msg "a".
    e = failure("{\"code\":500,\"status\":403,\"msg\":\"a\",\"message\":\"denied\"}");
    assertEquals(403, e.getCode());
    assertEquals("denied", e.getMsg());
    // Here the code 401 is kept over status 500, so a status does not always replace the code.
    assertEquals(401, failure("{\"code\":401,\"status\":500}").getCode());
    // A body with neither a code nor a success flag fails with -1.
    assertEquals(-1, failure("{\"data\":1}").getCode());
  }
}
