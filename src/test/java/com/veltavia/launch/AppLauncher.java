package com.veltavia.launch;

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

import com.blankj.utilcode.util.LanguageUtils;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.stub.server.ShopServerRule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, under Robolectric, against the shop server stand-in: the
 * Application from the manifest (onCreate runs every module's init), then the launcher activity
 * (MAIN/LAUNCHER, or -Dlaunch.activity=<class>) through resume, and each screen it hands on to (the
 * launcher opens the next one and closes); prints the screen it reaches and its visible texts and draws
 * the window into a PNG (-Dlaunch.screenshot=<file.png>, default target/launch/screenshot.png). A first
 * run reaches the guide pages; -Dlaunch.returning=true starts as a returning user (region, language and
 * currency chosen). While the launcher's package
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
    ShopServerRule.start();   // the shop server stand-in; the app's hosts now point at it
    if (Boolean.getBoolean("launch.returning")) {
      returningUser();
    }
    // the screens open, bottom to top: each screen the app starts is opened in turn, and a screen
    // that finishes leaves the stack (the launcher hands on to the next screen and closes)
    List<Activity> stack = new ArrayList<>();
    stack.add(Robolectric.buildActivity(activityClass, launch).setup().get());
    for (int step = 0; step < 8; step++) {
      List<Intent> started = startedMeanwhile();
      if (started.isEmpty()) break;
      for (Intent next : started) {
        stack.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
            next).setup().get());
      }
      for (Activity activity : new ArrayList<>(stack)) {
        if (activity.isFinishing()) {
          System.out.println("passed: " + activity.getClass().getName());
          stack.remove(activity);
        }
      }
    }
    for (Activity activity : stack) {
      System.out.println((activity == stack.get(stack.size() - 1) ? "resumed activity: " : "under it: ")
          + activity.getClass().getName());
      for (String text : visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>())) {
        System.out.println("  text: " + text);
      }
    }
    File png = new File(System.getProperty("launch.screenshot", "target/launch/screenshot.png"));
    View decor = stack.get(0).getWindow().getDecorView();
    int colours = screenshot(stack, png);
    System.out.println("screenshot: " + png.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight()
        + ", " + colours + " colours)");
    assertTrue("blank screenshot", colours > 2);
  }

  /** The activities the app starts within two seconds of its time (none if it starts none). */
  private static List<Intent> startedMeanwhile() {
    List<Intent> started = new ArrayList<>();
    for (int i = 0; i < 100; i++) {
      settle();
      for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
        started.add(next);
      }
      if (!started.isEmpty() && i > 10) break;   // a little longer, for what follows at once
    }
    return started;
  }

  /** Runs what the main looper has due, background answers included, and lets 20 ms pass. */
  private static void settle() {
    try {
      Thread.sleep(20);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
  }

  /** -Dlaunch.returning=true: not the first run, and region, language and currency already chosen. */
  private static void returningUser() {
    AppStore.isFistInstall();
    AppAreaData region = new AppAreaData();
    region.countryCode = "US";
    region.englishName = "United States";
    AppDatabase.getInstance().getAppAreaDao().saveCountryRegion(region);
    LocaleUtils.saveLanguageCode("en_US");
    LocaleUtils.saveCurrencyName("USD");
    LocaleUtils.saveCurrencyUnit("$");
    LocaleUtils.saveDataFormat("MM/dd/yyyy");
    LocaleUtils.setSaveLanguageCurrency();
    LanguageUtils.applyLanguage(Locale.US, false);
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

  /** Draws the screens, bottom to top, into a bitmap and writes it as PNG; returns the number of distinct colours. */
  private static int screenshot(List<Activity> stack, File png) throws Exception {
    View bottom = stack.get(0).getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    for (Activity activity : stack) {
      activity.getWindow().getDecorView().draw(canvas);
    }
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
