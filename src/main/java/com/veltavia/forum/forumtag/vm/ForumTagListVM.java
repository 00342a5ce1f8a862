/*
 * Collects per-tab post totals for a tag screen. Each TagNumEvent arriving on RxBus stores its
 * count in tabNumMap under its tab position, then fires notifyTagNum. The subscriber is created in
 * registerRxBus and released in removeRxBus.
 */
package com.veltavia.forum.forumtag.vm;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.forum.forumtag.events.TagNumEvent;
import com.veltavia.forum.forumtag.model.ForumTagListModel;
import com.veltavia.forumservice.params.ForumTagParams;

public class ForumTagListVM extends BaseViewModel {

    private RxBusSubscriber<TagNumEvent> tagNumEventRxBusSubscriber;

    public ObservableParcelable<ForumTagParams> forumTagParams = new ObservableParcelable<>();

    private ForumTagListModel model;

    public ObservableMap<Integer,Integer> tabNumMap = new ObservableArrayMap<>();

    public ForumTagListVM() {
        model = new ForumTagListModel();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public static class UIChangeObservable {
        public SingleLiveEvent<Void> notifyTagNum = new SingleLiveEvent<>();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        RxSubscriptions.add(tagNumEventRxBusSubscriber = new RxBusSubscriber<TagNumEvent>() {
            @Override
            protected void onEvent(TagNumEvent tagNumEvent) {
                // A later event for the same position overwrites the earlier count. notifyTagNum
                // carries no value, so observers must read tabNumMap.
                tabNumMap.put(tagNumEvent.position,tagNumEvent.tagNum);
                uc.notifyTagNum.call();
            }
        });
        // The subscriber is added to RxSubscriptions before it subscribes, so removeRxBus can
        // release it by reference.
        RxBus.getDefault().toObservable(TagNumEvent.class).subscribe(tagNumEventRxBusSubscriber);

    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(tagNumEventRxBusSubscriber);
    }
}
