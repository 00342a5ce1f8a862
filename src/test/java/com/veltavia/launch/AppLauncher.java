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
    Activity top = Robolectric.buildActivity(activityClass, launch).setup().get();
    // follow the start chain: a screen that opens the next one and closes gives way to it
    for (int step = 0; step < 5; step++) {
      Intent next = nextStarted(top);
      if (next == null || !top.isFinishing()) break;
      System.out.println("passed: " + top.getClass().getName());
      top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
          .setup().get();
    }
    settle();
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

  /** The activity started from this one within two seconds of the app's time, or null. */
  private static Intent nextStarted(Activity from) {
    for (int i = 0; i < 100; i++) {
      Intent next = shadowOf(from).getNextStartedActivity();
      if (next != null) return next;
      settle();
    }
    return null;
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
