package com.veltavia.coreres.widgets.emoji;

import android.content.Context;

/**
 * Start-up hook of the emoji support: keeps the application context for the emoji drawables
 * (EmojiHandler maps the "[Name]" codes to them).
 */
public final class AndroidEmoji {
    private static Context sContext;

    private AndroidEmoji() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
