/*
 * Mirrors a product detail response as plain nested data: a code string and a Result holding the
 * product's prices, flags, media, properties, SKUs, categories, share details and instalment
 * details. It holds no logic, and every field is public. Several nested types share simple names,
 * such as Props, ShareInfo and StagesInfo inside both Result and Skus, so references to them must
 * be qualified by the enclosing class.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class Gooddetailtest {

    public String code;
    public Result result;

    /**
     * Holds the product-level fields. Per-SKU data sits in the skus list, and each entry repeats
     * price, share, instalment and property fields at its own level.
     */
    public static class Result {

        public int afterAddCartStyle;
        public BackCat backCat;
        public int commentTime;
        public int customizeType;
        public String description;
        public PropertyResult propertyResult;
        public PropResult propResult;
        /**
         * Prices come in two forms: int amounts such as salePrice and orgPrice, and display
         * strings such as displaySalePrice. The useCurrency fields are further ints alongside
         * them.
         */
        public int salePrice;
        public String displayOrgPrice;
        public String displaySalePrice;
        public boolean freeCustomize;
        public long gmtCreate;
        public long gmtWrite;
        public int goodsType;//商品类型
        public String id;
        public int imageStyle;//商品图片类型
        public boolean includingTaxShow;
        public String interfaceVer;
        public boolean isAccessories;
        public boolean isBindSpu;
        public boolean isCollect;
        /**
         * isFreeShipping and isSupportZip are ints, not booleans like the neighbouring is-flags,
         * so they hold numeric values rather than true or false.
         */
        public int isFreeShipping;
        public boolean isPromoteSpu;
        public int isSupportZip;
        public boolean onShelf;
        public int orgPrice;
        public String productCode;
        public String productName;
        public String productSellerSku;
        public RelatedCate relatedCate;
        public int scoreAverage;
        public String seoRemarks;
        public String seoTitle;
        public String seoUrl;
        public ShareInfo shareInfo;
        public String skuCode;
        public boolean specStatus;
        public String spuId;
        public int spuRealSales;
        public StagesInfo stagesInfo;
        public int stockModel;
        public int useCurrencyOrgPrice;
        public int useCurrencySalePrice;
        public FeedPriceInfo feedPriceInfo;
        public List<String> keywords;
        /**
         * List<?> fields such as mainVideos, otherVideo and productLabel have no element type, so
         * their entries can only be read as Object.
         */
        public List<?> mainVideos;
        public List<OperationsUser> operationsUser;
        public List<?> otherVideo;
        public List<Pics> pics;
        public List<?> productLabel;
        public List<Props> props;
        public List<Skus> skus;
        public List<SpuCate> spuCate;
        public List<DetailModuleData> detailModuleData;
        public UserCurrency userCurrency;

        public static class BackCat {
            public String id;
            public String path;
            public String pullPathEn;
        }

        /**
         * PropertyResult keeps material entries as objects with a code, sort number, URL and
         * value, while PropResult keeps material as plain strings.
         */
        public static class PropertyResult {
            public List<Material> material;

            public static class Material {
                public String code;
                public int sortNumber;
                public String specUrl;
                public String specVal;
            }
        }

        public static class PropResult {
            public List<String> material;
        }

        public static class RelatedCate {
            public String titleName;
            public List<CateDetails> cateDetails;

            public static class CateDetails {
                public String categoryCode;
                public String categoryName;
                public String id;
                public String seoUrl;
            }
        }

        public static class ShareInfo {
            public String description;
            public String image;
            public String title;
            public String url;
            public List<Content> content;

            public static class Content {
                public String channel;
                public String content;
            }
        }

        /**
         * Instalment details hold the amount both as a display string and as doubles, with an int
         * period count and a list of logo strings.
         */
        public static class StagesInfo {
            public String displayInstalmentAmount;
            public double instalmentAmount;
            public int periods;
            public double useCurrencyInstalmentAmount;
            public List<String> logos;
        }

        public static class UserCurrency {
            public String code;
            public String symbol;
        }

        public static class FeedPriceInfo {
            public String currency;
            public int feedOrgPrice;
            public int feedSalePrice;
            public String pics;
        }

        public static class OperationsUser {
            public String uid;
            public String uname;
        }

        public static class Pics {
            public int height;
            public long uploadTime;
            public String url;
            public int width;
        }

        /**
         * Each product property maps one name to a list of value strings.
         */
        public static class Props {
            public String propName;
            public List<String> propValue;
        }

        /**
         * One SKU of the product, with its own prices, stock, sold-out flag, pictures and specs,
         * plus nested copies of the share, instalment and property types.
         */
        public static class Skus {
            public int costPrice;
            public String description;
            public Developer developer;
            public double discountRate;
            public String displayCostPrice;
            public String displayMarketPrice;
            public String displayOrgPrice;
            public String displaySalePrice;
            public Feed feed;
            public String id;
            public int isSupportZip;
            public String linkCopy;
            public int marketPrice;
            public int orgPrice;
            public String productName;
            public String range;
            public int salePrice;
            public String sellerSku;
            public String seoRemarks;
            public String seoTitle;
            public String seoUrl;
            public ShareInfo shareInfo;
            public String skuCode;
            public String skuPic;
            public int skuRealSales;
            public boolean soldOut;
            public String spuCode;
            public String spuId;
            public StagesInfo stagesInfo;
            public int stockNum;
            public int useCurrencyCostPrice;
            public int useCurrencyMarketPrice;
            public int useCurrencyOrgPrice;
            public int useCurrencySalePrice;
            public List<String> keywords;
            public List<?> lieVideos;
            public List<?> mainVideos;
            public List<?> otherVideo;
            public List<Props> props;
            public List<SkuPics> skuPics;
            public List<Specs> specs;
            public List<?> tags;

            /**
             * Developer holds a single field named $ref, which is a legal Java identifier because
             * $ is allowed in names.
             */
            public static class Developer {
                public String $ref;
            }

            /**
             * Feed repeats the feed price pair and the pics string found in the product-level
             * FeedPriceInfo, but has no currency field.
             */
            public static class Feed {
                public int feedOrgPrice;
                public int feedSalePrice;
                public String pics;
            }

            /**
             * Declared separately from Result.ShareInfo with the same fields, so the two are
             * distinct types and cannot be used in place of each other.
             */
            public static class ShareInfo {
                public String description;
                public String image;
                public String title;
                public String url;
                public List<Content> content;

                public static class Content {
                    public String channel;
                    public String content;
                }
            }

            /**
             * Likewise a separate type from Result.StagesInfo, despite having identical fields.
             */
            public static class StagesInfo {
                public String displayInstalmentAmount;
                public double instalmentAmount;
                public int periods;
                public double useCurrencyInstalmentAmount;
                public List<String> logos;
            }

            /**
             * Same shape as Result.Props, but a separate type.
             */
            public static class Props {
                public String propName;
                public List<String> propValue;
            }

            /**
             * Same fields as Result.Pics: size, upload time as a long, and url.
             */
            public static class SkuPics {
                public int height;
                public long uploadTime;
                public String url;
                public int width;
            }

            /**
             * One spec of the SKU: code, int sortNumber, name, value and picture url.
             */
            public static class Specs {
                public String code;
                public int sortNumber;
                public String specName;
                public String specUrl;
                public String specVal;
            }
        }

        /**
         * A category entry with an int jumpType and a jumpUrl, plus a level and a menu name.
         */
        public static class SpuCate {
            public String id;
            public int jumpType;
            public String jumpUrl;
            public int level;
            public String menuName;
        }

        /**
         * A detail module with a remark, a title and an int sortNum.
         */
        public static class DetailModuleData {
            public String modulesRemark;
            public int sortNum;
            public String titleName;
        }
    }
}
