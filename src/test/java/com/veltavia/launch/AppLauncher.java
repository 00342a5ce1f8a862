package com.veltavia.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, under Robolectric: the Application from the manifest (onCreate
 * runs every module's init), then the launcher activity (MAIN/LAUNCHER, or -Dlaunch.activity=<class>)
 * through resume; prints the resumed activity and its visible texts and draws the window into a PNG
 * (-Dlaunch.screenshot=<file.png>, default target/launch/screenshot.png). While the launcher's package
 * is not in the build yet it says so and stops after the application. Not part of the test suite (the
 * name matches none of Surefire's includes); run it with
 *
 *   mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("application: " + app.getClass().getName() + " (started)");

    Intent launch = launcherIntent(app);
    String launcher = launch.getComponent().getClassName();
    Class<? extends Activity> activityClass;
    try {
      activityClass = Class.forName(launcher).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      System.out.println("launcher: " + launcher + " is not in the build yet");
      return;
    }
    Robolectric.buildActivity(activityClass, launch).setup();
    shadowOf(Looper.getMainLooper()).idle();   // layout pass and anything posted during start-up

    Collection<Activity> resumed =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED);
    assertEquals(1, resumed.size());
    Activity top = resumed.iterator().next();
    System.out.println("resumed activity: " + top.getClass().getName());
    View decor = top.getWindow().getDecorView();
    for (String text : visibleTexts(decor, new ArrayList<>())) {
      System.out.println("  text: " + text);
    }
    File png = new File(System.getProperty("launch.screenshot", "target/launch/screenshot.png"));
    int colours = screenshot(decor, png);
    System.out.println("screenshot: " + png.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight()
        + ", " + colours + " colours)");
    assertTrue("blank screenshot", colours > 2);
  }

  private static Intent launcherIntent(Application app) {
    String requested = System.getProperty("launch.activity", "");
    if (!requested.isEmpty()) {
      return new Intent().setClassName(app, requested);
    }
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
    assertNotNull("no MAIN/LAUNCHER activity in the manifest", info);
    return main.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  private static List<String> visibleTexts(View view, List<String> out) {
    if (!view.isShown()) return out;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) out.add(text.toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) visibleTexts(group.getChildAt(i), out);
    }
    return out;
  }

  /** Draws the view into a bitmap and writes it as PNG; returns the number of distinct colours. */
  private static int screenshot(View view, File png) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    png.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Set<Integer> colours = new HashSet<>();
    for (int y = 0; y < bitmap.getHeight(); y += 2) {
      for (int x = 0; x < bitmap.getWidth(); x += 2) colours.add(bitmap.getPixel(x, y));
    }
    return colours.size();
  }
}
