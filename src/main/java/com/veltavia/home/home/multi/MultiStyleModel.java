/*
 * Fetches the home page's configurable module template and turns it into display entities that are
 * delivered on the Android main thread. requestMultiStyle subscribes to the template request, and
 * transformStyle walks templateList in order, picking a getHeader* builder by the type string. The
 * builders copy layout fields and parse the JSON strings embedded in content and data with
 * fastjson. A goods module with showType "2" that is the last entry becomes the paged
 * recommendation feed, and its display flags are stored on FirstMultiEntity.
 * requestMultiStyleRecommendMore needs that FirstMultiEntity to style later pages. The remaining
 * methods wrap the goods detail, add-to-cart and collect requests.
 */
package com.veltavia.home.home.multi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.HeaderTabGoodsEntity;
import com.veltavia.coreres.http.entitynew.MultiStyleEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsCollectStatusEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderBanner1Entity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderBanner2Entity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderFlashPurchaseEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderGoodsListEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderHotZoneEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderNavigatorEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderReviewsEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderTabGoodsListEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderVideoEntity;
import com.veltavia.home.home.multi.adapter.recommend.entity.RecommendGoodsEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own. Each request method builds a parameter map, subscribes to
 * CoreApis.INSTANCE and moves delivery to the main thread, so callers' observers may touch views
 * directly.
 */
public class MultiStyleModel extends BaseModel {

    /**
     * 请求多功能组件样式
     *
     * @param responseObserver 回调
     */
    public void requestMultiStyle(ResponseObserver<FirstMultiEntity> responseObserver) {

        // The template request carries no parameters, so the map stays empty.
        Map<String, String> map = new HashMap<>();

        // Unlike requestDetail, this chain adds no subscribeOn. The upstream runs on whatever
        // scheduler the observable from CoreApis already uses, and only delivery moves to the main
        // thread.
        CoreApis
                .INSTANCE
                .requestMultiStyle(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MultiStyleEntity>() {
                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                        if (responseObserver != null) {
                            responseObserver.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onNext(MultiStyleEntity multiStyleEntity) {
                        // The conversion runs on the main thread, and it calls
                        // responseObserver.onNext synchronously before onComplete is forwarded.
                        transformStyle(responseObserver, multiStyleEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (responseObserver != null) {
                            responseObserver.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (responseObserver != null) {
                            responseObserver.onComplete();
                        }
                    }
                });

    }

    /**
     * 转换样式UI
     *
     * @param responseObserver 回调
     * @param multiStyleEntity 数据
     */
    private void transformStyle(ResponseObserver<FirstMultiEntity> responseObserver, MultiStyleEntity multiStyleEntity) {
        // When no observer is given, the whole conversion is skipped, because the result would
        // have no receiver.
        if (responseObserver != null) {
            FirstMultiEntity firstMultiEntity = new FirstMultiEntity();
            // The list is held in a final local so the closure below can compare each index
            // against the list size for the last-module rule.
            final List<MultiStyleEntity.TemplateListEntity> templateList = multiStyleEntity.templateList;
            // Entries are visited in list order with their index, so the order of
            // mHeaderMultiStyleObjects matches the order of the template. Each entry adds at most
            // one header object.
            CollectionUtils.forAllDo(templateList, new CollectionUtils.Closure<MultiStyleEntity.TemplateListEntity>() {
                @Override
                public void execute(int index, MultiStyleEntity.TemplateListEntity entity) {

                    // The type is compared as a string. A type matching none of the branches below
                    // ("1" to "5", "8", "9") adds nothing, because the chain has no final else.
                    String type = entity.type;

                    // Banner modules split on content.sizeType. "1" builds the fully configurable
                    // HeaderBanner1Entity, and "2" builds HeaderBanner2Entity. A null content or
                    // any other sizeType adds no header object.
                    if (StringUtils.equals("1", type)) {

                        //轮播图
                        MultiStyleEntity.TemplateListEntity.ContentEntity content = entity.content;

                        //新版广告模式 和 普通轮播图模式
                        if (content != null && StringUtils.equals("1", content.sizeType)) {
                            // HeaderBanner1Entity takes its width, height, corners and alignment
                            // directly from content.
                            HeaderBanner1Entity headerBanner1Entity = getHeaderBanner1Entity(entity, content);
                            firstMultiEntity.mHeaderMultiStyleObjects.add(headerBanner1Entity);
                        } else if (content != null && StringUtils.equals("2", content.sizeType)) {
                            // HeaderBanner2Entity derives its height from the first picture
                            // instead of using content.height.
                            HeaderBanner2Entity headerBanner2Entity = getHeaderBanner2Entity(entity, content);
                            firstMultiEntity.mHeaderMultiStyleObjects.add(headerBanner2Entity);
                        }

                    } else if (StringUtils.equals("2", type)) {
                        //导航栏
                        MultiStyleEntity.TemplateListEntity.ContentEntity content = entity.content;
                        // This branch passes content without a null check, and
                        // getHeaderNavigatorEntity dereferences it, so a navigator module must
                        // carry content.
                        HeaderNavigatorEntity headerNavigatorEntity = getHeaderNavigatorEntity(entity, content);
                        firstMultiEntity.mHeaderMultiStyleObjects.add(headerNavigatorEntity);

                    } else if (StringUtils.equals("3", type)) {
                        //限时购
                        MultiStyleEntity.TemplateListEntity.DataEntity content = entity.data;
                        // The flash purchase module reads only the data part of the entry and
                        // ignores content.
                        HeaderFlashPurchaseEntity headerFlashPurchaseEntity = getHeaderFlashPurchaseEntity(entity, content);
                        firstMultiEntity.mHeaderMultiStyleObjects.add(headerFlashPurchaseEntity);
                    } else if (StringUtils.equals("4", type)) {
                        //热区
                        MultiStyleEntity.TemplateListEntity.ContentEntity content = entity.content;
                        // The hot zone builder also dereferences content, so content must be
                        // present for type "4".
                        HeaderHotZoneEntity headerHotZoneEntity = getHeaderHotZoneEntity(entity, content);
                        firstMultiEntity.mHeaderMultiStyleObjects.add(headerHotZoneEntity);
                    } else if (StringUtils.equals("5", type)) {
                        //商品
                        MultiStyleEntity.TemplateListEntity.ContentEntity content = entity.content;

                        // A goods module feeds the recommendation list only when both conditions
                        // hold. For example, with four entries, a showType "2" module at index 3
                        // becomes the feed. The same module at index 1 falls to the else branch
                        // and becomes an ordinary header goods list. content is dereferenced here
                        // without a check.
                        if (StringUtils.equals("2", content.showType) && index == CollectionUtils.size(templateList) - 1) {

                            //展示类型为 2 且该模块是最后一个单元时，作为猜你喜欢数据
                            MultiStyleEntity.TemplateListEntity.DataEntity data = entity.data;
                            // getRecommendGoodsEntity returns an empty collection rather than null
                            // when no goods are present, so addAll cannot fail on its result.
                            Collection<RecommendGoodsEntity> recommendGoodsEntity = getRecommendGoodsEntity(entity, content, data);
                            firstMultiEntity.mRecommendMultiStyleObjects.addAll(recommendGoodsEntity);

                            //刷新数据类
                            firstMultiEntity.templateId = multiStyleEntity.id;
                            firstMultiEntity.moduleId = entity.moduleId;
                            firstMultiEntity.isShowCrossedPrice = content.showCrossedPrice;
                            firstMultiEntity.isShowMarketingTag = content.showMarketingTag;
                            firstMultiEntity.isShowTitle = content.showTitle;
                            firstMultiEntity.isShowCollectionButton = content.showCollectionButton;
                            firstMultiEntity.isShowAddCartButton = content.showAddCartButton;
                            firstMultiEntity.isShowRating = true;
                        } else {

                            // Only showType "1" combined with multipleTab produces a tabbed list.
                            // Every other combination, including a showType "2" module that is not
                            // last, produces a plain goods list.
                            if (StringUtils.equals("1", content.showType) && content.multipleTab) {
                                MultiStyleEntity.TemplateListEntity.DataEntity data = entity.data;
                                HeaderTabGoodsListEntity headerTabGoodsEntity = getHeaderTabGoodsEntity(entity, content, data);
                                firstMultiEntity.mHeaderMultiStyleObjects.add(headerTabGoodsEntity);
                            } else {
                                MultiStyleEntity.TemplateListEntity.DataEntity data = entity.data;
                                // The plain list receives both productList and recommendList from
                                // data.
                                HeaderGoodsListEntity headerGoodsEntity = getHeaderGoodsEntity(entity, content, data);
                                firstMultiEntity.mHeaderMultiStyleObjects.add(headerGoodsEntity);
                            }

                        }

                    } else if (StringUtils.equals("9", type)) {
                        //种草视频
                        MultiStyleEntity.TemplateListEntity.DataEntity content = entity.data;
                        // The video module needs both parts: content supplies the layout and data
                        // supplies the unit list.
                        MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity = entity.content;
                        HeaderVideoEntity headerVideoEntity = getHeaderVideoEntity(entity, contentEntity, content);
                        firstMultiEntity.mHeaderMultiStyleObjects.add(headerVideoEntity);

                    } else if (StringUtils.equals("8", type)) {
                        //评论
                        MultiStyleEntity.TemplateListEntity.ContentEntity content = entity.content;
                        // Review items are assembled one by one from content.commentList, not
                        // parsed from a JSON string.
                        HeaderReviewsEntity headerReviewsEntity = getHeaderReviewsEntity(entity, content);
                        firstMultiEntity.mHeaderMultiStyleObjects.add(headerReviewsEntity);
                    }

                }
            });
            // Exactly one FirstMultiEntity is emitted after all entries are processed. If no entry
            // matched, both of its lists are empty and templateId and moduleId stay null.
            responseObserver.onNext(firstMultiEntity);
        }
    }

    /**
     * 获取新轮播图实体
     *
     * @param entity  多功能模块
     * @param content 多功能模块 content
     * @return 新轮播图实体
     */
    public HeaderBanner1Entity getHeaderBanner1Entity(MultiStyleEntity.TemplateListEntity entity, MultiStyleEntity.TemplateListEntity.ContentEntity content) {
        // All of content's carousel and picture layout fields are copied unchanged. moduleId
        // becomes spmUbrId, as it does for every builder here.
        HeaderBanner1Entity headerBanner1Entity = new HeaderBanner1Entity();
        headerBanner1Entity.spmUbrId = entity.moduleId;
        headerBanner1Entity.height = content.height;
        headerBanner1Entity.autoPlay = content.automaticCarousel;
        headerBanner1Entity.interval = content.carouselInterval;
        headerBanner1Entity.borderSpace = content.picMargins;
        headerBanner1Entity.backgroundColor = content.backgroundColor;
        headerBanner1Entity.itemWidth = content.picWidth;
        headerBanner1Entity.itemHeight = content.picHeight;
        headerBanner1Entity.itemCorner = content.picFillet;
        headerBanner1Entity.itemSpace = content.picInterval;
        headerBanner1Entity.itemHDirection = content.picAlign;
        headerBanner1Entity.itemVDirection = content.picValign;
        headerBanner1Entity.isShowIndicator = content.pagination;
        // picList arrives as a JSON array string and is parsed into ItemDataEntity objects.
        headerBanner1Entity.picList = JSONArray.parseArray(content.picList, ItemDataEntity.class);
        return headerBanner1Entity;
    }

    /**
     * 获取轮播图实体
     *
     * @param entity  多功能模块
     * @param content 多功能模块 content
     * @return 轮播图实体
     */
    public HeaderBanner2Entity getHeaderBanner2Entity(MultiStyleEntity.TemplateListEntity entity, MultiStyleEntity.TemplateListEntity.ContentEntity content) {
        // Only the carousel settings and pictures are kept. The height set from content.height is
        // replaced below whenever a first picture exists.
        HeaderBanner2Entity headerBanner2Entity = new HeaderBanner2Entity();
        headerBanner2Entity.spmUbrId = entity.moduleId;
        headerBanner2Entity.height = content.height;
        headerBanner2Entity.autoPlay = content.automaticCarousel;
        headerBanner2Entity.interval = content.carouselInterval;

        headerBanner2Entity.picList = JSONArray.parseArray(content.picList, ItemDataEntity.class);
        headerBanner2Entity.isShowIndicator = content.pagination;

        // With no pictures, the height stays at content.height.
        if (CollectionUtils.isNotEmpty(headerBanner2Entity.picList)) {
            // Only the first picture sets the banner height, so pictures of other proportions are
            // shown at that height.
            ItemDataEntity itemDataEntity = headerBanner2Entity.picList.get(0);

            //按 375 宽度等比换算高度，宽度无效时按正方形处理
            int width = itemDataEntity.width <= 0 ? 375 : itemDataEntity.width;
            // The guard tests width, not height, so a width of 0 or less forces both values to 375
            // and yields a square. For example, 0x500 gives 375.
            int height = itemDataEntity.width <= 0 ? 375 : itemDataEntity.height;
            // Scales the first picture to a 375-wide frame, with the fraction truncated by the
            // cast. For example, 750x500 gives 500*375/750 = 250, and 333x200 gives 225.22, which
            // becomes 225.
            headerBanner2Entity.height = (int) (height * 375.0F / width);
        }
        return headerBanner2Entity;
    }

    /**
     * 获取导航栏实体
     *
     * @param entity  多功能模块
     * @param content 多功能模块 content
     * @return 导航栏实体
     */
    public HeaderNavigatorEntity getHeaderNavigatorEntity(MultiStyleEntity.TemplateListEntity entity, MultiStyleEntity.TemplateListEntity.ContentEntity content) {
        // A navigator keeps only its background colour and the title entries parsed from
        // content.titleList.
        HeaderNavigatorEntity headerNavigatorEntity = new HeaderNavigatorEntity();
        headerNavigatorEntity.spmUbrId = entity.moduleId;
        headerNavigatorEntity.backgroundColor = content.backgroundColor;
        headerNavigatorEntity.mNavigatorEntities = JSONArray.parseArray(content.titleList, ItemDataEntity.class);
        return headerNavigatorEntity;
    }

    /**
     * 获取限时购实体
     *
     * @param entity  多功能模块
     * @param content 多功能模块 data
     * @return 限时购实体
     */
    public HeaderFlashPurchaseEntity getHeaderFlashPurchaseEntity(MultiStyleEntity.TemplateListEntity entity, MultiStyleEntity.TemplateListEntity.DataEntity content) {
        HeaderFlashPurchaseEntity headerFlashPurchaseEntity = new HeaderFlashPurchaseEntity();
        headerFlashPurchaseEntity.spmUbrId = entity.moduleId;
        // expand is parsed as a single object, while list below is parsed as an array.
        headerFlashPurchaseEntity.expand = JSONObject.parseObject(content.expand, TypeStyleExpandsEntity.class);
        headerFlashPurchaseEntity.list = JSONArray.parseArray(content.list, TransModeEntity.class);
        return headerFlashPurchaseEntity;
    }

    /**
     * 获取热区实体
     *
     * @param entity  多功能模块
     * @param content 多功能模块 content
     * @return 热区实体
     */
    public HeaderHotZoneEntity getHeaderHotZoneEntity(MultiStyleEntity.TemplateListEntity entity, MultiStyleEntity.TemplateListEntity.ContentEntity content) {
        // The hot zone is one picture with tappable regions parsed from hotspotList, drawn inside
        // the margins given by content.margins.
        HeaderHotZoneEntity headerHotZoneEntity = new HeaderHotZoneEntity();
        headerHotZoneEntity.spmUbrId = entity.moduleId;
        headerHotZoneEntity.backgroundColor = content.backgroundColor;
        headerHotZoneEntity.picUrl = content.picUrl;
        headerHotZoneEntity.borderSpace = content.margins;

        // This uses the same scaling as the second banner type. For example, width 1125 and height
        // 600 give 600*375/1125 = 200. A width of 0 or less yields 375.
        int width = content.width <= 0 ? 375 : content.width;
        int height = content.width <= 0 ? 375 : content.height;
        headerHotZoneEntity.height = (int) (height * 375.0F / width);
        headerHotZoneEntity.hotspotList = JSONArray.parseArray(content.hotspotList, HeaderHotZoneEntity.HotspotListEntity.class);
        return headerHotZoneEntity;
    }

    /**
     * 获取商品实体
     *
     * @param entity  多功能模块
     * @param content 多功能模块 content
     * @param data    多功能模块 data
     * @return 商品实体
     */
    public HeaderGoodsListEntity getHeaderGoodsEntity(MultiStyleEntity.TemplateListEntity entity, MultiStyleEntity.TemplateListEntity.ContentEntity content, MultiStyleEntity.TemplateListEntity.DataEntity data) {
        // The display flags copied here are the same five that recommendation items take from
        // content.
        HeaderGoodsListEntity headerGoodsListEntity = new HeaderGoodsListEntity();
        headerGoodsListEntity.spmUbrId = entity.moduleId;
        headerGoodsListEntity.backgroundColor = content.backgroundColor;
        headerGoodsListEntity.isShowAddCartButton = content.showAddCartButton;
        headerGoodsListEntity.isShowCollectionButton = content.showCollectionButton;
        headerGoodsListEntity.isShowCrossedPrice = content.showCrossedPrice;
        headerGoodsListEntity.isShowMarketingTag = content.showMarketingTag;
        headerGoodsListEntity.isShowTitle = content.showTitle;

        // An empty jumpType hides the "more" entry without calling BigDecimalUtils. Only a
        // non-empty value is passed to the comparison with "0".
        if (StringUtils.isEmpty(content.jumpType)) {
            //如果为空则不显示更多
            headerGoodsListEntity.isShowMore = false;
        } else {
            //如果有可显示更多
            headerGoodsListEntity.isShowMore = BigDecimalUtils.compare(content.jumpType, "0");
        }
        // Both lists are parsed from JSON strings in data and both are kept, so the adapter can
        // use either.
        headerGoodsListEntity.mGoodsEntities = JSONArray.parseArray(data.productList, com.veltavia.coreres.http.entitynew.ResponseGoodsEntity.class);
        headerGoodsListEntity.mRecommendGoodsList = JSONArray.parseArray(data.recommendList, com.veltavia.coreres.http.entitynew.ResponseGoodsEntity.class);

        //获取json序列化对象
        String entityStr = JSON.toJSONString(content);
        // content is serialised and parsed back as ItemDataEntity. Every property whose name
        // matches a field of ItemDataEntity is copied without hand mapping, and the other
        // properties are dropped.
        headerGoodsListEntity.mItemDataEntity = JSONObject.parseObject(entityStr, ItemDataEntity.class);
        // addGoodsType is copied straight from content, alongside the same value already carried
        // inside mItemDataEntity.
        headerGoodsListEntity.addGoodsType = content.addGoodsType;
        return headerGoodsListEntity;
    }

    /**
     * 获取标签导航商品实体
     *
     * @param entity  多功能模块
     * @param content 多功能模块 content
     * @param data    多功能模块 data
     * @return 商品实体
     */
    public HeaderTabGoodsListEntity getHeaderTabGoodsEntity(MultiStyleEntity.TemplateListEntity entity, MultiStyleEntity.TemplateListEntity.ContentEntity content, MultiStyleEntity.TemplateListEntity.DataEntity data) {
        HeaderTabGoodsListEntity headerTabGoodsListEntity = new HeaderTabGoodsListEntity();
        // The tabbed list takes its goods per tab from data.tabDataList and does not read
        // productList or recommendList.
        headerTabGoodsListEntity.mHeaderTabGoodsEntities = JSONArray.parseArray(data.tabDataList, HeaderTabGoodsEntity.class);
        headerTabGoodsListEntity.spmUbrId = entity.moduleId;
        headerTabGoodsListEntity.backgroundColor = content.backgroundColor;
        headerTabGoodsListEntity.isShowAddCartButton = content.showAddCartButton;
        headerTabGoodsListEntity.isShowCollectionButton = content.showCollectionButton;
        headerTabGoodsListEntity.isShowCrossedPrice = content.showCrossedPrice;
        headerTabGoodsListEntity.isShowMarketingTag = content.showMarketingTag;
        headerTabGoodsListEntity.isShowTitle = content.showTitle;

        // The "more" entry follows the same rule as in getHeaderGoodsEntity.
        if (StringUtils.isEmpty(content.jumpType)) {
            //如果为空则不显示更多
            headerTabGoodsListEntity.isShowMore = false;
        } else {
            //如果有可显示更多
            headerTabGoodsListEntity.isShowMore = BigDecimalUtils.compare(content.jumpType, "0");
        }


        //获取json序列化对象
        String entityStr = JSON.toJSONString(content);
        // The same JSON round trip as in getHeaderGoodsEntity supplies the jump settings stored in
        // mItemDataEntity.
        headerTabGoodsListEntity.mItemDataEntity = JSONObject.parseObject(entityStr, ItemDataEntity.class);
        headerTabGoodsListEntity.addGoodsType = content.addGoodsType;
        return headerTabGoodsListEntity;
    }

    /**
     * 获取种草视频实体
     *
     * @param entity        多功能模块
     * @param contentEntity 多功能模块 content
     * @param content       多功能模块 data
     * @return 种草视频实体
     */
    public HeaderVideoEntity getHeaderVideoEntity(MultiStyleEntity.TemplateListEntity entity, MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity, MultiStyleEntity.TemplateListEntity.DataEntity content) {
        // Here contentEntity holds the module's content part, and the parameter named content
        // holds its data part.
        HeaderVideoEntity headerVideoEntity = new HeaderVideoEntity();
        headerVideoEntity.spmUbrId = entity.moduleId;
        headerVideoEntity.backgroundColor = contentEntity.backgroundColor;
        headerVideoEntity.isShowAuthor = contentEntity.showAuthor;
        // The title flag showTitle controls whether the video text is shown.
        headerVideoEntity.isShowTextContent = contentEntity.showTitle;
        headerVideoEntity.height = contentEntity.height;
        headerVideoEntity.borderSpace = contentEntity.unitMargins;
        headerVideoEntity.itemWidth = contentEntity.unitWidth;
        headerVideoEntity.videoHeight = contentEntity.unitHeight;
        headerVideoEntity.itemCorner = contentEntity.unitFillet;
        headerVideoEntity.itemSpace = contentEntity.unitInterval;
        // The video units are parsed from data.unitList as ForumCopyMediaEntity objects.
        headerVideoEntity.mForumEntities = JSONArray.parseArray(content.unitList, com.veltavia.coreres.http.entitynew.ForumCopyMediaEntity.class);
        return headerVideoEntity;
    }

    /**
     * 获取评论实体
     *
     * @param multiStyleEntity 多功能模块
     * @param content          多功能模块 content
     * @return 评论实体
     */
    public HeaderReviewsEntity getHeaderReviewsEntity(MultiStyleEntity.TemplateListEntity multiStyleEntity, MultiStyleEntity.TemplateListEntity.ContentEntity content) {
        // Each review is copied field by field into an ItemDataEntity, so the reviews adapter can
        // share the item type used by the banners and navigators.
        HeaderReviewsEntity headerReviewsEntity = new HeaderReviewsEntity();
        headerReviewsEntity.spmUbrId = multiStyleEntity.moduleId;
        headerReviewsEntity.backgroundColor = content.backgroundColor;
        headerReviewsEntity.autoPlay = content.automaticCarousel;
        headerReviewsEntity.interval = content.carouselInterval;
        // The list is created before the loop, so no null check is needed when items are added.
        headerReviewsEntity.commentList = new ArrayList<>();

        CollectionUtils.forAllDo(content.commentList, new CollectionUtils.Closure<MultiStyleEntity.TemplateListEntity.ContentEntity.CommentListEntity>() {
            @Override
            public void execute(int index, MultiStyleEntity.TemplateListEntity.ContentEntity.CommentListEntity entity) {
                ItemDataEntity itemDataEntity = new ItemDataEntity();
                itemDataEntity.url = entity.imageUrl;
                // Every review item gets jumpType "5", whatever the source comment holds.
                itemDataEntity.jumpType = "5";
                itemDataEntity.score = entity.score;
                itemDataEntity.title = entity.title;
                itemDataEntity.content = entity.content;
                itemDataEntity.author = entity.author;
                // productCode is stored in spuId, which links each review to its goods.
                itemDataEntity.spuId = entity.productCode;
                headerReviewsEntity.commentList.add(itemDataEntity);
            }
        });
        return headerReviewsEntity;
    }

    /**
     * 获取商品推荐数据
     *
     * @param multiStyleEntity 多功能模块
     * @param content          多功能模块 content
     * @param data             多功能模块 data
     * @return 商品推荐数据
     */
    public Collection<RecommendGoodsEntity> getRecommendGoodsEntity(MultiStyleEntity.TemplateListEntity multiStyleEntity, MultiStyleEntity.TemplateListEntity.ContentEntity content, MultiStyleEntity.TemplateListEntity.DataEntity data) {

        // productList takes precedence over recommendList. When both are empty, the result is an
        // empty list, never null.
        Collection<RecommendGoodsEntity> collect = null;
        if (!StringUtils.isEmpty(data.productList)) {

            collect = CollectionUtils.collect(JSONArray.parseArray(data.productList, com.veltavia.coreres.http.entitynew.ResponseGoodsEntity.class), new CollectionUtils.Transformer<com.veltavia.coreres.http.entitynew.ResponseGoodsEntity, RecommendGoodsEntity>() {
                @Override
                public RecommendGoodsEntity transform(com.veltavia.coreres.http.entitynew.ResponseGoodsEntity entity) {
                    RecommendGoodsEntity recommendGoodsEntity = new RecommendGoodsEntity();
                    // Goods from productList go into mResponseGoodsEntity, while goods from
                    // recommendList go into mRecommendGoodsVO. The adapter must check which field
                    // is set.
                    recommendGoodsEntity.spmUbrId = multiStyleEntity.moduleId;
                    recommendGoodsEntity.mResponseGoodsEntity = entity;
                    recommendGoodsEntity.isShowCrossedPrice = content.showCrossedPrice;
                    recommendGoodsEntity.isShowMarketingTag = content.showMarketingTag;
                    recommendGoodsEntity.isShowTitle = content.showTitle;
                    // The collection button is hidden on every recommendation item, whatever the
                    // content says. Both branches here, and the paging request below, do the same.
                    recommendGoodsEntity.isShowCollectionButton = false;
                    recommendGoodsEntity.isShowAddCartButton = content.showAddCartButton;
                    return recommendGoodsEntity;
                }
            });
        } else if (!StringUtils.isEmpty(data.recommendList)) {
            collect = CollectionUtils.collect(JSONArray.parseArray(data.recommendList, com.veltavia.coreres.http.entitynew.ResponseGoodsEntity.class), new CollectionUtils.Transformer<com.veltavia.coreres.http.entitynew.ResponseGoodsEntity, RecommendGoodsEntity>() {
                @Override
                public RecommendGoodsEntity transform(com.veltavia.coreres.http.entitynew.ResponseGoodsEntity mRecommendGoodsVO) {
                    RecommendGoodsEntity recommendGoodsEntity = new RecommendGoodsEntity();
                    recommendGoodsEntity.spmUbrId = multiStyleEntity.moduleId;
                    // The same ResponseGoodsEntity type is parsed, but it is stored in
                    // mRecommendGoodsVO so the two sources stay distinguishable.
                    recommendGoodsEntity.mRecommendGoodsVO = mRecommendGoodsVO;
                    recommendGoodsEntity.isShowCrossedPrice = content.showCrossedPrice;
                    recommendGoodsEntity.isShowMarketingTag = content.showMarketingTag;
                    recommendGoodsEntity.isShowTitle = content.showTitle;
                    recommendGoodsEntity.isShowCollectionButton = false;
                    recommendGoodsEntity.isShowAddCartButton = content.showAddCartButton;
                    return recommendGoodsEntity;
                }
            });

        } else {
            // An empty list, not null, lets transformStyle call addAll without a check.
            collect = new ArrayList<>();
        }
        return collect;
    }

    /**
     * 请求商品猜你喜欢数据
     *
     * @param responseObserver 回调
     */
    public void requestMultiStyleRecommendMore(final int pageNum, final FirstMultiEntity firstMultiEntity, final ResponseObserver<Collection<RecommendGoodsEntity>> responseObserver) {

        // Only pageNum comes from the caller. The page size is fixed at 20 and index is fixed at
        // 1.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("index", 1);

        CoreApis
                .INSTANCE
                .requestMultiStyleRecommendMore(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<PageList<SpuModelParent>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposal, errors and completion are forwarded null-guarded, as in
                        // requestMultiStyle.
                        if (responseObserver != null) {
                            responseObserver.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (responseObserver != null) {
                            responseObserver.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (responseObserver != null) {
                            responseObserver.onComplete();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(PageList<SpuModelParent> pageList) {

                        // The success path calls responseObserver.onNext and reads
                        // firstMultiEntity without null checks, so both must be non-null whenever
                        // a page arrives. A null list still emits an empty collection.
                        if (pageList.list != null) {
                            // The page is converted by SpuModelParent.adapt into
                            // ResponseGoodsEntity items, and each item is wrapped with the flags
                            // stored on firstMultiEntity by transformStyle. Unlike the first page,
                            // these items get no spmUbrId.
                            Collection<RecommendGoodsEntity> transformerList = CollectionUtils.collect(SpuModelParent.adapt(pageList), new CollectionUtils.Transformer<ResponseGoodsEntity, RecommendGoodsEntity>() {
                                @Override
                                public RecommendGoodsEntity transform(com.veltavia.coreres.http.entitynew.ResponseGoodsEntity entity) {
                                    RecommendGoodsEntity recommendGoodsEntity = new RecommendGoodsEntity();
                                    recommendGoodsEntity.mResponseGoodsEntity = entity;
                                    recommendGoodsEntity.isShowCrossedPrice = firstMultiEntity.isShowCrossedPrice;
                                    recommendGoodsEntity.isShowMarketingTag = firstMultiEntity.isShowMarketingTag;
                                    recommendGoodsEntity.isShowTitle = firstMultiEntity.isShowTitle;
                                    recommendGoodsEntity.isShowCollectionButton = false;
                                    recommendGoodsEntity.isShowAddCartButton = firstMultiEntity.isShowAddCartButton;
                                    return recommendGoodsEntity;
                                }
                            });
                            responseObserver.onNext(transformerList);

                        } else {
                            responseObserver.onNext(new ArrayList<RecommendGoodsEntity>());
                        }
                    }
                });
    }

    /**
     * 商品详情
     *
     * @param id               商品Id
     * @param responseObserver 回调
     */
    public void requestDetail(String id, ResponseObserver<ResponseGoodsEntity> responseObserver) {
        // The goods id is the only parameter. The request runs on the io scheduler and results are
        // delivered on the main thread directly to the caller's observer.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        CoreApis
                .INSTANCE
                .requestGoodsDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 添加购物车
     *
     * @param toCartEntity     添加购物车实体
     * @param responseObserver 回调
     */
    public void requestAddToCart(List<RequestGoodsToCartEntity> toCartEntity, ResponseObserver<String> responseObserver) {
        // The whole list is serialised into one JSON string under the key "data". The result is
        // delivered on the main thread without a subscribeOn.
        Map<String, Object> map = new HashMap<>();
        map.put("data", JSONObject.toJSONString(toCartEntity));
        CoreApis.INSTANCE.requestAddToCart(map).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * 商品收藏
     *
     * @param goodsId    商品id
     * @param observer 回调
     */
    public void requestCollectGoods(String goodsId, ResponseObserver<ResponseGoodsCollectStatusEntity> observer) {
        // Collecting happens in two requests. The goods detail is fetched by id first, because the
        // collect request needs the detail's spuId and current collect status.
        Map<String, String> requestCollectParams = new HashMap<>();
        requestCollectParams.put("id", goodsId);
        CoreApis.INSTANCE.requestGoodsDetail(requestCollectParams)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ResponseGoodsEntity, ObservableSource<ResponseGoodsCollectStatusEntity>>() {
                    @Override
                    public ObservableSource<ResponseGoodsCollectStatusEntity> apply(ResponseGoodsEntity responseGoodsEntity) throws Throwable {

                        // The tracking call runs on the io thread inside flatMap, once per
                        // successful detail fetch and before the collect request is sent.
                        TrackManager.addGoodsWishlist(responseGoodsEntity);

                        Map<String, String> map = new HashMap<>();
                        map.put("spuId", responseGoodsEntity.spuId);
                        // The status sent is the detail's own isCollect value converted to text
                        // with String.valueOf.
                        map.put("status", String.valueOf(responseGoodsEntity.isCollect));
                        // flatMap subscribes to the collect request, and its single result reaches
                        // the observer on the main thread. An error from either request ends the
                        // chain at the observer's onError.
                        return CoreApis.INSTANCE.requestCollectGoods(map);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 首页多功能实体
     */
    public static class FirstMultiEntity {
        /**
         * 多功能模块id
         */
        public String moduleId;
        /**
         * 多功能模板id
         */
        public String templateId;

        /**
         * 商品猜你喜欢数据集
         */
        public List<Object> mRecommendMultiStyleObjects = new ArrayList<>();

        /**
         * 头部多功能模块数据集
         */
        public List<Object> mHeaderMultiStyleObjects = new ArrayList<>();

        /**
         * 背景颜色
         */
        public String backgroundColor;

        /**
         * 是否显示划线价
         */
        public boolean isShowCrossedPrice;

        /**
         * 是否显示营销标记
         */
        public boolean isShowMarketingTag;

        /**
         * 是否显示标题
         */
        public boolean isShowTitle;
        /**
         * 是否显示收藏按钮
         */
        public boolean isShowCollectionButton;
        /**
         * 是否显示加入购物车按钮
         */
        public boolean isShowAddCartButton;

        /**
         * 是否显示评分
         */
        public boolean isShowRating;
    }
}
