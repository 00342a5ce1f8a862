/*
 * Post editor screen opened through the forum edit route. It reads ForumEditParams and, when
 * opened from a share, seeds the shared EditsManger caches with the shared image, goods id, tags
 * and description. It then shows the selected media in a horizontal list, along with a text length
 * counter, a tag line and a goods count. Every one of these views is redrawn from the caches: the
 * media list after a deletion or an image update signalled by the view model, and the tags and
 * goods count on each resume. Leaving through back asks for confirmation, and confirming clears
 * the caches.
 */
package com.veltavia.forum.edits;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivityForumEditBinding;
import com.veltavia.forum.edits.adapter.EmptyEntity;
import com.veltavia.forum.edits.adapter.PicEntity;
import com.veltavia.forum.edits.adapter.SelectPicAdapter;
import com.veltavia.forum.edits.adapter.VideoEntity;
import com.veltavia.forum.edits.vm.ForumEditVM;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.BigViewParams;
import com.veltavia.forumservice.params.ForumEditParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/forum/forumEdit")
public class ForumEditActivity extends BaseActivity<ActivityForumEditBinding, ForumEditVM> {

    @Autowired(name = "/forum/forumEdit")
    public ForumEditParams forumEditParams;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_forum_edit;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Injection must run here, before initData reads forumEditParams.
        ARouter.getInstance().inject(this);
    }

    private SelectPicAdapter selectPicAdapter;

    /**
     * Reused across onResume calls to build the tag text.
     */
    private StringBuilder stringBuilder = new StringBuilder();


    @Override
    public void initData() {
        super.initData();

        // Passed to the view model even when null.
        viewModel.forumEditParams.set(forumEditParams);


        if (forumEditParams != null) {
            // Only a share launch with a non-empty JSON payload pre-fills the editor; other
            // launches keep whatever the caches already hold.
            if (forumEditParams.isFromShareChannel && !StringUtils.isEmpty(forumEditParams.shareJsonStr)) {
                ShareEntity share = JSONObject.parseObject(forumEditParams.shareJsonStr, ShareEntity.class);
                if (share != null) {
                    List<LocalMedia> selectPicList = new ArrayList<>();
                    // The shared image becomes the single selected media item, marked as JPEG and
                    // pointing at the share's local file path.
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setMimeType("image/jpeg");
                    localMedia.setPath(share.imageLocalPath);
                    selectPicList.add(localMedia);

                    Map<String, ResponseGoodsEntity> map = new HashMap<>();
                    // Only the goods id is known here, so its value is null; the map size still
                    // drives the goods count that initInput shows, here 1.
                    map.put(share.id, null);

                    viewModel.requestDetail(share.id,false);

                    Map<String, ContentTagEntity> contentTagEntityMap = new HashMap<>();
                    // Tags are keyed by category plus id, the same key setSelectContentTags builds
                    // for itself.
                    CollectionUtils.forAllDo(share.tags, new CollectionUtils.Closure<ContentTagEntity>() {
                        @Override
                        public void execute(int i, ContentTagEntity entity) {
                            ContentTagEntity tagEntity = entity;
                            contentTagEntityMap.put(tagEntity.category + tagEntity.id, entity);
                        }
                    });
                    // Writing the caches before initSelectPicRecycleView and initInput lets both
                    // read this selection on their first draw.
                    EditsManger.getEditsManger().setSelectGoods(map);
                    EditsManger.getEditsManger().setSelectContentTags(contentTagEntityMap);
                    EditsManger.getEditsManger().setSelectMedia(selectPicList);
                    viewModel.inputContent.set(share.description);
                }
            }
        }



        initSelectPicRecycleView();

        initInput();
    }

    private void initSelectPicRecycleView() {

        selectPicAdapter = new SelectPicAdapter();

        UniversalItemDecoration.ColorDecoration firstDecoration = new UniversalItemDecoration.ColorDecoration();
        firstDecoration.left = AutoSizeUtils.dp2px(this, 20);
        firstDecoration.right = AutoSizeUtils.dp2px(this, 4);

        UniversalItemDecoration.ColorDecoration endDecoration = new UniversalItemDecoration.ColorDecoration();
        endDecoration.left = AutoSizeUtils.dp2px(this, 4);
        endDecoration.right = AutoSizeUtils.dp2px(this, 20);

        UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        decoration.left = AutoSizeUtils.dp2px(this, 4);
        decoration.right = AutoSizeUtils.dp2px(this, 4);

        // Outer ends get 20dp and neighbours are 8dp apart, since each inner edge adds 4dp.
        // Position 0 is tested first, so a lone item gets 20dp on the left and 4dp on the right.
        binding.selectPicRecycleView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                if (position == 0) {
                    return firstDecoration;
                } else if (position == (selectPicAdapter.getItemCount() - 1)) {
                    return endDecoration;
                } else {
                    return decoration;
                }
            }
        });
        binding.selectPicRecycleView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        binding.selectPicRecycleView.setAdapter(selectPicAdapter);

        selectPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapters, View view, int positions) {
                // Adapter data mixes the add placeholder EmptyEntity, pictures and videos; the
                // tapped item's type picks the action, and video taps do nothing.
                List<Object> objects = selectPicAdapter.getData();
                Object object = objects.get(positions);
                if (object instanceof EmptyEntity) {
                    viewModel.selectImage();
                } else if (object instanceof PicEntity) {
                    List<String> urls = new ArrayList<>();
                    // Only pictures are collected for the viewer, and the tapped adapter position
                    // is passed unchanged as its start index.
                    for (int index = 0; index < objects.size(); index++) {
                        Object one = objects.get(index);
                        if (one instanceof PicEntity) {
                            PicEntity oneEntity = (PicEntity) one;
                            urls.add(oneEntity.localMedia.getAvailablePath());
                        }
                    }
                    BigViewParams bigViewParams = new BigViewParams();
                    bigViewParams.position = positions;
                    bigViewParams.strings = urls;
                    ForumServiceProvider.INSTANCE.startBigView(ForumEditActivity.this, bigViewParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });

                } else if (object instanceof VideoEntity) {

                }
            }
        });

        selectPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                if (view.getId() == R.id.picDelete) {
                    // The adapter position is used directly as the cache index, which relies on
                    // pictures sitting in cache order from position 0; the list is then rebuilt
                    // from the trimmed cache.
                    EditsManger.getEditsManger().removeMedia(position);
                    selectPicAdapter.setListData(EditsManger.getEditsManger().getCacheSelectedMedia());
                }
            }
        });


        // The first fill comes from the cache, so media seeded in initData or kept from an earlier
        // session appear at once.
        selectPicAdapter.setListData(EditsManger.getEditsManger().getCacheSelectedMedia());
    }


    private void initInput() {
        String format = StringUtils.getString(R.string.str_forum_edit_input_num);
        // The counter starts at 0 and then shows the full text length after each edit, e.g. 12
        // characters typed fills the format with 12.
        binding.inputNum.setText(StringUtils.format(format, 0));
        binding.inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.inputNum.setText(StringUtils.format(format, s.length()));
            }
        });

        // No goods leaves the hint empty; otherwise the count fills the format, e.g. one shared
        // item gives 1.
        if (EditsManger.getEditsManger().getCacheSelectedGoods().size() == 0) {
            viewModel.productNum.set("");
        } else {
            String productNumHint = StringUtils.getString(R.string.str_forum_edit_products_hint);
            viewModel.productNum.set(StringUtils.format(productNumHint, EditsManger.getEditsManger().getCacheSelectedGoods().size()));
        }
    }


    /**
     * Rebuilds the tag line and goods count from the caches on every resume, so changes written to
     * EditsManger while this screen was hidden show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, ContentTagEntity> contentTagEntityMap = EditsManger.getEditsManger().getCacheSelectedContentTags();
        // Emptied first so tag names do not pile up across resumes.
        stringBuilder.delete(0, stringBuilder.length());
        if (MapUtils.isNotEmpty(contentTagEntityMap)) {
            for (Map.Entry<String, ContentTagEntity> entry : contentTagEntityMap.entrySet()) {
                ContentTagEntity tagEntity = entry.getValue();
                // Each name is followed by a space, so tags A and B give "A B " with a trailing
                // space; the order follows HashMap iteration and is not fixed.
                stringBuilder.append(tagEntity.name)
                        .append(" ");
            }
        }
        viewModel.tagsStr.set(stringBuilder.toString());

        if (EditsManger.getEditsManger().getCacheSelectedGoods().size() == 0) {
            viewModel.productNum.set("");
        } else {
            String productNumHint = StringUtils.getString(R.string.str_forum_edit_products_hint);
            viewModel.productNum.set(StringUtils.format(productNumHint, EditsManger.getEditsManger().getCacheSelectedGoods().size()));
        }
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Redraws the media list from the cache whenever the view model fires this event.
        viewModel.getUic().updateImageEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                selectPicAdapter.setListData(EditsManger.getEditsManger().getCacheSelectedMedia());
            }
        });
    }

    @Override
    public void onClickBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The dialog is built on the topmost activity rather than on this one.
        final GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.setTitle(StringUtils.getString(R.string.str_forum_edit_exit_title));
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(R.string.str_forum_edit_exit_hint));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_ok));
        // Cancel only closes the dialog, while confirm drops every cached selection so the next
        // session starts empty, then finishes. super.onBackPressed is never called, so back alone
        // never closes the screen.
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickBtn() {

            }

            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                EditsManger.getEditsManger().clear();
                finish();
            }
        });
        globalDialog.show();
    }
}
