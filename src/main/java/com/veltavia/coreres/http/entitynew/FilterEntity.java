/*
 * Describes search filter groups as plain nested data: category results, property groups, price
 * bounds and price levels, and activity, comment-score and custom filters. Each group has a title
 * and a list of options, and each option carries a docCount.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class FilterEntity {

    public BackCatFilter backCatFilter;
    public List<PropsContainer> propsFilterList;
    /**
     * salePriceMin and salePriceMax are int bounds, kept apart from the level list in
     * salePriceAggsResult.
     */
    public int salePriceMin;
    public int salePriceMax;
    public SalePriceAggsResult salePriceAggsResult;
    public ActivityFilter activityFilter;
    public CommentScoreFilter commentScoreFilter;
    public CustomizeFilter customizeFilter;

    /**
     * Property filters nest three levels deep: a container holds Props, and each Props holds its
     * PropItem values, with a docCount at every level.
     */
    public static class PropsContainer {
        public String isFrom;
        public int docCount;
        public List<Props> children;
    }

    public static class Props {
        public int docCount;
        public String nameCode;
        public String yfnTCChooseDataType;
        public String propName;
        public List<PropItem> children;
    }

    public static class PropItem {
        public String codeValue;
        public String propValue;
        public int docCount;
        public String valueCode;
        public String codeType;
    }

    public static class BackCatFilter {
        public String titleName;
        public List<BackCatsResults> backCatsResults;

        public static class BackCatsResults {
            public int docCount;
            public String id;
            public String name;
        }
    }

    public static class SalePriceAggsResult {
        public String titleName;
        public List<SalePriceResults> salePriceResults;

        /**
         * Each price option is identified by an int level plus a display name.
         */
        public static class SalePriceResults {
            public int level;
            public String name;
            public int docCount;
        }
    }

    public static class ActivityFilter {
        public String titleName;
        public List<ActivityResults> activityResults;

        public static class ActivityResults {
            public int type;
            public String name;
            public int docCount;
        }
    }

    public static class CommentScoreFilter {
        public String titleName;
        public List<CommentScoreResults> commentScoreResults;

        /**
         * Comment score options also use an int level. Activity options use an int type, while
         * custom options use a string type.
         */
        public static class CommentScoreResults {
            public int level;
            public String name;
            public int docCount;
        }
    }

    public static class CustomizeFilter {
        public String titleName;
        public List<CustomizeResults> customizeResults;

        public static class CustomizeResults {
            public String name;
            public String type;
            public int docCount;
        }
    }
}
