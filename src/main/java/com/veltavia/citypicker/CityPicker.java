/*
 * Shows a bottom dialog that guides the user through four nested address levels: province, city,
 * district and town. Each level has its own tab, search box, letter index bar and list. setData
 * fills one level and records the current selections. Tapping a city or district stores it, clears
 * the levels below it and asks the ICityDataListener for the next level; an empty answer instead
 * reports the selections to the ICitySelectListener and closes the dialog. Tapping a town, or
 * tapping a province once its city request has been answered, also reports and closes.
 * initListeners must run before setData, because the adapters and binders that setData uses are
 * created there.
 */
package com.veltavia.citypicker;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.citypicker.bar.IndexBar;
import com.veltavia.citypicker.binder.IndexBarBinder;
import com.veltavia.citypicker.binder.PickerBinder;
import com.veltavia.citypicker.entity.IndexEntity;
import com.veltavia.citypicker.entity.PickerEntity;
import com.veltavia.citypicker.interfaces.CityDataCallBack;
import com.veltavia.citypicker.interfaces.ICityDataListener;
import com.veltavia.citypicker.interfaces.ICitySelectListener;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.widgets.spec.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds four parallel sets of views, adapters, binders, caches and selections, one set per level.
 * The levels are numbered 0 province, 1 city, 2 district and 3 town in setTextStyle, setData and
 * the search messages.
 */
public class CityPicker extends BaseDialog implements View.OnClickListener {

    private ImageView mClose;

    private TextView mProvinceText,
            mCityText,
            mDistrictText,
            mTownText;

    private EditText mProvinceSearch,
            mCitySearch,
            mDistrictSearch,
            mTownSearch;

    private FrameLayout mProvinceParent,
            mCityParent,
            mDistrictParent,
            mTownParent;

    private RecyclerView mProvinceRecycleList,
            mCityRecycleList,
            mDistrictRecycleList,
            mTownRecycleList;

    private IndexBar mProvinceIndexBar,
            mCityIndexBar,
            mDistrictIndexBar,
            mTownIndexBar;

    /**
     * A single floating letter shared by all four index bars. It is shown while any bar is touched
     * and holds the letter that was last scrolled to.
     */
    private TextView mAddressLetter;

    /**
     * Created in setData rather than initViews, so they stay null until setData runs. The index
     * bar listeners scroll through these fields, so index bar touches depend on setData having
     * run.
     */
    private LinearLayoutManager mProvinceLayoutManger,
            mCityLayoutManger,
            mDistrictLayoutManger,
            mTownLayoutManger;

    /**
     * Created in initListeners. Each adapter renders IndexEntity header rows and PickerEntity rows
     * with separate binders.
     */
    private BaseBinderAdapter mProvinceAdapter,
            mCityAdapter,
            mDistrictAdapter,
            mTownAdapter;

    /**
     * Each binder receives its level's current selection in setData and again whenever an item of
     * that level is tapped.
     */
    private PickerBinder mProvinceBinder,
            mCityBinder,
            mDistrictbinder,
            mTownbinder;

    /**
     * Supplies the per-level lists. Every item click except a town tap, and the province, city and
     * district tabs, call it, so it has to be set before the user interacts.
     */
    private ICityDataListener mCityDataListener;

    /**
     * Receives the four selections, where the lower levels may be null. Every call site checks it
     * for null first.
     */
    private ICitySelectListener mCitySelectListener;

    /**
     * Current selection per level. A tap nulls every level below the tapped one, so after a tap a
     * non-null entity never sits below a null one; setData, however, can store any combination.
     * The style methods hide the tabs of lower levels whose entity is null.
     */
    private PickerEntity mProvinceEntity,
            mCityEntity,
            mDistrictEntity,
            mTownEntity;

    /**
     * Full, unfiltered list for each level as produced by getTransData, so header IndexEntity rows
     * sit among the PickerEntity rows. The search filter reads these lists but never writes them.
     * An empty province, city or district cache makes that level's tab request its data again.
     */
    public List<Object> mProvinceAddressCache = new ArrayList<>();
    public List<Object> mCityAddressCache = new ArrayList<>();
    public List<Object> mDistrictsAddressCache = new ArrayList<>();
    public List<Object> mTownAddressCache = new ArrayList<>();


    /**
     * Opens with the bottom-dialog style and this module's picker layout.
     */
    public CityPicker(Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_city_picker);
    }

    /**
     * Looks up all views, then makes the dialog cancelable, anchors it to the bottom, and sizes it
     * to full width and four fifths of the screen height.
     */
    @Override
    protected void initViews() {
        mClose = this.findViewById(R.id.close);
        mProvinceText = this.findViewById(R.id.provinceText);
        mCityText = this.findViewById(R.id.cityText);
        mDistrictText = this.findViewById(R.id.districtText);
        mTownText = this.findViewById(R.id.townText);


        mProvinceSearch = this.findViewById(R.id.provinceSearch);
        mCitySearch = this.findViewById(R.id.citySearch);
        mDistrictSearch = this.findViewById(R.id.districtSearch);
        mTownSearch = this.findViewById(R.id.townSearch);

        // The search boxes get the regular face once, here. The tabs are restyled on every level
        // switch in setTextStyle.
        mProvinceSearch.setTypeface(Typeface.createFromAsset(mProvinceText.getContext().getAssets(),"fonts/Mulish-Regular.ttf"));
        mCitySearch.setTypeface(Typeface.createFromAsset(mProvinceText.getContext().getAssets(),"fonts/Mulish-Regular.ttf"));
        mDistrictSearch.setTypeface(Typeface.createFromAsset(mProvinceText.getContext().getAssets(),"fonts/Mulish-Regular.ttf"));
        mTownSearch.setTypeface(Typeface.createFromAsset(mProvinceText.getContext().getAssets(),"fonts/Mulish-Regular.ttf"));


        mProvinceParent = this.findViewById(R.id.provinceParent);
        mCityParent = this.findViewById(R.id.cityParent);
        mDistrictParent = this.findViewById(R.id.districtParent);
        mTownParent = this.findViewById(R.id.townParent);

        mProvinceRecycleList = this.findViewById(R.id.provinceRecycleList);
        mCityRecycleList = this.findViewById(R.id.cityRecycleList);
        mDistrictRecycleList = this.findViewById(R.id.districtRecycleList);
        mTownRecycleList = this.findViewById(R.id.townRecycleList);

        mProvinceIndexBar = this.findViewById(R.id.provinceIndexBar);
        mCityIndexBar = this.findViewById(R.id.cityIndexBar);
        mDistrictIndexBar = this.findViewById(R.id.districtIndexBar);
        mTownIndexBar = this.findViewById(R.id.townIndexBar);

        mAddressLetter = this.findViewById(R.id.addressLetter);

        this.setCancelable(true);
        this.setDialogGravity(Gravity.BOTTOM);
        int[] outSize = ScreenUtils.getScreenSize(getContext());
        // The division happens before the multiplication. A screen height of 2341 gives 2341 / 5 =
        // 468, then 468 * 4 = 1872 pixels.
        this.setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, outSize[1] / 5 * 4);
    }

    // Debounced search filtering; message 0-3 filter the province, city, district and town lists.
    private final Handler taskHandler = new Handler(new Handler.Callback() {
        // Runs on the Looper of the thread that built the dialog, because this Handler is
        // constructed with only a callback. Each branch rebuilds one level's list from its cache.
        // It keeps the PickerEntity rows whose lower-cased name starts with the lower-cased query,
        // regroups them with headers, rebuilds the index bar from the kept rows and makes that
        // level active. An empty query matches every entity, because any string starts with the
        // empty string.
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                // The search views are null until initViews runs, so a message that arrives before
                // then is dropped.
                if (null == mProvinceSearch) {
                    return false;
                }

                String value = mProvinceSearch.getText().toString();
                // The cache also holds header rows; the instanceof check drops them so that
                // getTransData adds headers only for letters that survive the filter. For example,
                // a cache of [A-header, a1, B-header, b1] with query a keeps [a1], which is shown
                // as [A-header, a1] with index bar [A].
                List<Object> result = new ArrayList<>();
                for(int i = 0; mProvinceAddressCache != null && i < mProvinceAddressCache.size(); i ++) {
                    Object source = mProvinceAddressCache.get(i);
                    String name = "";
                    if (source instanceof PickerEntity) {
                        PickerEntity entity = (PickerEntity) source;
                        name = entity.name.toLowerCase();
                        if (name.startsWith(value.toLowerCase())) {
                            result.add(entity);
                        }
                    }
                }
                // Only the adapter's data is replaced. The cache keeps the full list, so clearing
                // the query brings every row back.
                mProvinceAdapter.setList(getTransData(result));
                setIndexBar(mProvinceIndexBar, result);
                // Makes the province level active even if the user switched tabs during the 500 ms
                // wait.
                setProvinceStyle();
            } else if (msg.what == 1) {
                if (null == mCitySearch) {
                    return false;
                }
                // Same prefix filter as the province branch, applied to the city cache.
                String value = mCitySearch.getText().toString();
                List<Object> result = new ArrayList<>();
                for(int i = 0; mCityAddressCache != null && i < mCityAddressCache.size(); i ++) {
                    Object source = mCityAddressCache.get(i);
                    String name = "";
                    if (source instanceof PickerEntity) {
                        PickerEntity entity = (PickerEntity) source;
                        name = entity.name.toLowerCase();
                        if (name.startsWith(value.toLowerCase())) {
                            result.add(entity);
                        }
                    }
                }
                mCityAdapter.setList(getTransData(result));
                setIndexBar(mCityIndexBar, result);
                setCityStyle();
            } else if (msg.what == 2) {
                if (null == mDistrictSearch) {
                    return false;
                }
                // Same prefix filter, applied to the district cache.
                String value = mDistrictSearch.getText().toString();
                List<Object> result = new ArrayList<>();
                for(int i = 0; mDistrictsAddressCache != null && i < mDistrictsAddressCache.size(); i ++) {
                    Object source = mDistrictsAddressCache.get(i);
                    String name = "";
                    if (source instanceof PickerEntity) {
                        PickerEntity entity = (PickerEntity) source;
                        name = entity.name.toLowerCase();
                        if (name.startsWith(value.toLowerCase())) {
                            result.add(entity);
                        }
                    }
                }
                mDistrictAdapter.setList(getTransData(result));
                setIndexBar(mDistrictIndexBar, result);
                setDistrictStyle();
            } else if (msg.what == 3) {
                if (null == mTownSearch) {
                    return false;
                }
                // Same prefix filter, applied to the town cache.
                String value = mTownSearch.getText().toString();
                List<Object> result = new ArrayList<>();
                for(int i = 0; mTownAddressCache != null && i < mTownAddressCache.size(); i ++) {
                    Object source = mTownAddressCache.get(i);
                    String name = "";
                    if (source instanceof PickerEntity) {
                        PickerEntity entity = (PickerEntity) source;
                        name = entity.name.toLowerCase();
                        if (name.startsWith(value.toLowerCase())) {
                            result.add(entity);
                        }
                    }
                }
                mTownAdapter.setList(getTransData(result));
                setIndexBar(mTownIndexBar, result);
                setTownStyle();
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * Wires the tabs, search boxes and index bars, then creates the four adapters and their
     * binders along with the item click handling for each level.
     */
    @Override
    protected void initListeners() {
        mClose.setOnClickListener(this);
        mProvinceText.setOnClickListener(this);
        mCityText.setOnClickListener(this);
        mDistrictText.setOnClickListener(this);
        mTownText.setOnClickListener(this);

        mProvinceSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // removeCallbacksAndMessages(null) discards every pending message on this handler,
                // including pending city, district and town filters, before scheduling message 0.
                // Each keystroke restarts the 500 ms wait, so the filter runs only once typing
                // pauses.
                taskHandler.removeCallbacksAndMessages(null);
                taskHandler.sendEmptyMessageDelayed(0,500);
            }
        });

        mCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only message 1 is discarded, so pending filters for the other levels still run.
                // Each edit restarts the 500 ms wait.
                taskHandler.removeMessages(1);
                taskHandler.sendEmptyMessageDelayed(1,500);
            }
        });

        mDistrictSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Discards only message 2 and restarts the 500 ms wait for the district filter.
                taskHandler.removeMessages(2);
                taskHandler.sendEmptyMessageDelayed(2,500);
            }
        });

        mTownSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Discards only message 3 and restarts the 500 ms wait for the town filter.
                taskHandler.removeMessages(3);
                taskHandler.sendEmptyMessageDelayed(3,500);
            }
        });

        // Searches the adapter's current data, which may be a filtered list, for the first entity
        // with the touched letter, so the position matches what is on screen.
        mProvinceIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // Scrolls to the entity row, not its header. With [A-header, a1, B-header, b1],
                // touching B puts index 3 at the top. If no entity has that letter, nothing
                // scrolls and the floating letter keeps its previous text.
                List<Object> data = mProvinceAdapter.getData();
                for (int index = 0; index < data.size(); index++) {
                    Object object = data.get(index);
                    if (object instanceof PickerEntity) {
                        PickerEntity entity = (PickerEntity) object;
                        if (TextUtils.equals(letter, entity.firstLetter)) {
                            mProvinceLayoutManger.scrollToPositionWithOffset(index, 0);
                            mAddressLetter.setText(letter);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onTouchingStart(String letter) {
                // The shared floating letter stays visible for the whole touch; onTouchingEnd
                // hides it again.
                mAddressLetter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchingEnd(String letter) {
                mAddressLetter.setVisibility(View.GONE);
            }

        });

        // Same lookup as the province bar, using the city adapter and layout manager.
        mCityIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                List<Object> data = mCityAdapter.getData();
                for (int index = 0; index < data.size(); index++) {
                    Object object = data.get(index);
                    if (object instanceof PickerEntity) {
                        PickerEntity entity = (PickerEntity) object;
                        if (TextUtils.equals(letter, entity.firstLetter)) {
                            mCityLayoutManger.scrollToPositionWithOffset(index, 0);
                            mAddressLetter.setText(letter);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onTouchingStart(String letter) {
                mAddressLetter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchingEnd(String letter) {
                mAddressLetter.setVisibility(View.GONE);
            }

        });

        // Same lookup, using the district adapter and layout manager.
        mDistrictIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                List<Object> data = mDistrictAdapter.getData();
                for (int index = 0; index < data.size(); index++) {
                    Object object = data.get(index);
                    if (object instanceof PickerEntity) {
                        PickerEntity entity = (PickerEntity) object;
                        if (TextUtils.equals(letter, entity.firstLetter)) {
                            mDistrictLayoutManger.scrollToPositionWithOffset(index, 0);
                            mAddressLetter.setText(letter);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onTouchingStart(String letter) {
                mAddressLetter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchingEnd(String letter) {
                mAddressLetter.setVisibility(View.GONE);
            }

        });

        // Same lookup, using the town adapter and layout manager.
        mTownIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                List<Object> data = mTownAdapter.getData();
                for (int index = 0; index < data.size(); index++) {
                    Object object = data.get(index);
                    if (object instanceof PickerEntity) {
                        PickerEntity entity = (PickerEntity) object;
                        if (TextUtils.equals(letter, entity.firstLetter)) {
                            mTownLayoutManger.scrollToPositionWithOffset(index, 0);
                            mAddressLetter.setText(letter);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onTouchingStart(String letter) {
                mAddressLetter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchingEnd(String letter) {
                mAddressLetter.setVisibility(View.GONE);
            }

        });

        // The adapters exist only from this point on; setData attaches them to the RecyclerViews.
        mProvinceAdapter = new BaseBinderAdapter();
        mCityAdapter = new BaseBinderAdapter();
        mDistrictAdapter = new BaseBinderAdapter();
        mTownAdapter = new BaseBinderAdapter();

        // Header rows and entity rows use different binders. Only the PickerEntity binder is kept
        // in a field, so that selections can be passed to it.
        mProvinceAdapter.addItemBinder(IndexEntity.class, new IndexBarBinder());
        mProvinceBinder = new PickerBinder(mProvinceAdapter);
        mProvinceAdapter.addItemBinder(PickerEntity.class, mProvinceBinder);
        mProvinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object object = mProvinceAdapter.getData().get(position);
                // Header rows fail the instanceof check, so tapping a header does nothing.
                if (object instanceof PickerEntity) {
                    PickerEntity entity = (PickerEntity) object;
                    mProvinceEntity = entity;
                    mProvinceBinder.setCurrentPickerEntity(mProvinceEntity);
                    // Choosing a province invalidates the city, district and town levels. Their
                    // caches are emptied, so their tabs reload on the next tap, and their
                    // selections become null.
                    mCityAddressCache.clear();
                    mDistrictsAddressCache.clear();
                    mTownAddressCache.clear();
                    mCityEntity = null;
                    mDistrictEntity = null;
                    mTownEntity = null;
                    // The callback ignores the returned list. Once the listener answers, the
                    // selections are reported with city, district and town still null, and the
                    // dialog closes.
                    mCityDataListener.getCityEntities(entity, new CityDataCallBack() {
                        @Override
                        public void onCityEntities(List<Object> list) {
                            if (mCitySelectListener != null) {
                                mCitySelectListener.onSelect(mProvinceEntity, mCityEntity, mDistrictEntity,mTownEntity);
                            }
                            dismiss();
                        }
                    });
                }
            }
        });

        mCityAdapter.addItemBinder(IndexEntity.class, new IndexBarBinder());
        mCityBinder = new PickerBinder(mCityAdapter);
        mCityAdapter.addItemBinder(PickerEntity.class, mCityBinder);
        mCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object object = mCityAdapter.getData().get(position);
                if (object instanceof PickerEntity) {
                    PickerEntity entity = (PickerEntity) object;
                    // Choosing a city clears the district and town caches and selections, then
                    // asks for that city's districts.
                    mCityEntity = entity;
                    mCityBinder.setCurrentPickerEntity(mCityEntity);
                    mDistrictsAddressCache.clear();
                    mTownAddressCache.clear();
                    mDistrictEntity = null;
                    mTownEntity = null;

                    mCityDataListener.getDistrictEntities(entity, new CityDataCallBack() {
                        @Override
                        public void onCityEntities(List<Object> list) {
                            // A non-empty answer fills and shows the district level. An empty or
                            // null answer ends the picking: it reports the selections with
                            // district and town null and closes the dialog.
                            if (list != null && list.size() > 0) {
                                // The cache is cleared again before the copy, so each answer
                                // replaces the district rows rather than adding to them.
                                mDistrictsAddressCache.clear();
                                mDistrictsAddressCache.addAll(getTransData(list));
                                mDistrictAdapter.setList(mDistrictsAddressCache);
                                setIndexBar(mDistrictIndexBar, mDistrictsAddressCache);
                                setDistrictStyle();
                            } else {
                                if (mCitySelectListener != null) {
                                    mCitySelectListener.onSelect(mProvinceEntity, mCityEntity, mDistrictEntity,mTownEntity);
                                }
                                dismiss();
                            }
                        }
                    });
                }
            }
        });


        mDistrictAdapter.addItemBinder(IndexEntity.class, new IndexBarBinder());
        mDistrictbinder = new PickerBinder(mDistrictAdapter);
        mDistrictAdapter.addItemBinder(PickerEntity.class, mDistrictbinder);
        mDistrictAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object object = mDistrictAdapter.getData().get(position);
                if (object instanceof PickerEntity) {
                    PickerEntity entity = (PickerEntity) object;
                    // Choosing a district clears only the town level, then asks for that
                    // district's towns. An empty or null answer reports the selections with the
                    // town null and closes the dialog.
                    mDistrictEntity = entity;
                    mDistrictbinder.setCurrentPickerEntity(mDistrictEntity);
                    mTownAddressCache.clear();
                    mTownEntity = null;
                    mCityDataListener.getTownEntities(entity, new CityDataCallBack() {
                        @Override
                        public void onCityEntities(List<Object> list) {
                            // A non-empty answer replaces the town cache, shows it and rebuilds
                            // the town index bar.
                            if (list != null && list.size() > 0) {
                                mTownAddressCache.clear();
                                mTownAddressCache.addAll(getTransData(list));
                                mTownAdapter.setList(mTownAddressCache);
                                setIndexBar(mTownIndexBar, mTownAddressCache);
                                setTownStyle();
                            } else {
                                if (mCitySelectListener != null) {
                                    mCitySelectListener.onSelect(mProvinceEntity, mCityEntity, mDistrictEntity,mTownEntity);
                                }
                                dismiss();
                            }
                        }
                    });
                }
            }
        });


        mTownAdapter.addItemBinder(IndexEntity.class, new IndexBarBinder());
        mTownbinder = new PickerBinder(mTownAdapter);
        mTownAdapter.addItemBinder(PickerEntity.class, mTownbinder);
        // Town is the last level. A tap stores the town, passes it to the binder, reports all four
        // selections and closes without calling the data listener.
        mTownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object object = mTownAdapter.getData().get(position);
                if (object instanceof PickerEntity) {
                    mTownEntity = (PickerEntity) object;
                    mTownbinder.setCurrentPickerEntity(mTownEntity);
                    if (mCitySelectListener != null) {
                        mCitySelectListener.onSelect(mProvinceEntity, mCityEntity, mDistrictEntity, mTownEntity);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Close dismisses the dialog. A province, city or district tab with an empty cache first asks
     * the listener for that level, using the parent level's selection, and switches to it only if
     * the answer is non-empty. With a filled cache the tab just switches. The town tab never loads
     * data and only switches.
     */
    @Override
    public void onClick(View view) {
        int getId = view.getId();
        if (getId == R.id.close) {
            dismiss();
        } else if (getId == R.id.provinceText) {
            if (mProvinceAddressCache.size() <= 0) {
                // Passes the current province, which may be null. The answer is regrouped, cached
                // and shown, and the list is scrolled so the current selection is at the top.
                mCityDataListener.getProvinceEntities(mProvinceEntity, new CityDataCallBack() {
                    @Override
                    public void onCityEntities(List<Object> list) {
                        if (list != null && list.size() > 0) {
                            mProvinceAddressCache.clear();
                            mProvinceAddressCache.addAll(getTransData(list));
                            mProvinceAdapter.setList(mProvinceAddressCache);
                            setLayoutOffsetPosition(mProvinceLayoutManger, mProvinceAddressCache, mProvinceEntity);
                            setIndexBar(mProvinceIndexBar, mProvinceAddressCache);
                            setProvinceStyle();
                        }
                    }
                });
            } else {
                setProvinceStyle();
            }

        } else if (getId == R.id.cityText) {
            if (mCityAddressCache.size() <= 0) {
                // Uses the selected province as the parent; it is null if no province has been
                // chosen yet.
                mCityDataListener.getCityEntities(mProvinceEntity, new CityDataCallBack() {
                    @Override
                    public void onCityEntities(List<Object> list) {
                        if (list != null && list.size() > 0) {
                            mCityAddressCache.clear();
                            mCityAddressCache.addAll(getTransData(list));
                            mCityAdapter.setList(mCityAddressCache);
                            setLayoutOffsetPosition(mCityLayoutManger, mCityAddressCache, mCityEntity);
                            setIndexBar(mCityIndexBar, mCityAddressCache);
                            setCityStyle();
                        }
                    }
                });
            } else {
                setCityStyle();
            }

        } else if (getId == R.id.districtText) {
            if (mDistrictsAddressCache.size() <= 0) {
                // Uses the selected city as the parent; it is null if no city has been chosen yet.
                mCityDataListener.getDistrictEntities(mCityEntity, new CityDataCallBack() {
                    @Override
                    public void onCityEntities(List<Object> list) {
                        if (list != null && list.size() > 0) {
                            mDistrictsAddressCache.clear();
                            mDistrictsAddressCache.addAll(getTransData(list));
                            mDistrictAdapter.setList(mDistrictsAddressCache);
                            setLayoutOffsetPosition(mDistrictLayoutManger, mDistrictsAddressCache, mDistrictEntity);
                            setIndexBar(mDistrictIndexBar, mDistrictsAddressCache);
                            setDistrictStyle();
                        }
                    }
                });
            } else {
                setDistrictStyle();
            }

        } else if (getId == R.id.townText) {
            // The town cache is filled only by a district tap or by setData, so this tab can show
            // an empty list.
            setTownStyle();
        }
    }

    /**
     * Makes the province level active: its tab is selected and semi-bold, and only its list frame
     * is shown. The city, district and town tabs appear only if they hold a selection.
     */
    private void setProvinceStyle() {
        setTextStyle(0, mProvinceText, mProvinceEntity, true);
        setTextStyle(1, mCityText, mCityEntity, false);
        setTextStyle(2, mDistrictText, mDistrictEntity, false);
        setTextStyle(3, mTownText, mTownEntity, false);
        mProvinceText.setVisibility(View.VISIBLE);
        mProvinceParent.setVisibility(View.VISIBLE);
        mCityText.setVisibility(null == mCityEntity ? View.GONE : View.VISIBLE);
        mCityParent.setVisibility(View.GONE);
        mDistrictText.setVisibility(null == mDistrictEntity ? View.GONE : View.VISIBLE);
        mDistrictParent.setVisibility(View.GONE);
        mTownText.setVisibility(null == mTownEntity ? View.GONE : View.VISIBLE);
        mTownParent.setVisibility(View.GONE);
    }

    /**
     * Makes the city level active. The province tab stays visible, the city tab and list are
     * shown, and the district and town tabs appear only if they hold a selection.
     */
    private void setCityStyle() {
        setTextStyle(0, mProvinceText, mProvinceEntity, false);
        setTextStyle(1, mCityText, mCityEntity, true);
        setTextStyle(2, mDistrictText, mDistrictEntity, false);
        setTextStyle(3, mTownText, mTownEntity, false);
        mProvinceText.setVisibility(View.VISIBLE);
        mProvinceParent.setVisibility(View.GONE);
        mCityText.setVisibility(View.VISIBLE);
        mCityParent.setVisibility(View.VISIBLE);
        mDistrictText.setVisibility(null == mDistrictEntity ? View.GONE : View.VISIBLE);
        mDistrictParent.setVisibility(View.GONE);
        mTownText.setVisibility(null == mTownEntity ? View.GONE : View.VISIBLE);
        mTownParent.setVisibility(View.GONE);
    }

    /**
     * Makes the district level active. The province and city tabs stay visible, the district list
     * is shown, and the town tab appears only if a town is selected.
     */
    private void setDistrictStyle() {
        setTextStyle(0, mProvinceText, mProvinceEntity, false);
        setTextStyle(1, mCityText, mCityEntity, false);
        setTextStyle(2, mDistrictText, mDistrictEntity, true);
        setTextStyle(3, mTownText, mTownEntity, false);
        mProvinceText.setVisibility(View.VISIBLE);
        mProvinceParent.setVisibility(View.GONE);
        mCityText.setVisibility(View.VISIBLE);
        mCityParent.setVisibility(View.GONE);
        mDistrictText.setVisibility(View.VISIBLE);
        mDistrictParent.setVisibility(View.VISIBLE);
        mTownText.setVisibility(null == mTownEntity ? View.GONE : View.VISIBLE);
        mTownParent.setVisibility(View.GONE);
    }

    /**
     * Makes the town level active. All four tabs are visible and only the town list frame is
     * shown.
     */
    private void setTownStyle() {
        setTextStyle(0, mProvinceText, mProvinceEntity, false);
        setTextStyle(1, mCityText, mCityEntity, false);
        setTextStyle(2, mDistrictText, mDistrictEntity, false);
        setTextStyle(3, mTownText, mTownEntity, true);
        mProvinceText.setVisibility(View.VISIBLE);
        mProvinceParent.setVisibility(View.GONE);
        mCityText.setVisibility(View.VISIBLE);
        mCityParent.setVisibility(View.GONE);
        mDistrictText.setVisibility(View.VISIBLE);
        mDistrictParent.setVisibility(View.GONE);
        mTownText.setVisibility(View.VISIBLE);
        mTownParent.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the tab's selected state and face from visible: semi-bold for the active tab, regular
     * otherwise, with a Typeface loaded from assets on every call. The text is the entity's name.
     * For a null entity it is a placeholder chosen by type: 0 province, 1 city, 2 district, and
     * any other value the generic prompt.
     */
    private void setTextStyle(int type, TextView textView, PickerEntity entity, boolean visible) {
        textView.setSelected(visible);
        if (visible) {
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),"fonts/Mulish-SemiBold.ttf"));
        } else {
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(),"fonts/Mulish-Regular.ttf"));
        }
        if (null != entity) {
            textView.setText(entity.name);
        } else if (type == 0) {
            textView.setText(getString(R.string.str_picker_state_province));
        } else if (type == 1) {
            textView.setText(getString(R.string.str_picker_city_town));
        } else if (type == 2) {
            textView.setText(getString(R.string.str_picker_district));
        } else {
            textView.setText(getString(R.string.str_city_picker_please));
        }
    }

    /**
     * Builds the bar's letters from consecutive runs of firstLetter, skipping header rows. For
     * example, letters A, A, B, C, C give [A, B, C]. Only consecutive runs are merged, so the
     * sequence A, B, A gives [A, B, A].
     */
    private void setIndexBar(IndexBar indexBar, List<Object> list) {
        List<String> navigatorList = new ArrayList<>();
        String currentFirstLetter = "";
        for(int i = 0; i < list.size(); i ++) {
            Object object = list.get(i);
            if (object instanceof PickerEntity) {
                PickerEntity cityEntity = (PickerEntity) object;
                String firstLetter = cityEntity.firstLetter;
                if (!firstLetter.equals(currentFirstLetter)) {
                    navigatorList.add(firstLetter);
                    currentFirstLetter = firstLetter;
                }
            }
        }
        indexBar.setNavigators(navigatorList);
    }

    /**
     * Returns a new list with an IndexEntity header before each run of PickerEntity rows that
     * share a firstLetter. Every input item is copied in order, and non-PickerEntity items pass
     * through without a header. For example, [a1(A), a2(A), b1(B)] becomes [A-header, a1, a2,
     * B-header, b1]. The grouping is the same as in setIndexBar, so for the same input the headers
     * and the bar letters line up.
     */
    private List<Object> getTransData(List<Object> dest) {
        final List<Object> list = new ArrayList<>();
        String currentFirstLetter = "";
        for(int i = 0; i < dest.size(); i ++) {
            Object object = dest.get(i);
            if (object instanceof PickerEntity) {
                PickerEntity cityEntity = (PickerEntity) object;
                String firstLetter = cityEntity.firstLetter;
                if (!firstLetter.equals(currentFirstLetter)) {
                    list.add(new IndexEntity(firstLetter));
                    currentFirstLetter = firstLetter;
                }
            }
            list.add(object);
        }
        return list;
    }

    /**
     * Returns the index of the first PickerEntity whose name equals the given entity's name.
     * Header rows are counted, so the result is an adapter position. It returns 0, the top, when
     * the entity is null or no name matches. For example, [A-header, a1, B-header, b1] with b1
     * gives 3.
     */
    private int getCurrentOffsetPosition(List<Object> list, PickerEntity entity) {
        int position = 0;
        for(int i = 0; entity != null && i < list.size(); i ++) {
            Object dest = list.get(i);
            if (dest instanceof PickerEntity) {
                if (((PickerEntity) dest).name.equals(entity.name)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Puts the current selection at the top of the list. It is skipped when the layout manager has
     * not been created yet.
     */
    private void setLayoutOffsetPosition(LinearLayoutManager linearLayoutManager, List<Object> list, PickerEntity entity) {
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(getCurrentOffsetPosition(list, entity), 0);
        }
    }

    /**
     * Stores the four selections, attaches fresh layout managers and the adapters to the four
     * lists, and passes each selection to its binder. It then loads list into the level named by
     * pickerLevel (0 province through 3 town) and makes that level active. Any other pickerLevel
     * loads nothing and leaves the tabs unstyled. The cache is appended to rather than cleared, so
     * a second call on the same dialog doubles that level's rows. It requires initViews and
     * initListeners to have run first.
     */
    public void setData(int pickerLevel, List<Object> list, PickerEntity provinceEntity, PickerEntity cityEntity, PickerEntity districtEntity, PickerEntity townEntity) {
        mProvinceEntity = provinceEntity;
        mCityEntity = cityEntity;
        mDistrictEntity = districtEntity;
        mTownEntity = townEntity;

        // Each call replaces the layout managers stored in the fields, which the index bar
        // listeners and setLayoutOffsetPosition read.
        mProvinceLayoutManger = new LinearLayoutManager(getContext());
        mCityLayoutManger = new LinearLayoutManager(getContext());
        mDistrictLayoutManger = new LinearLayoutManager(getContext());
        mTownLayoutManger = new LinearLayoutManager(getContext());

        mProvinceRecycleList.setLayoutManager(mProvinceLayoutManger);
        mProvinceRecycleList.setAdapter(mProvinceAdapter);

        mCityRecycleList.setLayoutManager(mCityLayoutManger);
        mCityRecycleList.setAdapter(mCityAdapter);

        mDistrictRecycleList.setLayoutManager(mDistrictLayoutManger);
        mDistrictRecycleList.setAdapter(mDistrictAdapter);

        mTownRecycleList.setLayoutManager(mTownLayoutManger);
        mTownRecycleList.setAdapter(mTownAdapter);

        mProvinceBinder.setCurrentPickerEntity(mProvinceEntity);
        mCityBinder.setCurrentPickerEntity(mCityEntity);
        mDistrictbinder.setCurrentPickerEntity(mDistrictEntity);
        mTownbinder.setCurrentPickerEntity(mTownEntity);

        if (pickerLevel == 0) {
            mProvinceAddressCache.addAll(getTransData(list));
            setProvinceStyle();
            mProvinceAdapter.setList(mProvinceAddressCache);
            // Searches the cache, which is the same list just given to the adapter, so the
            // position found matches a row on screen.
            setLayoutOffsetPosition(mProvinceLayoutManger, mProvinceAddressCache, mProvinceEntity);
            setIndexBar(mProvinceIndexBar, mProvinceAddressCache);
        } else if (pickerLevel == 1) {
            mCityAddressCache.addAll(getTransData(list));
            setCityStyle();
            mCityAdapter.setList(mCityAddressCache);
            setLayoutOffsetPosition(mCityLayoutManger, mCityAddressCache, mCityEntity);
            setIndexBar(mCityIndexBar, mCityAddressCache);
        } else if (pickerLevel == 2) {
            mDistrictsAddressCache.addAll(getTransData(list));
            setDistrictStyle();
            mDistrictAdapter.setList(mDistrictsAddressCache);
            setLayoutOffsetPosition(mDistrictLayoutManger, mDistrictsAddressCache, mDistrictEntity);
            setIndexBar(mDistrictIndexBar, mDistrictsAddressCache);
        } else if (pickerLevel == 3) {
            mTownAddressCache.addAll(getTransData(list));
            setTownStyle();
            mTownAdapter.setList(mTownAddressCache);
            setLayoutOffsetPosition(mTownLayoutManger, mTownAddressCache, mTownEntity);
            setIndexBar(mTownIndexBar, mTownAddressCache);
        }
    }


    /**
     * Must be set before the user taps an item or a tab, because those actions call it.
     */
    public void setCityDataListener(ICityDataListener listener) {
        mCityDataListener = listener;
    }

    /**
     * Optional: without it, a completed selection still closes the dialog.
     */
    public void setCitySelectListener(ICitySelectListener listener) {
        mCitySelectListener = listener;
    }

}
