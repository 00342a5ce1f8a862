package com.veltavia.core.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity

/**
 * Hosts one fragment, named by its canonical class name in the extra "fragment", with the extra
 * "bundle" as its arguments (BaseActivity.startContainerActivity). After a recreation the fragment
 * manager restores the fragment itself.
 */
class ContainerActivity : RxAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragmentName = intent.getStringExtra(FRAGMENT) ?: return finish()
            val fragment: Fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, fragmentName)
            fragment.arguments = intent.getBundleExtra(BUNDLE)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, fragmentName)
                .commit()
        }
    }

    companion object {
        private const val FRAGMENT = "fragment"
        private const val BUNDLE = "bundle"
    }
}
