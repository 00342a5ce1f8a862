package com.veltavia.coreres.widgets.decoration

import android.content.Context
import com.drake.brv.DefaultDecoration

/**
 * The app's divider for BRV lists, set up with method calls (orientation, start/end visibility,
 * divider width, which rows get it) instead of the divider{} DSL: BRV's DefaultDecoration.
 */
open class BrvDefaultDecoration(context: Context) : DefaultDecoration(context)
