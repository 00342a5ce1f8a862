package com.alibaba.android.arouter.core;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

/**
 * ARouter.init() with the route tables registered first, as ARouter's arouter-register Gradle plugin
 * does inside LogisticsCenter.loadRouterMap(). Without it ARouter.init() looks for the tables by
 * scanning the APK's dex files, which finds none on the JVM (Robolectric). Lives in ARouter's package
 * because Warehouse is package-private. BaseLibInit.initRouter calls RouteTables.init(application).
 */
public final class RouteTables {
    /** Where kapt (AROUTER_MODULE_NAME=app) puts the app's tables. */
    private static final String APP_TABLES = "com.alibaba.android.arouter.routes.ARouter$$";
    private static Application initialisedWith;

    private RouteTables() {
    }

    public static synchronized void init(Application application) {
        if (initialisedWith != null && initialisedWith != application) {
            // Robolectric: a new Application for every test, while ARouter's static state lives on in
            // the sandbox. destroy() clears ARouter's init flag, so init() below takes the new
            // Application as the context of context-less navigations.
            ARouter.getInstance().destroy();
        }
        load();
        ARouter.init(application);
        initialisedWith = application;
    }

    /** arouter-api's own tables and the app's, before ARouter.init(). */
    private static void load() {
        // On ART ARouter's dex scan finds the same tables, and a second interceptor table would throw
        // "More than one interceptors use same priority".
        if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
            return;
        }
        new ARouter$$Root$$arouterapi().loadInto(Warehouse.groupsIndex);
        new ARouter$$Providers$$arouterapi().loadInto(Warehouse.providersIndex);
        // kapt writes a table only when the compiled packages hold a @Route (Root, Providers) or an
        // @Interceptor (Interceptors), so the app's are looked up by name
        IRouteRoot root = appTable("Root$$app");
        if (root != null) {
            root.loadInto(Warehouse.groupsIndex);
        }
        IProviderGroup providers = appTable("Providers$$app");
        if (providers != null) {
            providers.loadInto(Warehouse.providersIndex);
        }
        // interceptorsIndex refuses a priority twice (the other indexes are plain maps)
        IInterceptorGroup interceptors = appTable("Interceptors$$app");
        if (interceptors != null && Warehouse.interceptorsIndex.isEmpty()) {
            interceptors.loadInto(Warehouse.interceptorsIndex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T appTable(String name) {
        try {
            return (T) Class.forName(APP_TABLES + name).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the route table " + name, e);
        }
    }
}
