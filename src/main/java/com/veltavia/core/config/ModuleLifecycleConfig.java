package com.veltavia.core.config;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the IModuleInit of every module, in the order of MODULE_INITS (the base library first).
 * The modules are found by class name, so a module that is not part of the app is skipped.
 */
public class ModuleLifecycleConfig {
    /** 各模块的初始化类 */
    private static final String[] MODULE_INITS = {
            "com.veltavia.core.BaseLibInit",
            "com.veltavia.coreres.CorePubResLibInit",
    };

    private static final ModuleLifecycleConfig INSTANCE = new ModuleLifecycleConfig();

    public static ModuleLifecycleConfig getInstance() {
        return INSTANCE;
    }

    private List<IModuleInit> mModules;

    private synchronized List<IModuleInit> modules() {
        if (mModules == null) {
            List<IModuleInit> modules = new ArrayList<>();
            for (String name : MODULE_INITS) {
                try {
                    modules.add((IModuleInit) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ClassNotFoundException e) {
                    // this module is not in the app
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + name, e);
                }
            }
            mModules = modules;
        }
        return mModules;
    }

    /**
     * 初始化组件-靠前
     */
    public void initModuleAhead(Application application) {
        for (IModuleInit module : modules()) {
            module.onInitAhead(application);
        }
    }

    /**
     * 初始化组件-靠后
     */
    public void initModuleLow(Application application) {
        for (IModuleInit module : modules()) {
            module.onInitLow(application);
        }
    }
}
