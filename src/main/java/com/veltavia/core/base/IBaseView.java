package com.veltavia.core.base;

/**
 * The set-up steps every page (BaseActivity, BaseFragment) runs in order when it is created:
 * initParam, initToolbar, initData, initViewObservable, then loadData through its initLoadData.
 */
public interface IBaseView {
    /**
     * 读取页面参数（路由注入等）
     */
    void initParam();

    /**
     * 初始化标题栏
     */
    void initToolbar();

    /**
     * 初始化界面数据
     */
    void initData();

    /**
     * 注册 ViewModel 事件的观察者
     */
    void initViewObservable();

    /**
     * 请求页面的远程数据
     */
    void loadData();
}
