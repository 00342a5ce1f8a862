/*
 * Holds the page's binding, which lives from onCreateView to onDestroyView, and its view model,
 * which is scoped to the fragment and so survives view recreation. Each new view rewires
 * everything to the view's lifecycle, so observers die with the view. onDestroyView undoes the
 * per-view state: the RxBus registration, the binding, the cached loading layout and the dialog.
 */
package com.veltavia.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.trello.rxlifecycle4.components.support.RxFragment;
import com.veltavia.core.R;
import com.veltavia.core.utils.AppUtils;
import com.veltavia.core.widgets.dialog.ProgressDialog;
import com.veltavia.loading.LoadingLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * The fragment counterpart of BaseActivity. Subclasses supply the layout and the binding variable
 * id; once the view exists the set-up runs in the same order as BaseActivity.onCreate: initParam
 * (in onCreate), binding and view model, the view model's UI events, initToolbar, initData,
 * initViewObservable, registerRxBus and initLoadData (which subclasses may hold back until the
 * fragment is first resumed).
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment implements IBaseView {
    /**
     * Null until onCreateView runs, and unbound again in onDestroyView.
     */
    public V binding;
    public VM viewModel;
    public int viewModelId;
    public TitleBar mTitleBar;

    private LoadingLayout mLoadingLayout;
    private ProgressDialog mDialog;
    private View mToolbar;
    private TextView mToolbarTitle;
    private TextView mToolbarRight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so it can only read arguments, not touch the binding.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the fragment manager adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first: every later step reads binding or viewModel.
        initViewDataBinding();
        registerUIChangeLiveDataCallBack();
        initToolbar();
        initData();
        initViewObservable();
        viewModel.registerRxBus();
        initLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // pairs with registerRxBus in onViewCreated; the views are released with the binding
        viewModel.removeRxBus();
        binding.unbind();
        // Forces getLoadingLayout to search the next view instead of returning a view from the
        // destroyed one.
        mLoadingLayout = null;
        dismissDialog();
        // Dropped so a recreated view builds a dialog with its own context.
        mDialog = null;
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 注入绑定
     */
    public abstract int initVariableId();

    /**
     * The page's view model; null creates one through ViewModelProvider from the second type
     * argument.
     */
    public VM initViewModel() {
        return null;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    public V getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding() {
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            // ViewModelProvider(this) scopes the instance to the fragment, so a recreated view
            // receives the same view model.
            viewModel = new ViewModelProvider(this).get((Class<VM>) viewModelClass());
        }
        binding.setVariable(viewModelId, viewModel);
        // LiveData in the layout follows the view's lifecycle
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Uses the fragment's lifecycle, not the view's. The registry brings an observer added
        // late up to the current state, so the view model's onCreate still runs.
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
    }

    /** The second type argument given to BaseFragment, found up the class hierarchy. */
    private Class<?> viewModelClass() {
        Class<?> type = getClass();
        while (type != null) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseFragment.class) {
                // Index 1 is VM. For class HomeFragment extends BaseFragment<HomeBinding, HomeVM>,
                // the result is HomeVM.
                Type vm = ((ParameterizedType) superType).getActualTypeArguments()[1];
                // An intermediate generic class passing VM through yields a type variable, not a
                // Class, so the loop stops and the result is BaseViewModel.class.
                if (vm instanceof Class) {
                    return (Class<?>) vm;
                }
                break;
            }
            type = type.getSuperclass();
        }
        return BaseViewModel.class;
    }

    /**
     * Observes the view model's page events (with the view's lifecycle).
     */
    private void registerUIChangeLiveDataCallBack() {
        LifecycleOwner owner = getViewLifecycleOwner();
        viewModel.getUC().showDialogEvent.observe(owner, this::showDialog);
        viewModel.getUC().dismissDialogEvent.observe(owner, v -> dismissDialog());
        viewModel.getUC().toastEvent.observe(owner, this::showToast);
        // Finish and back act on the host activity, not just on this fragment.
        viewModel.getUC().finishEvent.observe(owner, v -> requireActivity().finish());
        viewModel.getUC().onBackPressedEvent.observe(owner, v -> requireActivity().onBackPressed());
        viewModel.getUCRefresh().getMNoDataEvent().observe(owner, v -> showEmpty());
    }

    /**
     * 初始化标题栏：自定义 toolbar 与 TitleBar（若布局中有）
     */
    @Override
    public void initToolbar() {
        View root = binding.getRoot();
        // Each of these ids is optional; a layout without one gets null, and the matching set-up
        // is skipped.
        mToolbar = root.findViewById(R.id.toolbar);
        ImageView toolbarBackImage = root.findViewById(R.id.toolbar_back_image);
        mToolbarRight = root.findViewById(R.id.toolbar_right);
        mToolbarTitle = root.findViewById(R.id.toolbar_title);
        if (mToolbar != null) {
            // keeps the toolbar below the transparent status bar
            mToolbar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
        if (toolbarBackImage != null) {
            toolbarBackImage.setOnClickListener(v -> onClickBack());
        }
        if (mToolbarRight != null) {
            mToolbarRight.setOnClickListener(this::onClickRightText);
        }
        mTitleBar = root.findViewById(R.id.titleBar);
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(TitleBar titleBar) {
                    onClickBack();
                }

                @Override
                public void onRightClick(TitleBar titleBar) {
                    onClickRightText(titleBar);
                }
            });
        }
    }

    /**
     * 点击标题栏返回：关闭所在页面
     */
    public void onClickBack() {
        // Closes the whole host activity.
        requireActivity().finish();
    }

    public void onClickRightText(View view) {
    }

    public void setTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    public void setRightTitle(String title) {
        if (mToolbarRight != null) {
            mToolbarRight.setText(title);
        }
    }

    public void setRightTitleDrawable(@DrawableRes int resDraw) {
        if (mToolbarRight != null) {
            mToolbarRight.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(resDraw), null);
        }
    }

    @Override
    public void initViewObservable() {
        // These observers are how page-status events from the view model reach the loading layout,
        // so an override that skips super loses them.
        LifecycleOwner owner = getViewLifecycleOwner();
        viewModel.getUCPageStatus().getMPageShowContent().observe(owner, v -> showContent());
        viewModel.getUCPageStatus().getMPageErrorEvent().observe(owner, v -> showError());
        viewModel.getUCPageStatus().getMPageLoadingEvent().observe(owner, v -> showLoading());
        viewModel.getUCPageStatus().getMPageNotData().observe(owner, v -> showEmpty());
    }

    /**
     * 初始化刷新：联网时显示加载并请求数据，否则显示出错
     */
    public void initLoadData() {
        if (NetworkUtils.isConnected()) {
            showLoading();
            loadData();
        } else {
            // Offline, the error goes through the view model's event and reaches showError through
            // the observer in initViewObservable.
            viewModel.getUCPageStatus().getMPageErrorEvent().call();
        }
    }

    /**
     * The layout's R.id.loadingLayout, looked up once; retry runs initLoadData again.
     */
    public LoadingLayout getLoadingLayout() {
        // Before onCreateView, or for a layout with no loadingLayout, this returns null, and the
        // show methods do nothing.
        if (mLoadingLayout == null && binding != null) {
            mLoadingLayout = binding.getRoot().findViewById(R.id.loadingLayout);
            if (mLoadingLayout != null) {
                mLoadingLayout.setRetryListener(v -> initLoadData());
            }
        }
        return mLoadingLayout;
    }

    public void showContent() {
        LoadingLayout loadingLayout = getLoadingLayout();
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }

    public void showError() {
        LoadingLayout loadingLayout = getLoadingLayout();
        if (loadingLayout != null) {
            loadingLayout.showError();
        }
    }

    public void showEmpty() {
        LoadingLayout loadingLayout = getLoadingLayout();
        if (loadingLayout != null) {
            loadingLayout.showEmpty();
        }
    }

    public void showLoading() {
        LoadingLayout loadingLayout = getLoadingLayout();
        if (loadingLayout != null) {
            loadingLayout.showLoading();
        }
    }

    public void showToast(String toast) {
        AppUtils.show(toast);
    }

    /**
     * One progress dialog is reused while it shows; its dismissal tells the view model
     * (onRequestCancel).
     */
    public void showDialog(boolean canCancel) {
        if (mDialog == null) {
            // The first caller's canCancel is used to build the dialog; later calls update it
            // through setCanCancel.
            mDialog = new ProgressDialog(requireContext(), canCancel);
            // Fires on every dismissal, including dismissDialog and onDestroyView, not only when
            // the user cancels.
            mDialog.setOnDismissListener(dialog -> viewModel.onRequestCancel());
        }
        mDialog.setCanCancel(canCancel);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // The next showDialog builds a new dialog; if the dialog is not showing, it is kept.
            mDialog = null;
        }
    }
}
