/*
 * Shows content tags grouped by category and lets the user pick some; it opens through the ARouter
 * path below. initData seeds the view model's cacheSelectedTags with the tags already chosen in
 * EditsManger, then builds the adapter, which reads and edits that same map. loadData asks the
 * view model for the tag list. Whenever the refresh status event fires, the adapter is given
 * viewModel.cacheTags.
 */
package com.veltavia.forum.edits.selecttags;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivitySelectTagBinding;
import com.veltavia.forum.edits.EditsManger;
import com.veltavia.forum.edits.selecttags.adapter.SelectTagsAdapter;
import com.veltavia.forum.edits.selecttags.vm.SelectTagsVM;

import java.util.Map;

@Route(path = "/forum/forumEditSelectTags")
public class SelectTagsActivity extends BaseActivity<ActivitySelectTagBinding, SelectTagsVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_tag;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Keys are copied unchanged. They must already use the category-plus-id form the adapter
        // looks up, or those tags will not show as selected.
        for (Map.Entry<String, ContentTagEntity> entry: EditsManger.getEditsManger().getCacheSelectedContentTags().entrySet()){
            viewModel.cacheSelectedTags.put(entry.getKey(), entry.getValue());
        }
        initRecycleView();
    }

    private SelectTagsAdapter selectTagsAdapter;
    /**
     * 初始化RecyclerView
     */
    private void initRecycleView(){
        // 设置垂直布局
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        // 创建适配器
        selectTagsAdapter = new SelectTagsAdapter(viewModel);
        // 给RecyclerView设置适配器
        binding.recycleView.setAdapter(selectTagsAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestSelectTags();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 数据
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                // The status value is ignored, so a failed load also resets the list to whatever
                // cacheTags holds.
                selectTagsAdapter.setList(viewModel.cacheTags);
            }
        });
    }
}
