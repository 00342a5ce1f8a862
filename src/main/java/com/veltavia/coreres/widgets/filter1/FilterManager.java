/*
 * Keeps the selection state behind Filter1Layout and builds its item list. buttonSelectMap maps a
 * "propName####nameCode" tag to the values chosen under it, filled by addChildrenSelectedText and
 * emptied by removeChildrenSelectedText. The two price fields hold the chosen range, and
 * mDefRangEntity holds the default range captured by the first setFilterList call. setFilterList
 * merges the selections into incoming property data so chosen values stay listed, converts it to
 * ButtonEntity rows plus one trailing RangEntity and hands them to the layout; getFilterNum counts
 * selections against the default range.
 */
package com.veltavia.coreres.widgets.filter1;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.http.entitynew.FilterEntity;
import com.veltavia.coreres.widgets.filter1.entity.ButtonEntity;
import com.veltavia.coreres.widgets.filter1.entity.ChildrenTextEntity;
import com.veltavia.coreres.widgets.filter1.entity.RangEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterManager {
    /**
     * Rows last built by setFilterList and passed to the layout's adapter.
     */
    private final List<Object> entities = new ArrayList<>();
    /**
     * Tag to chosen values; a key stays in the map after its list is emptied.
     */
    private final Map<String, List<ChildrenTextEntity>> buttonSelectMap = new HashMap<>();
    private int maxSelectPrice = 0;
    private int minSelectPrice = 0;
    /**
     * Assigned only by the first setFilterList call and kept by reset, so getFilterNum always
     * compares against that first range.
     */
    private RangEntity mDefRangEntity;
    private final List<String> collapseTitle = new ArrayList<>(),
            allViewTitle = new ArrayList<>();

    /**
     * Counts every selected value across all tags, plus one if the chosen price range differs from
     * the default. Example: tags holding 2 and 1 values and a moved maximum price give 4. The
     * one-element array lets the anonymous closure add to a counter, since it can only capture
     * effectively final locals.
     */
    public int getFilterNum() {
        final int[] selectedNumber = {0};
        MapUtils.forAllDo(buttonSelectMap, new MapUtils.Closure<String, List<ChildrenTextEntity>>() {
            @Override
            public void execute(String tag, List<ChildrenTextEntity> childrenText) {
                selectedNumber[0] += childrenText.size();
            }
        });
        if (mDefRangEntity != null && (mDefRangEntity.maxPrice != maxSelectPrice || mDefRangEntity.minPrice != minSelectPrice)) {
            ++selectedNumber[0];
        }
        return selectedNumber[0];
    }

    public Map<String, List<ChildrenTextEntity>> getButtonSelectMap() {
        return buttonSelectMap;
    }

    public void setMaxSelectPrice(int maxSelectPrice) {
        this.maxSelectPrice = maxSelectPrice;
    }

    public void setMinSelectPrice(int minSelectPrice) {
        this.minSelectPrice = minSelectPrice;
    }

    public int getMaxSelectPrice() {
        return maxSelectPrice;
    }

    public int getMinSelectPrice() {
        return minSelectPrice;
    }

    public static String getPropName(String tag) {
        // tag : propName####nameCode
        return tag.split("####")[0];
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when the tag has no "####" separator.
     */
    public static String getNameCode(String tag) {
        return tag.split("####")[1];
    }

    /**
     * Rebuilds the rows from props, which is the caller's own list and is extended in place. For
     * each tag with selections, a property whose propName is absent gets appended holding only the
     * selected values; a property that is present gets its missing values inserted at its front.
     * min and max become the trailing price row.
     */
    public void setFilterList(List<FilterEntity.Props> filterEntityList, Filter1Layout filter1Layout, int min, int max) {
        entities.clear();
        final List<FilterEntity.Props> props = filterEntityList;
        MapUtils.forAllDo(buttonSelectMap, new MapUtils.Closure<String, List<ChildrenTextEntity>>() {
            @Override
            public void execute(String tag, List<ChildrenTextEntity> childrenText) {
                if (CollectionUtils.isNotEmpty(childrenText)) {
                    final String propName = getPropName(tag);
                    if (!CollectionUtils.exists(props, new CollectionUtils.Predicate<FilterEntity.Props>() {
                        @Override
                        public boolean evaluate(FilterEntity.Props object) {
                            return StringUtils.equals(propName, object.propName);
                        }
                    })) {
                        // Only propName and children are set on the added property; its nameCode
                        // is not assigned here.
                        final FilterEntity.Props childrenEntity = new FilterEntity.Props();
                        childrenEntity.propName = propName;
                        childrenEntity.children = new ArrayList<>();
                        CollectionUtils.forAllDo(childrenText, new CollectionUtils.Closure<ChildrenTextEntity>() {
                            @Override
                            public void execute(int index, ChildrenTextEntity childrenText) {
                                FilterEntity.PropItem item = new FilterEntity.PropItem();
                                item.propValue = childrenText.propValue;
                                item.valueCode = childrenText.valueCode;
                                childrenEntity.children.add(item);
                            }
                        });
                        props.add(childrenEntity);
                    } else {
                        // The property is present: each selected value missing from its children
                        // is inserted at the front. Matching is by propValue only, and the
                        // inserted item keeps its valueCode.
                        CollectionUtils.forAllDo(childrenText, new CollectionUtils.Closure<ChildrenTextEntity>() {
                            @Override
                            public void execute(int index, final ChildrenTextEntity value) {
                                // Props are matched by propName alone, so a missing value is
                                // inserted into every property sharing that name.
                                CollectionUtils.forAllDo(props, new CollectionUtils.Closure<FilterEntity.Props>() {
                                    @Override
                                    public void execute(int index, FilterEntity.Props object) {
                                        if (StringUtils.equals(propName, object.propName)) {
                                            // 若当前筛选列表中，不包含此数据，那么就动态往里面加
                                            if (!CollectionUtils.exists(object.children, new CollectionUtils.Predicate<FilterEntity.PropItem>() {
                                                @Override
                                                public boolean evaluate(FilterEntity.PropItem object) {
                                                    return StringUtils.equals(object.propValue, value.propValue);
                                                }
                                            })) {
                                                FilterEntity.PropItem propItem = new FilterEntity.PropItem();
                                                propItem.propValue = value.propValue;
                                                propItem.valueCode = value.valueCode;
                                                object.children.add(0, propItem);//加在最前面
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });

        // 扩充到entites集合里
        CollectionUtils.forAllDo(props, new CollectionUtils.Closure<FilterEntity.Props>() {
            @Override
            public void execute(int index, FilterEntity.Props child) {
                List<ChildrenTextEntity> childrenEntities = new ArrayList<>();
                CollectionUtils.forAllDo(child.children, new CollectionUtils.Closure<FilterEntity.PropItem>() {
                    @Override
                    public void execute(int index, FilterEntity.PropItem item) {
                        ChildrenTextEntity childrenText = new ChildrenTextEntity();
                        childrenText.propValue = item.propValue;
                        childrenText.codeValue = item.codeValue;
                        childrenText.codeType = item.codeType;
                        childrenText.valueCode = item.valueCode;
                        childrenEntities.add(childrenText);
                    }
                });
                ButtonEntity buttonEntity = new ButtonEntity();
                buttonEntity.propName = child.propName;
                buttonEntity.nameCode = child.nameCode;
                buttonEntity.childrenTextEntities = childrenEntities;
                entities.add(buttonEntity);
            }
        });

        // The price row is always last. Only the first call records it as the default and sets the
        // chosen prices from its minPrice and maxPrice. Later calls with other bounds change
        // neither, so getFilterNum still measures against the first range.
        RangEntity rangEntity = new RangEntity(min, max);
        entities.add(rangEntity);
        if (mDefRangEntity == null) {
            mDefRangEntity = rangEntity;
            setMinSelectPrice(mDefRangEntity.minPrice);
            setMaxSelectPrice(mDefRangEntity.maxPrice);
        }
        filter1Layout.setFilterList(entities);
    }

    /**
     * Ignores an empty tag. Any stored value with the same propValue is removed first, so
     * reselecting does not duplicate it, though a value with an empty propValue skips that
     * removal. A missing or emptied list is replaced by a new one-element list.
     */
    public void addChildrenSelectedText(String tag, ChildrenTextEntity childrenText) {
        if (!StringUtils.isEmpty(tag)) {
            removeChildrenSelectedText(tag, childrenText);
            List<ChildrenTextEntity> childrenTextEntities = buttonSelectMap.get(tag);
            if (CollectionUtils.isNotEmpty(childrenTextEntities)) {
                childrenTextEntities.add(childrenText);
            } else {
                List<ChildrenTextEntity> selectedText = CollectionUtils.newArrayList(childrenText);
                buttonSelectMap.put(tag, selectedText);
            }

        }
    }

    /**
     * Removes in place every stored value whose propValue equals the given one; the tag's key
     * remains even when its list ends up empty. An empty tag or propValue does nothing.
     */
    public void removeChildrenSelectedText(String tag, final ChildrenTextEntity childrenText) {
        if (!StringUtils.isEmpty(tag) && !StringUtils.isEmpty(childrenText.propValue)) {
            List<ChildrenTextEntity> childrenTextEntities = buttonSelectMap.get(tag);
            CollectionUtils.filter(childrenTextEntities, new CollectionUtils.Predicate<ChildrenTextEntity>() {
                @Override
                public boolean evaluate(ChildrenTextEntity tempChildrenText) {
                    return !StringUtils.equals(tempChildrenText.propValue, childrenText.propValue);
                }
            });
        }
    }

    /**
     * Membership is by propValue alone, so a value with the same text but another valueCode counts
     * as selected. An empty tag or propValue returns false.
     */
    public boolean isContainerSelectedChildrenText(String tag, final ChildrenTextEntity childrenText) {
        if (!StringUtils.isEmpty(tag) && !StringUtils.isEmpty(childrenText.propValue)) {
            List<ChildrenTextEntity> childrenTextEntities = buttonSelectMap.get(tag);
            return CollectionUtils.exists(childrenTextEntities, new CollectionUtils.Predicate<ChildrenTextEntity>() {
                @Override
                public boolean evaluate(ChildrenTextEntity tempChildrenText) {
                    return StringUtils.equals(tempChildrenText.propValue, childrenText.propValue);
                }
            });
        }
        return false;
    }

    public boolean isCollapseTitle(String tag) {
        return collapseTitle.contains(tag);
    }

    /**
     * collapseTitle and allViewTitle are plain tag lists: adding a tag twice stores two entries,
     * and each remove call drops only the first.
     */
    public void addCollapseTitle(String tag) {
        collapseTitle.add(tag);
    }

    public void removeCollapseTitle(String tag) {
        collapseTitle.remove(tag);
    }

    public boolean isAllViewTitle(String tag) {
        return allViewTitle.contains(tag);
    }

    public void addAllViewTitle(String tag) {
        allViewTitle.add(tag);
    }

    public void removeAllViewTitle(String tag) {
        allViewTitle.remove(tag);
    }

    /**
     * Clears the rows, the selections and both title lists, and returns the chosen prices to the
     * default range when one exists; mDefRangEntity itself is kept.
     */
    public void reset() {
        this.entities.clear();
        this.buttonSelectMap.clear();
        this.collapseTitle.clear();
        this.allViewTitle.clear();
        if (mDefRangEntity != null) {
            setMinSelectPrice(mDefRangEntity.minPrice);
            setMaxSelectPrice(mDefRangEntity.maxPrice);
        }
    }
}
