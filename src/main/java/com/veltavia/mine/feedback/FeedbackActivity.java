/*
 * Runs the feedback form screen by keeping three events in the view model's uc object in step with
 * the widgets. The type chips, the picture grid and the text box feed uc.inputFeedbackType,
 * uc.feedbackListEvent and uc.inputFeedback. Observers on the two input events recompute the
 * submit button's selected look, and the list observer hands each new picture list to the grid
 * adapter. Tapping a picture item opens it full-size through the forum service, while tapping any
 * other item opens the gallery and puts the chosen image at the front of the shared list. A touch
 * outside the focused EditText hides the soft keyboard.
 */
package com.veltavia.mine.feedback;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.utils.GlideEngine;
import com.veltavia.coreres.utils.ImageFileCompressEngine;
import com.veltavia.coreres.utils.UriToFileSandBoxEngine;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.BigViewParams;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.databinding.ActivityFeedbackBinding;
import com.veltavia.mine.feedback.adapter.FeedbackPicAdapter;
import com.veltavia.mine.feedback.adapter.FeedbackTypeAdapter;
import com.veltavia.mine.feedback.entity.FeedbackPicShowEntity;
import com.veltavia.mine.feedback.enums.FeedbackTypeEnum;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/mine/feedback")
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, FeedbackVM> {
    private static final String TAG = "FeedbackActivity";

    /**
     * Created in initChoosePics; the list observer checks it for null, so a list set before that
     * point is skipped rather than crashing.
     */
    private FeedbackPicAdapter feedbackPicAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initFeedbackType();
        initChoosePics();
        initFeedbackInput();
    }

    private void initFeedbackType() {
        List<FeedbackTypeEnum> feedbackTypeList = new ArrayList<>();
        feedbackTypeList.add(FeedbackTypeEnum.APP_ISSUES);
        feedbackTypeList.add(FeedbackTypeEnum.SUGGESTION);
        feedbackTypeList.add(FeedbackTypeEnum.OTHERS);
        // The adapter gets the view model; nothing in this file sets uc.inputFeedbackType itself.
        FeedbackTypeAdapter adapter = new FeedbackTypeAdapter(feedbackTypeList, viewModel);
        // FlexboxLayoutManager wraps the type chips onto new rows by their width instead of using
        // fixed columns.
        binding.feedbackTypeList.setLayoutManager(new FlexboxLayoutManager(this));
        binding.feedbackTypeList.setAdapter(adapter);
    }

    private void initChoosePics() {
        // Three columns, so picked pictures fill rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.feedbackPicList.setLayoutManager(gridLayoutManager);
        // The 10 dp gap is converted to pixels so the spacing scales with screen density.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(AutoSizeUtils.dp2px(this, 10), false);
        gridSpaceItemDecoration.setNoShowSpace(0, 0);
        binding.feedbackPicList.addItemDecoration(gridSpaceItemDecoration);
        feedbackPicAdapter = new FeedbackPicAdapter(viewModel);
        binding.feedbackPicList.setAdapter(feedbackPicAdapter);
        feedbackPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Items are read from the adapter's live data, so a position always matches what
                // the list shows.
                MultiItemEntity multiItemEntity = (MultiItemEntity) baseQuickAdapter.getData().get(position);
                // Only FeedbackPicShowEntity items hold a picture; any other item type falls to
                // the else branch and opens the picker.
                if (multiItemEntity instanceof FeedbackPicShowEntity) {
                    BigViewParams params = new BigViewParams();
                    // A one-element list with position 0 makes the viewer show just the tapped
                    // picture.
                    params.strings = CollectionUtils.newArrayList(((FeedbackPicShowEntity)multiItemEntity).pic);
                    params.position = 0;
                    Activity currentActivity = ActivityUtils.getTopActivity();
                    // onArrival is empty, so nothing happens in this screen after navigating.
                    ForumServiceProvider.INSTANCE.startBigView(currentActivity, params, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }
                    });
                } else {
                    selectPics();
                }

            }
        });

        // Seeds the list with an empty mutable ArrayList; selectPics inserts into whatever list
        // this event holds and skips the insert when it is null.
        List<MultiItemEntity> listData = new ArrayList<>();
        viewModel.uc.feedbackListEvent.setValue(listData);
    }

    private void initFeedbackInput() {
        String numberFormat = StringUtils.getString(R.string.str_feedback_the_number_of_words_is_limited);
        // Shows the count for empty input before any typing has happened.
        binding.feedbackCharacterCount.setText(String.format(numberFormat, "0"));
        binding.feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input becomes "" and keeps submit off, and the
                // counter shows the trimmed length, e.g. "  hi " counts 2.
                String inputFeedback = s.toString().trim();
                viewModel.uc.inputFeedback.setValue(inputFeedback);
                String numberFormat = StringUtils.getString(R.string.str_feedback_the_number_of_words_is_limited);
                binding.feedbackCharacterCount.setText(String.format(numberFormat, inputFeedback.length()));
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.feedbackListEvent.observe(this, new Observer<List<MultiItemEntity>>() {
            @Override
            public void onChanged(List<MultiItemEntity> showEntities) {
                if (feedbackPicAdapter != null) {
                    // The pics-count view is handed over with the list on every change, including
                    // the first empty list.
                    feedbackPicAdapter.setListData(showEntities, binding.feedbackPicsCount);
                }
            }
        });
        viewModel.uc.inputFeedback.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateSubmit();
            }
        });
        viewModel.uc.inputFeedbackType.observe(this, new Observer<FeedbackTypeEnum>() {
            @Override
            public void onChanged(FeedbackTypeEnum feedbackTypeEnum) {
                updateSubmit();
            }
        });
    }

    /**
     * The selected state is only visual; FeedbackVM checks the same two conditions again when
     * submit is tapped. For example, text "abc" with no type chosen leaves it unselected.
     */
    private void updateSubmit() {
        String mInputFeedback = viewModel.uc.inputFeedback.getValue();
        FeedbackTypeEnum mFeedbackType = viewModel.uc.inputFeedbackType.getValue();
        if (!TextUtils.isEmpty(mInputFeedback) && mFeedbackType != null) {
            binding.feedbackSubmit.setSelected(true);
        } else {
            binding.feedbackSubmit.setSelected(false);
        }
    }

    private void selectPics() {
        // Only images can be picked, and they pass through the compress and sandbox engines before
        // the result comes back.
        PictureSelector.create(ActivityUtils.getTopActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new UriToFileSandBoxEngine())
                .setSelectionMode(1)
                .isWithSelectVideoImage(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty or null result, like onCancel, leaves the list untouched.
                        if (result!=null && result.size()>0) {
                            // Only the first selected item is used.
                            String path = result.get(0).getAvailablePath();
                            FeedbackPicShowEntity feedbackPicShowEntity = new FeedbackPicShowEntity();
                            feedbackPicShowEntity.pic = path;
                            List<MultiItemEntity> listData = viewModel.uc.feedbackListEvent.getValue();
                            if (listData!=null) {
                                // Inserting at index 0 puts the newest picture first, ahead of any
                                // items already in the list.
                                listData.add(0, feedbackPicShowEntity);
                            }
                            // The same list instance is set again so the observer fires and the
                            // adapter redraws; a null list is passed on as null.
                            viewModel.uc.feedbackListEvent.setValue(listData);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so the test runs once at the start of each gesture.
        if(ev.getAction()== MotionEvent.ACTION_DOWN){
            //点击屏幕其他位置时，隐藏软件盘
            if(isShouldHideKeyboard(getCurrentFocus(), ev)){
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event is always passed on, so child views still receive the touch after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    //判断当前点击的位置
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // on-screen bounds. Because the comparisons are strict, edges count as outside: with left
        // 100 and width 200, rawX 100 or 300 hides the keyboard and rawX 150 keeps it.
        if (v instanceof EditText) {
            int[] location = { 0, 0 };
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
