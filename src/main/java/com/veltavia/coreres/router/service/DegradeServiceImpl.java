/*
 * Registered with ARouter under the degrade-service path, so ARouter calls onLost whenever a
 * navigation matches no route.
 */
package com.veltavia.coreres.router.service;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;

/**
 *
 * Describe:没找到路由处理
 */
@Route(path = CorePubResPath.PAGE_DEGRADE_SERVICE)
public class DegradeServiceImpl implements DegradeService {


    @Override
    public void onLost(Context context, Postcard postcard) {
        // The context and postcard are ignored, so every missed route ends in the same
        // startNotFound call.
        CorePubResServiceProvider.INSTANCE.startNotFound();
    }

    @Override
    public void init(Context context) {

    }
}
