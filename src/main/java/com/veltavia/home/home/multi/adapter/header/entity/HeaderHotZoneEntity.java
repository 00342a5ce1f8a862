/*
 * Hot zone module data: one picture with background, height and side spacing, plus hotspots laid
 * over it.
 */
package com.veltavia.home.home.multi.adapter.header.entity;

import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;

import java.util.List;

public class HeaderHotZoneEntity {


    public String spmUbrId;

    public String picUrl;

    public String backgroundColor;

    public int height;

    public int borderSpace;

    public List<HotspotListEntity> hotspotList;


    /**
     * Each hotspot extends ItemDataEntity, so it keeps the item's own data and adds a width, a
     * height and a location.
     */
    public static class HotspotListEntity extends ItemDataEntity {

        public int width;

        public int height;

        public LocationEntity location;


        /**
         * Holds four TagEntity points, each made of a float x and a float y.
         */
        public static class LocationEntity {

            public TagEntity tl;

            public TagEntity tr;

            public TagEntity bl;

            public TagEntity br;

            public static class TagEntity {

                public float x;

                public float y;

            }
        }
    }
}
