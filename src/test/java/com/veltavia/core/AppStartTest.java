package com.veltavia.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.core.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Checks under Robolectric that the manifest's application set BaseApplication.app to itself, and
 * that after start-up ARouter resolves its built-in autowired service path to an AutowiredService,
 * which needs the router to have been initialised.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  /** The manifest's application starts, and the base module's init set up the router with its tables. */
  @Test
  public void applicationStartsAndModuleInitRegistersTheRoutes() {
    assertSame(RuntimeEnvironment.getApplication(), BaseApplication.app);
    Object service = ARouter.getInstance().build("/arouter/service/autowired").navigation();
    assertTrue(service instanceof AutowiredService);
  }
}
