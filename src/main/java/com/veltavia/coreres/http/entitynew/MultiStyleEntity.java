/*
 * Models a page built from styled modules. Each TemplateListEntity names a module by id and type
 * and pairs a ContentEntity, which holds layout and display settings, with a DataEntity, which
 * holds list data. Every DataEntity field is a raw string, and so are picList, hotspotList and
 * titleList in ContentEntity; commentList is the only typed list in ContentEntity.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class MultiStyleEntity {

    public String id;
    public List<TemplateListEntity> templateList;

    /**
     * A single module entry that pairs its settings (content) with its payload (data).
     */
    public static class TemplateListEntity {
        public String moduleId;
        public String type;
        public ContentEntity content;
        public DataEntity data;

        public static class ContentEntity {

            public String picList;
            public String activityId;
            public String picUrl;
            public String backgroundColor;

            /**
             * One comment shown in a module. score is a float, while sortNum is kept as a string.
             */
            public static class CommentListEntity {
                public String content;
                public String title;
                public String imageUrl;
                public String author;
                public float score;
                public String sortNum;
                public String seoUrl;
                public String productCode;
            }

            public String blogId;
            public List<CommentListEntity> commentList;
            public String hotspotList;
            public String fontSize;
            public String titleList;
            public String titleName;

            public int addGoodsType;
            public int carouselInterval;
            public boolean automaticCarousel;
            public String cateName;
            public String catePath;
            public String categoryId;
            public String categoryName;
            public String color;
            public String jumpType;
            public String showType;
            public String picAlign;
            public String picValign;
            public boolean pagination;

            public int height;
            public int width;
            public String keyword;
            public int margins;
            public String sizeType;

            public String spuCode;
            public boolean supportJump;

            public String title;

            public String titleColor;
            /**
             * A float, while fontSize above is a string.
             */
            public float titleFontSize;
            public String url;

            public boolean showTitle;
            public boolean showMore;
            public boolean showAddCartButton;
            public boolean showAuthor;
            public boolean showCollectionButton;
            public boolean showCrossedPrice;
            public boolean showMarketingTag;

            public int picFillet;
            public int picHeight;
            public int picInterval;
            public int picMargins;
            public int picWidth;

            //tab
            public boolean selectedBold;
            public boolean selectedUnderline;
            public String selectedTitleColor;
            //更多
            public String jumpUrl;
            public boolean multipleTab;

            //历史
            public int unitFillet;
            public int unitHeight;
            public int unitInterval;
            public int unitMargins;
            public int unitWidth;

        }

        /**
         * Payload of a module. Each field, productList and recommendList included, is a single
         * string, unlike the typed lists in HeaderTabGoodsEntity.
         */
        public static class DataEntity {

            public String expand;
            public String list;
            public String productList;
            public String recommendList;
            public String tabDataList;
            public String unitList;
        }
    }
}
