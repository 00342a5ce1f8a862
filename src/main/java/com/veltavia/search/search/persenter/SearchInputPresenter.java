/*
 * Drives the search preview input box by binding the keyword EditText, its clear icon and a
 * suggestion list, and turns typing and taps into calls on an ISearchListener. Each text change
 * shows or hides the clear icon and suggestions, cancels any pending timer and starts a 200 ms
 * one. When that timer fires, the text is recorded as the current keyword and onFeatureSearch is
 * raised; the caller returns matches through setFeatureData. mUserInputKeywordEntity is shared by
 * the suggestion highlighting, the keyboard search action and handleSearch. handleSearch falls
 * back to the hint keyword given to setHintWordEntity when nothing is typed.
 */
package com.veltavia.search.search.persenter;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.http.entitynew.FeatureKeywordEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.utils.RxTimerUtils;
import com.veltavia.coreres.widgets.etinput.EtTextWatcher;
import com.veltavia.search.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchInputPresenter {
    /**
     * Source of the view binding; if it is null at construction nothing is wired and the adapter
     * stays null.
     */
    private IPresenterView mPresenterView;
    /**
     * Suggestion list adapter created in init; setFeatureData does nothing while it is null.
     */
    private BaseQuickAdapter<FeatureKeywordEntity, BaseViewHolder> mFeatureAdapter;

    // 控制搜索按钮点击、特征点击、关联词点击的事件
    private ISearchListener mSearchListener;
    // 用户正在搜索输入的框的内容
    private ResponseSearchHotWordEntity mUserInputKeywordEntity;
    // 用于搜索框显示的提示词(通过Hint搜索)
    private ResponseSearchHotWordEntity mHintKeywordEntity;

    /**
     * Handle of the pending debounce timer, so a newer keystroke, the search action or clearing
     * can cancel it before it records stale text.
     */
    private Disposable mDisposable;

    public SearchInputPresenter(IPresenterView presenterView) {
        mPresenterView = presenterView;
        // Views are wired once here, so the binding must already be available when the presenter
        // is built.
        init();
    }

    private void init() {
        if (mPresenterView != null) {
            RecyclerView rvFeatureWords = mPresenterView.getBinding().rvFeatureWords;
            rvFeatureWords.setLayoutManager(new LinearLayoutManager(rvFeatureWords.getContext()));
            mFeatureAdapter = new BaseQuickAdapter<FeatureKeywordEntity, BaseViewHolder>(R.layout.layout_search_feature_keyword_item) {
                @Override
                protected void convert(BaseViewHolder holder, FeatureKeywordEntity item) {
                    TextView featureKeyword = holder.getView(R.id.featureKeyword);
                    String before = "";
                    String after = "";
                    // With no recorded keyword the prefix is empty, so every suggestion matches it
                    // and is drawn wholly bold.
                    String typedKeyword = mUserInputKeywordEntity != null ? mUserInputKeywordEntity.keyword : "";
                    String keyword = item.words;
                    // The typed prefix stays plain and the rest is bold: typed "sho" with
                    // suggestion "shoes" shows "sho" normal and "es" bold; a suggestion not
                    // starting with the typed text is bold throughout.
                    if (keyword.startsWith(typedKeyword)) {
                        before = typedKeyword;
                        after = item.words.substring(typedKeyword.length());
                    } else {
                        after = item.words;
                    }
                    SpanUtils.with(featureKeyword)
                            .append(before)
                            .append(after)
                            .setBold()
                            .create();
                }
            };
            rvFeatureWords.setAdapter(mFeatureAdapter);
            // Registers the arrow icon in each row for the child click listener below.
            mFeatureAdapter.addChildClickViewIds(R.id.ivArrowSearch);
            mFeatureAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    FeatureKeywordEntity bean = mFeatureAdapter.getData().get(position);
                    ResponseSearchHotWordEntity hotWordEntity = new ResponseSearchHotWordEntity();
                    hotWordEntity.jumpType = "keyword";
                    hotWordEntity.keyword = bean.words;
                    // The arrow only copies the suggestion into the box without searching; setting
                    // the text fires the text watcher, which schedules a fresh suggestion lookup
                    // for that word.
                    setUserInputKeywordEntity(hotWordEntity);
                }
            });
            mFeatureAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Tapping the row itself searches that suggestion at once, without changing
                    // the box text or the recorded keyword.
                    FeatureKeywordEntity bean = mFeatureAdapter.getData().get(position);
                    if (mSearchListener != null) {
                        ResponseSearchHotWordEntity hotWordEntity = new ResponseSearchHotWordEntity();
                        hotWordEntity.jumpType = "keyword";
                        hotWordEntity.keyword = bean.words;
                        mSearchListener.onClickKeywordSearch(hotWordEntity);
                    }
                }
            });

            mPresenterView.getBinding().icClearText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearText();
                }
            });
            mPresenterView.getBinding().etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The pending timer is cancelled first so it cannot later overwrite the
                        // keyword chosen for this search.
                        closeTimer();
                        String boxText = textView.getText().toString();
                        // A new entity is made only when the box text differs from the recorded
                        // keyword, so an entity set from a hot word or the hint keeps its own
                        // fields when searched unchanged; an empty box records nothing, letting
                        // handleSearch fall back to the hint.
                        if (!StringUtils.isEmpty(boxText) && (mUserInputKeywordEntity == null || !boxText.equals(mUserInputKeywordEntity.keyword))) {
                            mUserInputKeywordEntity = new ResponseSearchHotWordEntity();
                            mUserInputKeywordEntity.jumpType = "keyword";
                            mUserInputKeywordEntity.keyword = boxText;
                        }
                        handleSearch();
                        // Returning true consumes the search key; other actions return false and
                        // keep their default handling.
                        return true;
                    }
                    return false;
                }
            });
            mPresenterView.getBinding().etSearchKeyword.addTextChangedListener(new EtTextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    super.beforeTextChanged(s, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    final String inputText = s.toString();
                    if (mPresenterView != null) {
                        // The clear icon and suggestion list are visible only while the box has
                        // text.
                        mPresenterView.getBinding().icClearText.setVisibility(StringUtils.isEmpty(inputText) ? View.GONE : View.VISIBLE);
                        mPresenterView.getBinding().rvFeatureWords.setVisibility(StringUtils.isEmpty(inputText) ? View.GONE : View.VISIBLE);
                    }
                    // Each change cancels the previous timer, so only the last edit within 200 ms
                    // leads to a lookup; typing three letters quickly raises one onFeatureSearch.
                    closeTimer();
                    // An emptied box resets the keyword and suggestions at once and starts no
                    // timer.
                    if (StringUtils.isEmpty(inputText)) {
                        mUserInputKeywordEntity = null;
                        setFeatureData(new ArrayList<>());
                        return;
                    }
                    //延时执行
                    RxTimerUtils.timer(200).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Stored so closeTimer can cancel this timer before it fires.
                                    mDisposable = d;
                                }

                                @Override
                                public void onNext(Long o) {
                                    // The typed keyword is recorded when the timer fires, not
                                    // on every keystroke.
                                    mUserInputKeywordEntity = new ResponseSearchHotWordEntity();
                                    mUserInputKeywordEntity.jumpType = "keyword";
                                    mUserInputKeywordEntity.keyword = inputText;
                                    handleFeatureSearch();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            });
        }
    }

    private void closeTimer() {
        // Only a live timer is disposed, and the field is then cleared.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void clearText() {
        closeTimer();
        // Emptying the box fires the text watcher, which hides the clear icon and empties the
        // suggestion list.
        setUserInputKeywordEntity(null);
    }

    public void handleFeatureSearch() {
        // No callback is made while no listener is set or the recorded keyword is missing or
        // empty.
        if (mSearchListener != null && mUserInputKeywordEntity != null && !StringUtils.isEmpty(mUserInputKeywordEntity.keyword)) {
            mSearchListener.onFeatureSearch(mUserInputKeywordEntity.keyword);
        }
    }

    public void handleSearch() {
        if (mSearchListener != null) {
            // The typed keyword wins; the hint is used only when no non-empty keyword is recorded,
            // and with neither nothing happens.
            if (mUserInputKeywordEntity != null && !StringUtils.isEmpty(mUserInputKeywordEntity.keyword)) {
                mSearchListener.onClickKeywordSearch(mUserInputKeywordEntity);
            } else if (mHintKeywordEntity != null && !StringUtils.isEmpty(mHintKeywordEntity.keyword)){
                // The hint is written into the box first so the searched word stays visible, which
                // also runs the text watcher and starts its timer.
                setUserInputKeywordEntity(mHintKeywordEntity);
                mSearchListener.onClickKeywordSearch(mHintKeywordEntity);
            }
        }
    }

    public void setHintWordEntity(ResponseSearchHotWordEntity hintWordEntity) {
        this.mHintKeywordEntity = hintWordEntity;
        if (mPresenterView != null) {
            // A null or empty hint entity clears the displayed hint, and handleSearch then has
            // nothing to fall back on.
            if (mHintKeywordEntity == null || StringUtils.isEmpty(mHintKeywordEntity.keyword)) {
                mPresenterView.getBinding().etSearchKeyword.setHint("");
            } else {
                mPresenterView.getBinding().etSearchKeyword.setHint(mHintKeywordEntity.keyword);
            }
        }
    }

    public void setUserInputKeywordEntity(ResponseSearchHotWordEntity wordEntity) {
        this.mUserInputKeywordEntity = wordEntity;
        if (mPresenterView != null) {
            // A null or empty entity clears the box; setting any text here also runs the text
            // watcher.
            if (mUserInputKeywordEntity == null  || StringUtils.isEmpty(mUserInputKeywordEntity.keyword)) {
                mPresenterView.getBinding().etSearchKeyword.setText("");
            } else {
                EditText etSearchKeyword = mPresenterView.getBinding().etSearchKeyword;
                etSearchKeyword.setText(mUserInputKeywordEntity.keyword);
                // Places the cursor after the last character so further typing appends.
                etSearchKeyword.setSelection(StringUtils.length(mUserInputKeywordEntity.keyword));
            }
        }
    }

    public void setSearchListener(ISearchListener mSearchListener) {
        this.mSearchListener = mSearchListener;
    }

    /**
     * 设置输入匹配返回数据
     *
     * @param data
     */
    public void setFeatureData(List<FeatureKeywordEntity> data) {
        if (mFeatureAdapter != null) {
            // setList replaces the shown suggestions with the given list.
            mFeatureAdapter.setList(data);
        }
    }
}
