/*
 * Contract shared by the bag facade and the routed provider: a provider lookup, a fragment built
 * from a showBack flag, and two launch calls.
 */
package com.veltavia.bagservice

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.callback.NavCallback

interface IBagService {

    fun getService():Any?

    fun getBagFragment(showBack:Boolean): Fragment

    fun startBagActivity()

    fun startBagActivity(context:Context, navigationCallback: NavCallback)
}
