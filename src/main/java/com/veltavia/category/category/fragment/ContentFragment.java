/*
 * Shows one top-level category as a left column of child names beside a pager that holds a
 * MultiContentFragment for each child. getInstance stores the category as JSON in
 * SharedPreferences under a key built from its position, and passes only the position as an
 * argument. initParam reads it back into mCategoryEntity, and initData copies that into the view
 * model before initContent builds both lists from its children. Tapping a name records it, redraws
 * the column so that name is highlighted, and switches the pager to the same index.
 */
package com.veltavia.category.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.category.BR;
import com.veltavia.category.R;
import com.veltavia.category.category.vm.ContentVM;
import com.veltavia.category.databinding.FragmentContentBinding;
import com.veltavia.category.layoutmanger.CenterLayoutManager;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.http.entitynew.ResponseCategoryEntity;

import java.util.List;

/**
 * @Description: 分类内容
 */
public class ContentFragment extends BaseFragment<FragmentContentBinding, ContentVM> {
    //当前左边内容
    private String mCurrentCategoryName;
    //左边名称
    private BaseQuickAdapter<ResponseCategoryEntity,BaseViewHolder> mLeftNameAdapter;
    //分类
    public ResponseCategoryEntity mCategoryEntity;
    /**
     * The cache key is "ContentFragment" plus the position, so any later call with the same
     * position, such as 0, overwrites the stored category for it.
     */
    public static ContentFragment getInstance(ResponseCategoryEntity categoryEntity, int position) {
        ContentFragment fragment = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("/category/category",position);
        fragment.setArguments(bundle);
        //一级数据进行缓存
        SPStaticUtils.put("ContentFragment" + position, JSON.toJSONString(categoryEntity));
        return fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        //从SP读取缓存的一级数据
        Bundle bundle = getArguments();
        if(bundle!=null){
            // This argument key must match the one written in getInstance. If no cached JSON is
            // found, mCategoryEntity stays null.
            int position = bundle.getInt("/category/category");
            String jsonC1Data = SPStaticUtils.getString("ContentFragment"+position);
            if(!StringUtils.isEmpty(jsonC1Data)){
                mCategoryEntity = JSONObject.parseObject(jsonC1Data,ResponseCategoryEntity.class);
            }
        }
    }

    @Override
    public ContentVM initViewModel() {
        return new ContentVM();
    }

    @Override
    public void initData() {
        super.initData();
        // initContent reads children from this value, so it must be set before that call.
        viewModel.mCategoryEntity.set(mCategoryEntity);
        initContent();

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    //设置分类详情
    private void initContent(){
        //初始化分类详情
        final List<ResponseCategoryEntity> categoryEntities = viewModel.mCategoryEntity.get().children;

        if(CollectionUtils.isNotEmpty(categoryEntities)){
            // The first child's name starts highlighted, matching the pager's first page. With no
            // children the name is empty, so no row is highlighted.
            mCurrentCategoryName = categoryEntities.get(0).menuName;
        }else{
            mCurrentCategoryName = "";
        }

        // With swiping off, the pager moves only through taps on the name column, which keeps the
        // highlight and the page in step.
        binding.categoryContent.setUserInputEnabled(false);
        binding.categoryContent.setAdapter(new FragmentStateAdapter(ContentFragment.this) {
            @Override
            public Fragment createFragment(int position) {
                // The page at index n shows the child at index n, the same index as its row in the
                // name column.
                return MultiContentFragment.getInstance(CollectionUtils.isEmpty(categoryEntities)?null:categoryEntities.get(position), position);
            }

            @Override
            public int getItemCount() {
                if(CollectionUtils.isEmpty(categoryEntities)){
                    return 0;
                }
                return categoryEntities.size();
            }
        });
        //预加载
        if(CollectionUtils.isNotEmpty(categoryEntities)){
            // The offscreen limit equals the child count, so every child page is created and kept;
            // for example, 5 children keep 5 pages alive. The isNotEmpty guard keeps a limit of 0
            // from being passed.
            binding.categoryContent.setOffscreenPageLimit(categoryEntities.size());
        }
        final CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getContext());
        binding.categoryNameRecycleList.setLayoutManager(centerLayoutManager);
        mLeftNameAdapter = new BaseQuickAdapter<ResponseCategoryEntity,BaseViewHolder>(R.layout.layout_category_left_name,categoryEntities) {
            @Override
            protected void convert(BaseViewHolder holder, ResponseCategoryEntity responseCategoryEntity) {
                holder.setText(R.id.name,responseCategoryEntity.menuName);
                TextView nameTv = holder.getView(R.id.name);
                // The highlight is matched by menuName, not by position, so two children with the
                // same name would both show as selected.
                boolean isEquals = StringUtils.equals(responseCategoryEntity.menuName, mCurrentCategoryName);
                // The selected row gets a white background and a visible left line. All other rows
                // use the grey background.
                holder.setBackgroundColor(R.id.contentParent, ColorUtils.getColor(isEquals?R.color.c_white:R.color.c_F4F5F8));
                holder.setVisible(R.id.leftLine, isEquals);
            }
        };
        binding.categoryNameRecycleList.setAdapter(mLeftNameAdapter);

        mLeftNameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mCurrentCategoryName = mLeftNameAdapter.getData().get(position).menuName;
                // A full redraw is needed so that the previously selected row loses its highlight
                // as well.
                mLeftNameAdapter.notifyDataSetChanged();
                // Passing false switches to the page at once, with no scroll animation.
                binding.categoryContent.setCurrentItem(position,false);
                // Scrolls the name column to the tapped row so that the selection stays visible.
                centerLayoutManager.smoothScrollToPosition(binding.categoryNameRecycleList,position);
            }
        });
    }
}
