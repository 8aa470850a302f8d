/*
 * Static helpers that the sign-in tests use to act as the user under Robolectric's paused main
 * looper. tap moves the looper clock on before each click. follow polls the starting activity for
 * the intent it started and builds the target activity from that intent. follow must therefore be
 * called after the action that starts the next screen, and each started intent is followed only
 * once.
 */
package cn.elnora.hbzw.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.elnora.hbzw.R;

import cn.elnora.hbzw.TestSupport;
import cn.elnora.hbzw.widget.XTextInputLayout;

/** What a user does on the sign-in screens: type, tap, and follow the screen the app opens next. */
final class Screens {

  private Screens() {}

  /** The server and a signed-out app. */
  static void reset() throws Exception {
    TestSupport.useServer();
  }

  static void type(XTextInputLayout field, String text) {
    // Setting the inner EditText's text runs its text watchers, just as typing would.
    field.getEditText().setText(text);
  }

  /** Taps after the 500 ms the app's throttle wants between taps. */
  static void tap(View view) {
    // Idling 600 ms moves the looper clock past the 500 ms window and runs any posted work, so
    // taps made in a row are not rejected as too close together.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    assertNotNull(view);
    view.performClick();
  }

  /** The text of the last tip dialog (ViewUtils.showFinishDialog). */
  static String lastTip() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    // tv_status is the id the tip layout uses, so a dialog built from another layout gives null
    // here and the next line throws.
    TextView status = dialog.findViewById(R.id.tv_status);
    return status.getText().toString();
  }

  /** Waits for the next activity that {@code from} starts. */
  static Intent nextStarted(Activity from) {
    Intent[] next = new Intent[1];
    // The one-slot array carries the intent out of the lambda, and getNextStartedActivity removes
    // the intent it returns, so the same intent cannot be followed twice.
    TestSupport.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
    return next[0];
  }

  /** Follows the next activity that {@code from} starts, checking it is {@code type}. */
  static <T extends Activity> T follow(Activity from, Class<T> type) {
    Intent next = nextStarted(from);
    assertEquals(type.getName(), next.getComponent().getClassName());
    // The target is built from the very intent that was started, so the extras it carries reach
    // the new screen.
    return Robolectric.buildActivity(type, next).setup().get();
  }
}
