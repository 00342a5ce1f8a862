/*
 * Process-wide working set of selected goods, keyed by goods id, reached through getEditsManger as
 * a single lazily created instance. Listeners sit in a static list and are told through
 * onSelectNotify after each add or remove, but not after setSelectGoods or clear. The map is
 * exposed live through getCacheSelectGoodsMap and as a reused list through getCacheSelectedGoods.
 */
package com.veltavia.forum.edits.selectproduct;

import com.blankj.utilcode.util.MapUtils;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedCacheProductManger {

    /**
     * One list reused by getCacheSelectedGoods; each call clears and refills it, so a list handed
     * out earlier changes on the next call.
     */
    private List<ResponseGoodsEntity> responseGoodsEntities = null;
    private final Map<String, ResponseGoodsEntity> cacheSelectedGoods = new HashMap<>();

    /**
     * 私有化构造方法
     */
    private SelectedCacheProductManger() {
    }

    /**
     * 获取单例
     */
    public static SelectedCacheProductManger getEditsManger() {
        return SelectedCacheProductManger.Singleton.INSTANCE;
    }


    /**
     * A null map leaves the set untouched; any non-null map replaces it, and an empty one just
     * clears it. Entries are re-keyed by value.id, not by the incoming key, so two entries with
     * the same id collapse into the last one iterated.
     */
    public void setSelectGoods(Map<String, ResponseGoodsEntity> goods) {
        if (goods != null) {
            this.cacheSelectedGoods.clear();
        } else {
            return;
        }
        if (MapUtils.isNotEmpty(goods)) {
            this.cacheSelectedGoods.clear();
            for (Map.Entry<String, ResponseGoodsEntity> entry : goods.entrySet()) {
                ResponseGoodsEntity value = entry.getValue();
                cacheSelectedGoods.put(value.id, value);
            }
        }
    }

    public List<ResponseGoodsEntity> getCacheSelectedGoods() {
        if (responseGoodsEntities == null) {
            responseGoodsEntities = new ArrayList<>();
        }
        responseGoodsEntities.clear();
        // HashMap iteration order is not selection order, so the returned list can come out in any
        // order.
        for (Map.Entry<String, ResponseGoodsEntity> entry : cacheSelectedGoods.entrySet()) {
            ResponseGoodsEntity value = entry.getValue();
            responseGoodsEntities.add(value);
        }
        return responseGoodsEntities;
    }

    public Map<String, ResponseGoodsEntity> getCacheSelectGoodsMap() {
        // Returns the live map, not a copy; later add, remove or clear calls change what the
        // caller holds.
        return cacheSelectedGoods;
    }

    public void removeGoodEntities(ResponseGoodsEntity responseGoodsEntity) {
        cacheSelectedGoods.remove(responseGoodsEntity.id);
        for (int i = 0; i < selectListeners.size(); i++) {
            selectListeners.get(i).onSelectNotify();
        }
    }

    public void addGoodsEntities(ResponseGoodsEntity responseGoodsEntity) {
        // Keyed by id, so adding goods already present replaces that entry and still notifies
        // every listener.
        cacheSelectedGoods.put(responseGoodsEntity.id, responseGoodsEntity);
        for (int i = 0; i < selectListeners.size(); i++) {
            selectListeners.get(i).onSelectNotify();
        }
    }

    public boolean hasGoodsEntity(ResponseGoodsEntity responseGoodsEntity) {
        return cacheSelectedGoods.containsKey(responseGoodsEntity.id);
    }

    public void clear() {
        cacheSelectedGoods.clear();
    }


    /**
     * 静态内部类单例
     */
    private static class Singleton {
        /**
         * Created on first use of the holder class, which the JVM's class initialisation makes
         * happen once.
         */
        private static final SelectedCacheProductManger INSTANCE = new SelectedCacheProductManger();
    }


    //所有参与变化需求通知的
    public static List<ISelectListener> selectListeners;

    //注册
    public static void registerSelectListener(ISelectListener listener) {
        if (selectListeners == null) {
            selectListeners = new ArrayList<>();
        }
        // Duplicate registrations are ignored, so a listener is notified at most once per change.
        if (!selectListeners.contains(listener)) {
            selectListeners.add(listener);
        }
    }

    //移除
    public static void removeSelectListener(ISelectListener listener) {
        if (selectListeners == null) {
            return;
        }
        selectListeners.remove(listener);
    }


    public interface ISelectListener {

        void onSelectNotify();

    }

}
