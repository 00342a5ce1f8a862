// Stand-in for GSYVideoPlayer's CacheFactory (library not served): the cache manager class chosen at
// start-up; ProxyCacheManager unless another one is set.
package com.shuyu.gsyvideoplayer.cache;

/**
 * Keeps one cache manager until a different class is set, so setting the same class again keeps
 * it; a class without a no-argument constructor fails with IllegalStateException on the first get.
 */
public final class CacheFactory {

    private static Class<? extends ICacheManager> sCacheManager = ProxyCacheManager.class;
    private static ICacheManager sInstance;

    private CacheFactory() {
    }

    public static synchronized void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        if (sCacheManager != cacheManager) {
            sCacheManager = cacheManager;
            sInstance = null;
        }
    }

    public static synchronized ICacheManager getCacheManager() {
        if (sInstance == null) {
            if (sCacheManager == ProxyCacheManager.class) {
                sInstance = ProxyCacheManager.instance();
            } else {
                try {
                    sInstance = sCacheManager.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + sCacheManager, e);
                }
            }
        }
        return sInstance;
    }
}
