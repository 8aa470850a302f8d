/*
 * A custom runner switches Robolectric to native graphics before any test class is set up, when
 * the machine has the native library. start then resets the app onto the shared server and walks
 * the launch chain with launch. It draws the final decor view into a PNG only if native graphics
 * were enabled.
 */
package cn.elnora.hbzw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of starting the app (README: "Start the app"): the local server from stubs/ is
 * started and set as the app's address, the application and the launcher activity come from the
 * manifest, the screens the app opens by itself are followed, and the one shown is printed and
 * saved as target/start-screen.png. Not a test of its own: surefire runs it only when named.
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

  /** Robolectric draws real pixels only where its native runtime has a library (none for Linux on Arm). */
  public static class Runner extends RobolectricTestRunner {
    static {
      // JVMs on x86-64 report amd64, while the library directory is named x86_64.
      String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
      if (Runner.class.getResource("/native/linux/" + arch + "/librobolectric-nativeruntime.so") != null) {
        // The static block runs when the class loads, before the runner is built, so the property
        // is set before any test starts.
        System.setProperty("robolectric.graphicsMode", GraphicsMode.Mode.NATIVE.name());
      }
    }

    public Runner(Class<?> testClass) throws InitializationError {
      super(testClass);
    }
  }

  @Test
  public void start() throws Exception {
    TestSupport.useServer();
    System.out.println("server: http://" + TestSupport.server().address());
    Activity shown = launch();
    System.out.println("shown: " + shown.getClass().getName());
    // Only Runner sets this property, so null means there is no native library and no pixels to
    // save.
    if (System.getProperty("robolectric.graphicsMode") == null) {
      System.out.println("screen: not saved, Robolectric draws no pixels on this machine");
      return;
    }
    View root = shown.getWindow().getDecorView();
    // At xhdpi, 360×640 dp is 720×1280 px, which is the decor view's size after setup.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen: target/start-screen.png");
  }

  /** Starts the launcher activity as Android does and follows each activity it starts; returns the last. */
  public static Activity launch() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Uses the manifest's launcher intent, so the real first screen is the one that starts.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Activity activity = null;
    while (intent != null) {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      activity = Robolectric.buildActivity(type, intent).setup().get();
      // Each screen gets 3 s of wall time to start another activity or finish.
      long end = System.currentTimeMillis() + 3_000;
      intent = null;
      while (intent == null && !activity.isFinishing() && System.currentTimeMillis() < end) {
        // Advances the main looper's clock by 100 ms per step so delayed posts run; the sleep lets
        // answers from other threads arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        intent = shadowOf(activity).getNextStartedActivity();
        Thread.sleep(10);
      }
      // Catches a start recorded when the loop never ran, for example an activity that started the
      // next one and finished during setup.
      if (intent == null) {
        intent = shadowOf(activity).getNextStartedActivity();
      }
    }
    return activity;
  }
}
