/*
 * View model for the home screen: loads the home tabs and the search hot words into observable
 * lists, and tells the view through single-fire events when they are ready. Network subscriptions
 * are handed to addSubscribe, and both event-bus subscribers are added in registerRxBus and
 * removed in removeRxBus. Each resume reloads the hot words and runs any pending push task, which
 * is also run whenever a TaskEvent arrives. Click handlers open search or messages and log a
 * tracking event, and a notification prompt dialog is shown at most once at a time.
 */
package com.veltavia.home.home.vm;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ExceptionType;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseHomeNavigatorEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.notification.TaskEvent;
import com.veltavia.coreres.notification.TaskHelper;
import com.veltavia.coreres.notification.TaskParams;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.dialog.NotificationEnableDialog;
import com.veltavia.home.home.model.HomeModel;
import com.veltavia.mainservice.events.RepeatClickTabEvent;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.params.SearchParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeVM extends BaseViewModel {

  private HomeModel mModel = new HomeModel();
  public UIChangeLaunchObservable mUc = new UIChangeLaunchObservable();

  public ObservableParcelable<ResponseSearchHotWordEntity> mSearchHotWordEntity = new ObservableParcelable<>();
  public ObservableArrayList<ResponseSearchHotWordEntity> mSearchHotWordEntities = new ObservableArrayList<>();

  public ObservableArrayList<ResponseHomeNavigatorEntity> mHomeNavigatorEntities = new ObservableArrayList<>();

  private NotificationEnableDialog notificationEnableDialog;

  public static class UIChangeLaunchObservable{
    /**
     * Fired after each hot-word request, whether it succeeds or fails.
     */
    public SingleLiveEvent<Void> mSearchHotWordEvent = new SingleLiveEvent<>();
    /**
     * Fired when the first tab is clicked again.
     */
    public SingleLiveEvent<Void> mAutoRefreshOrTopEvent = new SingleLiveEvent<>();
  }

  private ArrayList<LocalMedia> resultAll = new ArrayList<>();

  public void requestHomeNavigator(){
    // Two separate observers are built; each one clears and refills the tab list on success, so
    // the last success wins.
    mModel.requestHomeTab(
      getHomeTabResponseObserver(),
      getHomeTabResponseObserver()
    );
  }

  private ResponseObserver<List<ResponseHomeNavigatorEntity>> getHomeTabResponseObserver(){
    return new ResponseObserver<List<ResponseHomeNavigatorEntity>>() {
      @Override public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        addSubscribe(d);
      }

      @Override public void onSuccess(List<ResponseHomeNavigatorEntity> t) {
        mHomeNavigatorEntities.clear();
        mHomeNavigatorEntities.addAll(t);
        // A successful load ends any refresh in progress and switches the page to its content
        // view.
        getUCRefresh().getMRefreshStatusEvent().setValue(true);
        getUCPageStatus().getMPageShowContent().call();
      }

      @Override public void onFailed(int errorCode, String msg) {
        // The error page only shows when the list is still empty and the failure is not a cache
        // read, so tabs already loaded stay on screen.
        if (ExceptionType.CACHE_READ_FAILED.CODE != errorCode && CollectionUtils.isEmpty(mHomeNavigatorEntities)){
          getUCPageStatus().getMPageErrorEvent().call();
        }
      }
    };
  }

  private RxBusSubscriber<TaskEvent> mTaskEventRxBusSubscriber;
  private RxBusSubscriber<RepeatClickTabEvent> mRepeatClickTabEventSubscriber;

  @Override
  public void registerRxBus() {
    super.registerRxBus();
    mTaskEventRxBusSubscriber = new RxBusSubscriber<TaskEvent>() {
      // Every TaskEvent runs handlePushTask again, which picks up the task that is now pending.
      @Override protected void onEvent(TaskEvent t) {
        handlePushTask();
      }
    };
    RxSubscriptions.add(mTaskEventRxBusSubscriber);
    RxBus.getDefault().toObservable(TaskEvent.class)
      .subscribe(mTaskEventRxBusSubscriber);

    mRepeatClickTabEventSubscriber = new RxBusSubscriber<RepeatClickTabEvent>() {
      @Override
      protected void onEvent(RepeatClickTabEvent t) {
        // Only a repeat click on the tab at position 0 triggers the refresh-or-scroll-to-top
        // event.
        if (t!=null&&t.position==0){
          mUc.mAutoRefreshOrTopEvent.call();
        }
      }
    };
    RxSubscriptions.add(mRepeatClickTabEventSubscriber);
    RxBus.getDefault().toObservable(RepeatClickTabEvent.class)
      .subscribe(mRepeatClickTabEventSubscriber);
  }

  @Override
  public void removeRxBus() {
    super.removeRxBus();
    // The same subscriber instances added in registerRxBus are removed, so registerRxBus must have
    // run first.
    RxSubscriptions.remove(mTaskEventRxBusSubscriber);
    RxSubscriptions.remove(mRepeatClickTabEventSubscriber);
  }

  @Override
  public void onResume() {
    super.onResume();
    requestHotSearch();
    handlePushTask();
  }

  private void handlePushTask() {
    TaskParams task = TaskHelper.getInstance().getTask();
    if (task != null) {
      // The task is removed before routing so it is handled only once, even if parsing or routing
      // fails.
      TaskHelper.getInstance().removeTask(task);
      String param = task.additionalJsonStr;
      if (!StringUtils.isEmpty(param)) {
        // The task's extra JSON is read as an advert entity, and routing happens only if it parses
        // to a non-null entity.
        ResponseAdvertEntity entity = JSON.parseObject(param, ResponseAdvertEntity.class);
        if (entity != null) {
          RouterUtils.router(entity);
        }
      }
    }
  }

  public void requestHotSearch(){
    mModel.requestHotSearch(2, new ResponseObserver<List<ResponseSearchHotWordEntity>>() {
      @Override public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        addSubscribe(d);
      }

      @Override public void onSuccess(List<ResponseSearchHotWordEntity> t) {
        // An empty result keeps the previous words; otherwise the list is replaced and the first
        // word becomes the hint.
        if (CollectionUtils.isNotEmpty(t)){
          mSearchHotWordEntities.clear();
          mSearchHotWordEntities.addAll(t);
          mSearchHotWordEntity.set(t.get(0));
        }
        mUc.mSearchHotWordEvent.call();
      }

      @Override public void onFailed(int errorCode, String msg) {
        mUc.mSearchHotWordEvent.call();
      }
    });
  }



  public void onClickSearchGoods(View v){
    // The current hint may be null if no hot words have loaded yet; it is passed to search as JSON
    // along with the source page name.
    ResponseSearchHotWordEntity responseSearchHotWordEntity = mSearchHotWordEntity.get();
    SearchParams params = new SearchParams();
    params.arLastPageName="homepage";
    params.mHintSearchKeywordJson=JSON.toJSONString(responseSearchHotWordEntity);
    SearchServiceProvider.INSTANCE.startSearch(params);
    UbrSpmLog.addEvent(SpmConstant.getHomeTopSearch());
  }

  public void onClickMessage(View v){
    MineServiceProvider.INSTANCE.startMessage();
    UbrSpmLog.addEvent(SpmConstant.getHomeTopMessage());
  }

  public void showNotificationEnable(Activity activity) {

    // The dialog is created lazily with the given activity, and the dismiss listener clears the
    // field, so the next call after a dismiss builds a new dialog.
    if (notificationEnableDialog == null) {
      notificationEnableDialog = new NotificationEnableDialog(activity);
      notificationEnableDialog
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            notificationEnableDialog = null;
          }
        });
    }
    // A call while the dialog is already open does nothing.
    if (!notificationEnableDialog.isShowing()) {
      notificationEnableDialog.show();
    }
  }
}
