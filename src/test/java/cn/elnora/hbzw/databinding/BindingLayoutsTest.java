/*
 * Finds every generated view-binding class by listing the compiled class files on disk. It then
 * calls each class's static inflate(LayoutInflater) by reflection, using an inflater themed with
 * AppTheme. Failures are collected instead of thrown at once, so a single run reports every broken
 * layout. The test also fails when no binding class is found at all, which catches a directory
 * that holds none.
 */
package cn.elnora.hbzw.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.elnora.hbzw.R;
import cn.elnora.hbzw.utils.UtilsManager;

/** Inflates every layout through its binding class, so a layout that lacks a bound view or holds the wrong type fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    UtilsManager.init(RuntimeEnvironment.getApplication());
    // The inflater carries AppTheme, so layouts that refer to theme attributes resolve them; a
    // bare application context would lack them.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    // The path is relative to the working directory and points at the compiled classes under
    // target/classes.
    File dir = new File("target/classes/cn/elnora/hbzw/databinding");
    List<String> failures = new ArrayList<>();
    int count = 0;
    for (String name : dir.list()) {
      // Nested class files such as FooBinding$1.class end in "$1.class", so this filter skips them
      // and keeps only the binding classes themselves.
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      // Removing ".class" gives the simple name, so FooBinding.class loads as
      // cn.elnora.hbzw.databinding.FooBinding.
      Class<?> type = Class.forName("cn.elnora.hbzw.databinding." + name.replace(".class", ""));
      count++;
      try {
        // inflate is static, so invoke gets null as its receiver.
        ViewBinding binding =
            (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        View root = binding.getRoot();
        assertNotNull(root);
      } catch (InvocationTargetException e) {
        failures.add(type.getSimpleName() + ": " + e.getCause());
      }
    }
    assertTrue("no binding classes found", count > 0);
    // The message lists each failing binding on its own line.
    assertEquals(String.join("\n", failures), 0, failures.size());
  }
}
