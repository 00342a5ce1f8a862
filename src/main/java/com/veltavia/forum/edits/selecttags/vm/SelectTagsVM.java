/*
 * View model for the tag-picking screen. It loads tag groups through SelectTagsModel into an
 * observable list and drives page and refresh state from the outcome. The view fills
 * cacheSelectedTags, and the confirm click checks it against a limit before handing it to
 * EditsManger and closing the screen.
 */
package com.veltavia.forum.edits.selecttags.vm;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableList;
import androidx.databinding.ObservableMap;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.SelectTagsEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.edits.EditsManger;
import com.veltavia.forum.edits.selecttags.model.SelectTagsModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class SelectTagsVM extends BaseViewModel {


    private SelectTagsModel model = new SelectTagsModel();
    /**
     * Selected tags keyed by a string; the view adds and removes entries, and onClickConfirm reads
     * the result.
     */
    public ObservableMap<String, ContentTagEntity> cacheSelectedTags = new ObservableArrayMap<String, ContentTagEntity>();
    /**
     * Tag groups shown by the screen; each successful load replaces its whole contents.
     */
    public ObservableList<SelectTagsEntity> cacheTags = new ObservableArrayList();


    /**
     * 请求标签
     */
    public void requestSelectTags() {

        model.requestSelectTags(new ResponseObserver<List<SelectTagsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the request with the view model so it can be disposed with it.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<SelectTagsEntity> response) {
                // Clearing before adding keeps a reload from appending duplicates of the previous
                // response.
                cacheTags.clear();
                cacheTags.addAll(response);
                // The refresh event fires on every success, whether or not the list is empty, so a
                // pull-to-refresh indicator stops in both cases.
                getUCRefresh().getMRefreshStatusEvent().call();
                if (CollectionUtils.isEmpty(response)) {
                    getUCPageStatus().getMPageNotData().call();
                } else {
                    getUCPageStatus().getMPageShowContent().call();
                }

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // A failure switches to the error page but leaves cacheTags as it was.
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }


    public void onClickConfirm(View view) {
        // Between one and nine selected tags are saved to EditsManger before closing. With ten or
        // more, a toast is shown and the screen stays open. With none, the screen closes without
        // calling setSelectContentTags, so any selection saved earlier stays in EditsManger.
        if (MapUtils.isNotEmpty(cacheSelectedTags) && cacheSelectedTags.size() <= 9) {
            EditsManger editsManger = EditsManger.getEditsManger();
            editsManger.setSelectContentTags(cacheSelectedTags);
            finish();
        } else {
            if (cacheSelectedTags.size() > 9) {
                showToast(StringUtils.getString(R.string.str_forum_edit_select_tags_no_more_than));
            } else {
                finish();
            }

        }

    }
}
