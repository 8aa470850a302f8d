package cn.elnora.hbzw.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.app.CtyApplication;
import cn.elnora.hbzw.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class BDLocationCallbackTest {

  /** The app's location manager asks for a fix; the device's GPS fix is stored under "location". */
  @Test
  public void gpsFixIsStored() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(30.5928);
    fix.setLongitude(114.3055);
    fix.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
        .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    SPUtils.remove("location");

    CtyApplication.locationManager.start();

    TestSupport.await(() -> SPUtils.contains("location"));
    JSONObject stored = new JSONObject(SPUtils.getString("location"));
    assertEquals(0, stored.getInt("state"));
    assertEquals(30.5928, stored.getDouble("latitude"), 1e-6);
    assertEquals(114.3055, stored.getDouble("longitude"), 1e-6);
  }
}
