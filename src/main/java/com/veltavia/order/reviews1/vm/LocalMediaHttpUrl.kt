package com.veltavia.order.reviews1.vm

import com.luck.picture.lib.entity.LocalMedia

/**
 * The address a review medium got from its upload. PictureSelector's LocalMedia has no field for
 * it; its customData slot holds it, as coreres' picture upload does.
 */
var LocalMedia.httpUrl: String?
    get() = customData
    set(value) {
        customData = value
    }
