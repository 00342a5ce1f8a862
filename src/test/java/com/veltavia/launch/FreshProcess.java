package com.veltavia.launch;

import android.app.Application;

import androidx.work.impl.WorkManagerImpl;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric creates a new Application for every test but keeps the libraries' static state of the
 * previous one, while a phone starts each process fresh. Before each Application is created this
 * forgets what the libraries hold of the previous one: WorkManager (so that the application's
 * WorkManager.initialize runs as at a process start), and AndroidUtilCode's application, activity list
 * and cached SharedPreferences (it takes the new application when first used, and stored state does not
 * leak from one test into the next), and the app's AppDatabase. Registered in META-INF/services.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

  private static boolean exitGuarded;

  @Override
  public void onSetupApplicationState() {
    guardExit();
    try {
      staticField(WorkManagerImpl.class, "sDefaultInstance").set(null, null);
      WorkManagerImpl.setDelegate(null);
      Field utilsApp = staticField(Utils.class, "sApp");
      Application previous = (Application) utilsApp.get(null);
      if (previous != null) {
        Method unInit = Class.forName("com.blankj.utilcode.util.UtilsBridge").getDeclaredMethod("unInit", Application.class);
        unInit.setAccessible(true);
        unInit.invoke(null, previous);
        utilsApp.set(null, null);
      }
      ((Map<?, ?>) staticField(SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
      staticField(SPStaticUtils.class, "sDefaultSPUtils").set(null, null);
      // the app's own store, with the LiveData its screens observe: screens of an earlier test stay alive
      staticField(com.veltavia.core.db.AppDatabase.class, "sInstance").set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * On a phone the app's crash handler (BaseLibInit.initCrash) relaunches the app and kills its process;
   * here that process is the test JVM shared by every test. The app's exit is refused (the relaunch itself
   * still happens); the test runner's own exit is let through.
   */
  @SuppressWarnings("removal")
  private static synchronized void guardExit() {
    if (exitGuarded) return;
    exitGuarded = true;
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(java.security.Permission permission) {}

      @Override
      public void checkPermission(java.security.Permission permission, Object context) {}

      @Override
      public void checkExit(int status) {
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
          if (frame.getClassName().startsWith("com.blankj.utilcode.util.AppUtils")) {
            throw new SecurityException("the app asked the test JVM to exit (" + status + ")");
          }
        }
      }
    });
  }

  private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field;
  }
}
