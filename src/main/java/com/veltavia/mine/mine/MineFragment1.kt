/*
 * Hosts the mine screen as a data-binding fragment over MineVM, giving BaseFragment the
 * fragment_mine1 layout and the BR.viewModel variable id for binding.
 */
package com.veltavia.mine.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltavia.core.base.BaseFragment
import com.veltavia.mine.BR
import com.veltavia.mine.R
import com.veltavia.mine.databinding.FragmentMine1Binding
import com.veltavia.mine.mine.vm.MineVM

class MineFragment1 : BaseFragment<FragmentMine1Binding, MineVM>() {

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_mine1
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }
}
