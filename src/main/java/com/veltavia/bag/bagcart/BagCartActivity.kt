/*
 * Hosts the bag screen as a standalone activity: it binds its layout to the view model and then
 * places the routed bag fragment, with its back button on, into the container.
 */
package com.veltavia.bag.bagcart

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FragmentUtils
import com.veltavia.bag.BR
import com.veltavia.bag.R
import com.veltavia.bag.bagcart.vm.BagCartActivityVM
import com.veltavia.bag.databinding.BagActivityBagCartBinding
import com.veltavia.bagservice.RouterBagPath
import com.veltavia.core.base.BaseActivity

@Route(path = RouterBagPath.PAGER_BAG_ACTIVITY)
class BagCartActivity : BaseActivity<BagActivityBagCartBinding,BagCartActivityVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.bag_activity_bag_cart
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Unlike getBagFragment, this casts without a fallback, so a route that resolves to null
     * throws here.
     */
    override fun initData() {
        super.initData()
        //加载带返回按钮的 BagFragment
        val fragment = ARouter.getInstance()
                .build("/bag/bag")
                .withBoolean("/bag/bag", true)
                .navigation() as Fragment
        // The last argument keeps the fragment visible once it is added.
        FragmentUtils.add(supportFragmentManager,
                fragment,
                R.id.bagContainer,
                false
        )
    }

}
