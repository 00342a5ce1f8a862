/*
 * Screen where the user confirms country, language and currency. It binds its layout to
 * ChooseLanguageVM as `viewModel`, and when loading data it asks the view model for the IP-based
 * country and the matched system language.
 */
package com.veltavia.main.launch.chooselanguage

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.veltavia.core.base.BaseActivity
import com.veltavia.main.BR
import com.veltavia.main.R
import com.veltavia.main.databinding.ActivityChooseLanguageBinding

@Route(path = "/main/chooseLanguage")
class ChooseLanguageActivity : BaseActivity<ActivityChooseLanguageBinding, ChooseLanguageVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_choose_language


    override fun initVariableId(): Int = BR.viewModel


    override fun initData() {
        super.initData()
    }

    override fun loadData() {
        super.loadData()
        viewModel.requestLocationByIp()

        // false means no progress dialog for this request, so only the IP lookup shows one.
        viewModel.requestLanguage(false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    /**
     * Super is not called, so Back never finishes this screen; it sends the user to the device
     * home screen instead.
     */
    override fun onBackPressed() {
        ActivityUtils.startHomeActivity()
    }
}
