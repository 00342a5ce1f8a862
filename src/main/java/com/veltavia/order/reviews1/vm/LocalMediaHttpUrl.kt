package com.veltavia.order.reviews1.vm

import com.luck.picture.lib.entity.LocalMedia
import java.util.Collections
import java.util.WeakHashMap

/**
 * The address a review medium got from its upload. PictureSelector's LocalMedia has no field for
 * it, so it is kept beside the medium for as long as the medium lives.
 */
private val httpUrls: MutableMap<LocalMedia, String?> = Collections.synchronizedMap(WeakHashMap())

var LocalMedia.httpUrl: String?
    get() = httpUrls[this]
    set(value) {
        httpUrls[this] = value
    }
