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
 * leak from one test into the next). Registered in META-INF/services.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

  @Override
  public void onSetupApplicationState() {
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
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field;
  }
}
