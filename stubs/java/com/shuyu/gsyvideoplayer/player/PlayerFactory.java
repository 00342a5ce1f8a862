// Stand-in for GSYVideoPlayer's PlayerFactory (library not served): the player class chosen at start-up
// (Exo2PlayerManager, on media3, unless another one is set); each preparation gets a new player.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public final class PlayerFactory {

    private static Class<? extends IPlayerManager> sPlayManager = Exo2PlayerManager.class;

    private PlayerFactory() {
    }

    public static synchronized void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayManager = playManager;
    }

    public static synchronized IPlayerManager getPlayManager() {
        try {
            return sPlayManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + sPlayManager, e);
        }
    }
}
