/*
 * Generic base screen that ties a data-binding layout to a view model and turns the model's events
 * into UI actions. onCreate runs a fixed chain: it inflates the binding, gets the view model (a
 * subclass override, or one built from the second type argument) and observes the model's dialog,
 * toast, navigation and page-state events. It then sets up the toolbar and status bar and calls
 * initLoadData, which shows loading and calls loadData, or raises the error event when offline. A
 * LoadingLayout with id loadingLayout is looked up lazily and switches between content, error,
 * empty and loading views, and its retry runs initLoadData again. onDestroy dismisses the dialog,
 * calls removeRxBus on the model and unbinds.
 */
package com.veltavia.core.base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ResourceUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import com.veltavia.core.R
import com.veltavia.core.utils.AppUtils
import com.veltavia.core.widgets.dialog.ProgressDialog
import com.veltavia.loading.LoadingLayout
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.utils.ScreenUtils
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<V: ViewDataBinding, VM: BaseViewModel> : RxAppCompatActivity(), IBaseView {

    private var mLoadingLayout: LoadingLayout? = null
    private var mDialog: ProgressDialog? = null

    private val mParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    lateinit var binding: V
    /** 数据模型 */
    lateinit var viewModel: VM
    /** 模型id */
    var viewModelId: Int = 0

    var mTitleBar: TitleBar? = null
    /** 标题栏 */
    private var mToolbar: View? = null
    private var mToolbarBackImage: ImageView? = null
    private var mToolbarTitle: TextView? = null
    private var mToolbarRight: TextView? = null

    /**
     * Every Resources lookup first runs AutoSizeCompat's global density conversion; any exception
     * it throws is swallowed, so the unconverted Resources are still returned.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        try {
            AutoSizeCompat.autoConvertDensityOfGlobal(resources)
        } catch (e: Exception) {
        }
        return resources
    }

    /**
     * LanguageUtils receives the new base context only after the framework has attached it.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        LanguageUtils.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 不锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Order matters: binding and viewModel are lateinit and assigned only inside
        // initViewDataBinding, so any later step moved above it would throw on access; initParam
        // is the only hook that runs before them.
        initParam()
        initViewDataBinding(savedInstanceState)
        registerUIChangeLiveDataCallBack()
        initToolbar()
        initData()
        initViewObservable()
        viewModel.registerRxBus()

        // Runs after initViewObservable, so the page-error event raised when offline already has
        // an observer that calls showError once the activity starts.
        initLoadData()
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
        // removeRxBus and unbind run after super.onDestroy and rely on onCreate having completed
        // initViewDataBinding.
        viewModel.removeRxBus()
        binding.unbind()
    }

    /**
     * 初始化根布局
     * @return 布局layout的id
     */
    abstract fun initContentView(savedInstanceState: Bundle?): Int

    /**
     * 刷新布局
     */
    open fun refreshLayout() {
        // Re-binding the same variable id forces bound expressions that read the view model to
        // re-evaluate.
        binding.setVariable(viewModelId, viewModel)
    }

    override fun initParam() {}

    /**
     * 初始化ViewDataBinding
     */
    private fun initViewDataBinding(savedInstanceState: Bundle?) {
        // The layout id returned by the subclass is inflated and made the window content;
        // viewModelId must be read from initVariableId before the setVariable call below.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState))
        viewModelId = initVariableId()
        val type = javaClass.genericSuperclass
        // 未自定义ViewModel时，按第二个泛型参数创建
        viewModel = initViewModel() ?: ViewModelProvider(this).get((type as ParameterizedType).actualTypeArguments[1] as Class<VM>)
        binding.setVariable(viewModelId, viewModel)
        //让binding支持LiveData
        binding.lifecycleOwner = this
        //让ViewModel拥有View的生命周期感应
        lifecycle.addObserver(viewModel)
        //注入RxLifecycle生命周期
        viewModel.injectLifecycleProvider(this)
    }

    /**
     * Cached after the first successful lookup; if the layout has no loadingLayout view, it stays
     * null, the lookup repeats on every call and the show methods do nothing.
     */
    fun getLoadingLayout(): LoadingLayout? {
        if (mLoadingLayout == null) {
            mLoadingLayout = findViewById(R.id.loadingLayout)
            mLoadingLayout?.setRetryListener {
                initLoadData()
            }
        }

        return mLoadingLayout
    }

    /**
     * 初始化沉浸式状态栏
     */
    open fun initStatusBar() {
        ImmersionBar.with(this) //初始化，后续调用必须基于该函数调用之后
            .transparentStatusBar() //透明状态栏
            .navigationBarColor(R.color.c_white) //底部导航栏背景颜色
            .navigationBarDarkIcon(true) //底部导航栏图标颜色
            .statusBarDarkFont(true) //黑色状态栏图标
            .init() //初始化，必须调用该方法才会生效
    }

    /**
     * 初始化ToolBar
     */
    override fun initToolbar() {
        initStatusBar()
        mToolbar = findViewById(R.id.toolbar)
        mToolbarBackImage = findViewById(R.id.toolbar_back_image)
        mToolbarRight = findViewById(R.id.toolbar_right)
        mToolbarTitle = findViewById(R.id.toolbar_title)
        // The status bar is made transparent in initStatusBar, so the toolbar is padded down by
        // the status bar height to keep its content below it.
        mToolbar?.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        mToolbarBackImage?.setOnClickListener { onClickBack(it) }
        mToolbarRight?.setOnClickListener { onClickRightText(it) }

        mTitleBar = findViewById(R.id.titleBar)
        // Both the plain toolbar views and the TitleBar route to the same onClickBack and
        // onClickRightText; any of these views missing from the layout simply gets no listener.
        mTitleBar?.setOnTitleBarListener(object: OnTitleBarListener {
            override fun onRightClick(titleBar: TitleBar?) {
                super.onRightClick(titleBar)
                titleBar?.let { onClickRightText(it) }
            }

            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                titleBar?.let { onClickBack(it) }
            }
        })
    }

    /**
     * 点击标题栏返回监听
     */
    open fun onClickBack(view: View) {
        finish()
    }

    open fun setTitle(title: String) {
        mToolbarTitle?.text = title
    }

    open fun setRightTitle(title: String) {
        mToolbarRight?.text = title
    }

    open fun setRightTitleDrawable(@DrawableRes resDraw: Int) {
        // The drawable is placed at the end (right) of the text, at its intrinsic size.
        mToolbarRight?.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(resDraw), null)
    }

    open fun onClickRightText(view: View) {

    }

    /**
     * Maps the four page-state events from the view model onto the LoadingLayout states.
     */
    override fun initViewObservable() {
        viewModel.uCPageStatus.mPageShowContent.observe(this, Observer {
            showContent()
        })
        viewModel.uCPageStatus.mPageErrorEvent.observe(this, Observer {
            showError()
        })
        viewModel.uCPageStatus.mPageLoadingEvent.observe(this, Observer {
            showLoading()
        })
        viewModel.uCPageStatus.mPageNotData.observe(this, Observer {
            showEmpty()
        })
    }

    override fun loadData() {}

    /**
     * 初始化刷新
     */
    open fun initLoadData() {
        // When offline, loadData is skipped and only the error event fires, which shows the error
        // view; the retry listener brings control back here.
        if (NetworkUtils.isConnected()) {
            showLoading()
            // 获取远程数据
            loadData()
        } else {
            viewModel.uCPageStatus.mPageErrorEvent.call()
        }
    }

    /**
     * 显示内容视图
     */
    open fun showContent() {
        getLoadingLayout()?.showContent()
    }

    /**
     * 显示加载失败视图
     */
    open fun showError() {
        getLoadingLayout()?.showError()
    }

    /**
     * 显示空内容视图
     */
    open fun showEmpty() {
        getLoadingLayout()?.showEmpty()
    }

    /**
     * 显示加载视图
     */
    open fun showLoading() {
        getLoadingLayout()?.showLoading()
    }

    /**
     * 显示Toast
     */
    open fun showToast(toast: String) {
        AppUtils.show(toast)
    }

    /**
     * 显示提示
     */
    open fun showDialog(canCancel: Boolean) {
        // One dialog is reused while it exists; its dismiss listener calls onRequestCancel on the
        // view model, including when the user cancels it.
        if (mDialog == null) {
            mDialog = ProgressDialog(this, canCancel).apply {
                setOnDismissListener {
                    viewModel.onRequestCancel()
                }
            }
        }

        // Applied on every call, so a reused dialog takes the latest cancel flag.
        mDialog?.setCanCancel(canCancel)

        mDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * 关闭提示
     */
    open fun dismissDialog() {
        mDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                // mDialog is cleared only when it was showing, so the next showDialog builds a
                // fresh dialog with its own listener.
                mDialog = null
            }
        }
    }

    /**
     * 注册 ViewModel 与View的契约UI回调事件
     */
    private fun registerUIChangeLiveDataCallBack() {
        //加载对话框显示
        viewModel.getUC().showDialogEvent.observe(this, Observer {
            // The event payload is force-unwrapped as the cancel flag, so a null value throws.
            showDialog(it!!)
        })
        //加载对话框消失
        viewModel.getUC().dismissDialogEvent.observe(this, Observer {
            dismissDialog()
        })
        //Toast
        viewModel.getUC().toastEvent.observe(this, Observer {
            showToast(it)
        })

        //关闭界面
        viewModel.getUC().finishEvent.observe(this, Observer {
            finish()
        })
        //关闭上一层
        viewModel.getUC().onBackPressedEvent.observe(this, Observer {
            onBackPressed()
        })

        // 空布局
        viewModel.uCRefresh.mNoDataEvent.observe(this, Observer {
            // A no-data event from the refresh channel shows the empty view, the same as the
            // page-status empty event.
            showEmpty()
        })

        //跳入ContainerActivity
        viewModel.getUC().startContainerActivityEvent.observe(this, Observer { params ->
            val canonicalName = params[BaseViewModel.ParameterField.CANONICAL_NAME] as String?
            val bundle = params[BaseViewModel.ParameterField.BUNDLE] as Bundle?
            startContainerActivity(canonicalName!!, bundle)
        })
        //跳入新界面
        viewModel.getUC().startActivityEvent.observe(this, Observer { params ->
            val clz = params[BaseViewModel.ParameterField.CLASS] as Class<*>?
            val bundle = params[BaseViewModel.ParameterField.BUNDLE] as Bundle?
            startActivity(clz!!, bundle)
        })
    }

    /**
     * 注入绑定
     */
    abstract fun initVariableId(): Int

    /**
     * 注入绑定
     */
    open fun initViewModel(): VM? { return null }


    override fun initData() {}

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    fun startActivity(clz: Class<*>) {
        startActivity(Intent(this, clz))
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        // Bundle entries are merged into the intent's own extras; a null bundle starts the
        // activity with no extras.
        val intent = Intent(this, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * 跳转容器页面
     *
     * @param canonicalName 规范名
     */
    fun startContainerActivity(canonicalName: String) {
        startContainerActivity(canonicalName, null)
    }

    /**
     * 跳转容器页面
     *
     * @param canonicalName 规范名
     * @param bundle        跳转携带的信息
     */
    fun startContainerActivity(canonicalName: String, bundle: Bundle?) {
        // ContainerActivity gets the fragment's canonical name under the key "fragment" and the
        // bundle nested as a single extra under "bundle", unlike startActivity, which merges the
        // extras.
        val intent = Intent(this, ContainerActivity::class.java)
        intent.putExtra("fragment", canonicalName)
        if (bundle != null) {
            intent.putExtra("bundle", bundle)
        }
        startActivity(intent)
    }

}
