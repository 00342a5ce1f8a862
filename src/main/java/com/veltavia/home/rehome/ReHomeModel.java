/*
 * Fetches home-screen data through CoreApis and turns the responses into view entities for a
 * multi-style home page, with every result passed to a ResponseObserver on the Android main
 * thread. requestMultiStyle hands each layout response to transformStyle. transformStyle walks the
 * template list, builds header blocks with the getHeader* helpers, and turns a trailing product
 * block into a recommend feed stored in a FirstMultiEntity. That FirstMultiEntity's style flags
 * are then passed to requestMultiStyleRecommendMore, so later feed pages copy the first page's
 * look. The search hint request merges two keyword sources into one ordered list, and the detail,
 * cart and collect methods are thin request wrappers.
 */
package com.veltavia.home.rehome;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumCopyMediaEntity;
import com.veltavia.coreres.http.entitynew.HeaderTabGoodsEntity;
import com.veltavia.coreres.http.entitynew.MultiStyleEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsCollectStatusEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.http.entitynew.ResponseSmartKeywordEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.widgets.searchkeyword.SearchKeywordManager;
import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderBanner1Entity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderBanner2Entity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderFlashPurchaseEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderGoodsListEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderHotZoneEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderNavigatorEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderReviewsEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderTabGoodsListEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderTitleEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderVideoEntity;
import com.veltavia.home.home.multi.adapter.recommend.entity.RecommendGoodsEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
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
import java.util.stream.Collectors;

/**
 * Declares no fields of its own, so calls do not share state here. Data moves between methods only
 * through the arguments they are given, such as the FirstMultiEntity passed back into
 * requestMultiStyleRecommendMore.
 */
public class ReHomeModel extends BaseModel {
    /**
     * 请求头部搜索框提示词
     *
     * @param response 提示词结果使用
     */
    public void requestShaderSearch(final ResponseObserver<List<ResponseSearchHotWordEntity>> response) {

        // 产品混搜关键词
        final Observable<List<ResponseSmartKeywordEntity>> productSearchObserver = CoreApis.INSTANCE
                .requestSmartKeywordSearch(new HashMap<String, Object>() {{
                    //处理已有的产品的id
                    String spuIds = SearchKeywordManager.getInstance().getProductSpus().stream().collect(Collectors.joining(","));
                    // The known product SPU ids are joined with commas into one parameter; for
                    // example the ids "a" and "b" are sent as "a,b".
                    put("spuIds", spuIds);
                }})
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<ResponseSmartKeywordEntity>>>() {
                    @Override
                    public ObservableSource<? extends List<ResponseSmartKeywordEntity>> apply(Throwable throwable) throws Throwable {
                        // The error is replaced with an empty stream that completes. A failed
                        // keyword request then adds nothing, but the merge below still completes
                        // and the hot words still reach the caller.
                        return Observable.empty();
                    }
                });
        //热词
        final Observable<List<ResponseSearchHotWordEntity>> hotSearchObserver = CoreApis.INSTANCE
                .requestHotSearch(new HashMap<String, Object>() {{
                    put("type", 2);
                }})
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<ResponseSearchHotWordEntity>>>() {
                    @Override
                    public ObservableSource<? extends List<ResponseSearchHotWordEntity>> apply(Throwable throwable) throws Throwable {
                        // Same treatment for the hot-word request, so its failure leaves only the
                        // product keywords in the result.
                        return Observable.empty();
                    }
                });
        //排序用
        List<ResponseSearchHotWordEntity> resultProduct = new ArrayList<>();
        // Two separate buffers fix the output order: product keywords always come before hot
        // words, whichever response arrives first.
        List<ResponseSearchHotWordEntity> resultShader = new ArrayList<>();

        // mergeArray subscribes to both requests and passes on each list as it arrives. It
        // completes only after both sources complete, which is why the combined list is built in
        // onComplete rather than in onNext.
        Observable.mergeArray(productSearchObserver, hotSearchObserver)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<?>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (response != null) {
                            // Forwarding the Disposable lets the caller cancel the merged
                            // subscription, which stops both requests.
                            response.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onNext(@NonNull List<?> s) {
                        // The merged stream carries both list types as List<?>, so each element is
                        // sorted into a buffer by its runtime type.
                        CollectionUtils.forAllDo(s, new CollectionUtils.Closure() {
                            @Override
                            public void execute(int i, Object o) {
                                if (o instanceof ResponseSmartKeywordEntity) {
                                    List<String> smartKeyword = ((ResponseSmartKeywordEntity) o).smartKeyword;
                                    if (CollectionUtils.isNotEmpty(smartKeyword)) {
                                        ResponseSearchHotWordEntity entity = new ResponseSearchHotWordEntity();
                                        // Only the first smart keyword of each entity is used, and
                                        // entities whose list is empty are dropped. The keyword is
                                        // copied into both keyword and words so it fills the same
                                        // fields as a hot-word entry.
                                        entity.keyword = smartKeyword.get(0);
                                        entity.words = entity.keyword;
                                        resultProduct.add(entity);
                                    }
                                } else if (o instanceof ResponseSearchHotWordEntity) {
                                    // Hot-word entities are kept as they are, in arrival order.
                                    resultShader.add((ResponseSearchHotWordEntity) o);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (response != null) {
                            // Failures of the two requests were already turned into empty streams
                            // above, so a request failure by itself does not arrive here.
                            response.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (response != null) {
                            // Example: product keywords [k1] and hot words [h1, h2] give [k1, h1,
                            // h2]. If both requests fail, an empty list is still delivered through
                            // onSuccess.
                            List<ResponseSearchHotWordEntity> result = new ArrayList<>(resultProduct);
                            result.addAll(resultShader);
                            response.onSuccess(result);
                        }
                        if (response != null) {
                            // onComplete is forwarded only after onSuccess has delivered the
                            // merged list.
                            response.onComplete();
                        }
                    }
                });

    }

    /**
     * Sends an empty parameter map. The result never goes through onSuccess: each MultiStyleEntity
     * emitted is converted by transformStyle, which delivers it through response.onNext, so
     * callers must read the layout from onNext.
     */
    public void requestMultiStyle(final ResponseObserver<ReHomeModel.FirstMultiEntity> response) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        CoreApis.INSTANCE.requestMultiStyle(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MultiStyleEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (response != null) {
                            response.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onNext(@NonNull MultiStyleEntity multiStyleEntity) {
                        // Runs on the main thread because of the observeOn above, so the whole
                        // template conversion happens there.
                        transformStyle(response, multiStyleEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (response != null) {
                            response.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (response != null) {
                            response.onComplete();
                        }
                    }
                });
    }


    /**
     * Builds one FirstMultiEntity per response and walks the templates in list order, so the
     * header objects keep the order of the server templates. Templates are chosen by a string type
     * code, and any code not matched below adds nothing. If response is null, nothing is built or
     * parsed at all.
     */
    private void transformStyle(ResponseObserver<ReHomeModel.FirstMultiEntity> response, MultiStyleEntity multiStyleEntity) {
        if (response != null) {

            final FirstMultiEntity firstMultiEntity = new FirstMultiEntity();
            List<MultiStyleEntity.TemplateListEntity> templateList = multiStyleEntity.templateList;
            // The index i is needed by the product branch, which checks whether a template is the
            // last in the list.
            CollectionUtils.forAllDo(templateList, new CollectionUtils.Closure<MultiStyleEntity.TemplateListEntity>() {
                @Override
                public void execute(int i, MultiStyleEntity.TemplateListEntity templateListEntity) {
                    // StringUtils.equals treats null safely, so a template with a null type
                    // matches no branch and is skipped.
                    String type = templateListEntity.type;
                    //banner
                    if (StringUtils.equals("1", type)) {
                        MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity = templateListEntity.content;
                        if (contentEntity != null) {
                            // sizeType "1" and "2" pick the two banner layouts. Any other
                            // sizeType, or a null content, adds no banner.
                            if (StringUtils.equals("1", contentEntity.sizeType)) {
                                HeaderBanner1Entity entity = getHeaderBanner1Entity(templateListEntity, contentEntity);
                                firstMultiEntity.mHeaderMultiStyleObjects.add(entity);
                            } else if (StringUtils.equals("2", contentEntity.sizeType)) {
                                HeaderBanner2Entity entity = getHeaderBanner2Entity(templateListEntity, contentEntity);
                                firstMultiEntity.mHeaderMultiStyleObjects.add(entity);
                            }
                        }
                    }
                    //导航
                    else if (StringUtils.equals("2", type)) {
                        MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity = templateListEntity.content;
                        HeaderNavigatorEntity entity = getHeaderNavigatorEntity(templateListEntity, contentEntity);
                        firstMultiEntity.mHeaderMultiStyleObjects.add(entity);
                    }
                    //闪购
                    else if (StringUtils.equals("3", type)) {
                        MultiStyleEntity.TemplateListEntity.DataEntity entity = templateListEntity.data;
                        // The flash purchase block is built from the template's data part, not its
                        // content part.
                        HeaderFlashPurchaseEntity flashPurchaseEntity = getHeaderFlashPurchaseEntity(templateListEntity, entity);
                        firstMultiEntity.mHeaderMultiStyleObjects.add(flashPurchaseEntity);
                    }
                    //热区
                    else if (StringUtils.equals("4", type)) {
                        MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity = templateListEntity.content;
                        HeaderHotZoneEntity entity = getHeaderHotZoneEntity(templateListEntity, contentEntity);
                        firstMultiEntity.mHeaderMultiStyleObjects.add(entity);

                    }
                    //商品
                    else if (StringUtils.equals("5", type)) {
                        MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity = templateListEntity.content;
                        //产品列表（含货品和混合）
                        if (StringUtils.equals("2", contentEntity.showType) && i == CollectionUtils.size(templateList) - 1) {
                            MultiStyleEntity.TemplateListEntity.DataEntity entity = templateListEntity.data;
                            Collection<RecommendGoodsEntity> recommendGoodsEntities = getRecommendGoodsEntity(templateListEntity, contentEntity, entity);
                            firstMultiEntity.mRecommendMultiStyleObjects.addAll(recommendGoodsEntities);
                            // templateId, moduleId and the style flags are filled only in this
                            // branch. Without a trailing feed block they keep their defaults (null
                            // ids and the field initial values). requestMultiStyleRecommendMore
                            // later copies these flags into every page it loads.
                            firstMultiEntity.templateId = multiStyleEntity.id;
                            firstMultiEntity.moduleId = templateListEntity.moduleId;
                            firstMultiEntity.isShowCrossedPrice = contentEntity.showCrossedPrice;
                            firstMultiEntity.isShowMarketingTag = contentEntity.showMarketingTag;
                            firstMultiEntity.isShowTitle = contentEntity.showTitle;
                            firstMultiEntity.isShowCollectionButton = contentEntity.showCollectionButton;
                            firstMultiEntity.isShowAddCartButton = contentEntity.showAddCartButton;
                            // Rating display is forced on here whatever the content says.
                            firstMultiEntity.isShowRating = true;
                        } else if (StringUtils.equals("1", contentEntity.showType) && contentEntity.multipleTab) {
                            //货品tab
                            MultiStyleEntity.TemplateListEntity.DataEntity entity = templateListEntity.data;
                            // A multi-tab block needs both showType "1" and multipleTab. A
                            // showType "1" block without multipleTab goes to the plain goods list
                            // below.
                            HeaderTabGoodsListEntity tabGoodsEntity = getHeaderTabGoodsEntity(templateListEntity, contentEntity, entity);
                            firstMultiEntity.mHeaderMultiStyleObjects.add(tabGoodsEntity);
                        } else {
                            //货品列表
                            MultiStyleEntity.TemplateListEntity.DataEntity entity = templateListEntity.data;
                            // Every other product block ends up here, including showType "2"
                            // blocks that are not last and any other showType.
                            HeaderGoodsListEntity goodsEntity = getHeaderGoodsEntity(templateListEntity, contentEntity, entity);
                            firstMultiEntity.mHeaderMultiStyleObjects.add(goodsEntity);
                        }
                    }
                    //视频
                    else if (StringUtils.equals("9", type)) {
                        MultiStyleEntity.TemplateListEntity.DataEntity list = templateListEntity.data;
                        MultiStyleEntity.TemplateListEntity.ContentEntity content = templateListEntity.content;
                        // The video block needs both parts: layout comes from content, and the
                        // video items come from data.
                        HeaderVideoEntity entity = getHeaderVideoEntity(templateListEntity, content, list);
                        firstMultiEntity.mHeaderMultiStyleObjects.add(entity);

                    }
                    //评论
                    else if (StringUtils.equals("8", type)) {
                        MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity = templateListEntity.content;
                        HeaderReviewsEntity entity = getHeaderReviewsEntity(templateListEntity, contentEntity);
                        firstMultiEntity.mHeaderMultiStyleObjects.add(entity);
                    }
                    //标题
                    else if (StringUtils.equals("12", type)) {
                        // The title block keeps a reference to the raw content object instead of
                        // copying fields out of it.
                        HeaderTitleEntity entity = new HeaderTitleEntity();
                        entity.moduleId = templateListEntity.moduleId;
                        entity.content = templateListEntity.content;
                        firstMultiEntity.mHeaderMultiStyleObjects.add(entity);

                    }
                }
            });
            // Exactly one onNext per MultiStyleEntity, sent only after every template has been
            // processed.
            response.onNext(firstMultiEntity);
        }
    }

    /**
     * Copies the banner layout values one by one from content, and turns the picList JSON string
     * into items.
     */
    public HeaderBanner1Entity getHeaderBanner1Entity(MultiStyleEntity.TemplateListEntity templateListEntity, MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity) {
        HeaderBanner1Entity entity = new HeaderBanner1Entity();
        entity.spmUbrId = templateListEntity.moduleId;
        entity.height = contentEntity.height;

        entity.autoPlay = contentEntity.automaticCarousel;
        entity.interval = contentEntity.carouselInterval;

        entity.borderSpace = contentEntity.picMargins;
        entity.backgroundColor = contentEntity.backgroundColor;

        entity.itemWidth = contentEntity.picWidth;
        entity.itemHeight = contentEntity.picHeight;

        entity.itemCorner = contentEntity.picFillet;
        entity.itemSpace = contentEntity.picInterval;

        entity.itemHDirection = contentEntity.picAlign;
        entity.itemVDirection = contentEntity.picValign;

        entity.isShowIndicator = contentEntity.pagination;
        // picList arrives as a JSON array string and is parsed by fastjson into ItemDataEntity
        // objects.
        entity.picList = JSONArray.parseArray(contentEntity.picList, ItemDataEntity.class);
        return entity;
    }

    /**
     * Builds the second banner style. Unlike the first style, its height is worked out from the
     * first picture instead of being taken from the content as given.
     */
    public HeaderBanner2Entity getHeaderBanner2Entity(MultiStyleEntity.TemplateListEntity templateListEntity, MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity) {
        HeaderBanner2Entity entity = new HeaderBanner2Entity();
        entity.spmUbrId = templateListEntity.moduleId;
        entity.height = contentEntity.height;

        entity.autoPlay = contentEntity.automaticCarousel;
        entity.interval = contentEntity.carouselInterval;

        entity.picList = JSONArray.parseArray(contentEntity.picList, ItemDataEntity.class);
        entity.isShowIndicator = contentEntity.pagination;
        //设置高度比例
        if (CollectionUtils.isNotEmpty(entity.picList)) {
            ItemDataEntity item = entity.picList.get(0);
            int imgWidth = item.width;
            int imgHeight = item.height;
            int rawWidth = 375;
            int rawHeight = 375;
            // A missing or non-positive picture width falls back to a 375 by 375 square, which
            // gives height 375 and avoids dividing by zero.
            if (imgWidth <= 0) {
                imgWidth = rawWidth;
                imgHeight = rawHeight;
            }
            // The float cast keeps the fraction until the final truncation. A 750x400 picture
            // gives 400*375/750 = 200. A 1080x607 picture gives 227625/1080 = 210.76, which is
            // truncated to 210.
            entity.height = (int) (imgHeight * (float) rawWidth / imgWidth);
        }
        return entity;
    }

    /**
     * The navigator items come from the titleList JSON string, parsed into ItemDataEntity objects.
     */
    public HeaderNavigatorEntity getHeaderNavigatorEntity(MultiStyleEntity.TemplateListEntity templateListEntity, MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity) {
        HeaderNavigatorEntity entity = new HeaderNavigatorEntity();
        entity.spmUbrId = templateListEntity.moduleId;
        entity.backgroundColor = contentEntity.backgroundColor;
        entity.mNavigatorEntities = JSONArray.parseArray(contentEntity.titleList, ItemDataEntity.class);
        return entity;
    }

    /**
     * Both the expand object and the item list are JSON strings inside the data part, and they are
     * parsed into their own types here.
     */
    public HeaderFlashPurchaseEntity getHeaderFlashPurchaseEntity(MultiStyleEntity.TemplateListEntity templateListEntity, MultiStyleEntity.TemplateListEntity.DataEntity dataEntity) {
        HeaderFlashPurchaseEntity entity = new HeaderFlashPurchaseEntity();
        entity.spmUbrId = templateListEntity.moduleId;
        entity.expand = JSONObject.parseObject(dataEntity.expand, TypeStyleExpandsEntity.class);
        entity.list = JSONArray.parseArray(dataEntity.list, TransModeEntity.class);
        return entity;
    }

    /**
     * The hot zone height is scaled to a 375-wide layout from the width and height given in
     * content, not from the picture file.
     */
    public HeaderHotZoneEntity getHeaderHotZoneEntity(MultiStyleEntity.TemplateListEntity templateListEntity, MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity) {
        HeaderHotZoneEntity entity = new HeaderHotZoneEntity();
        entity.spmUbrId = templateListEntity.moduleId;
        entity.backgroundColor = contentEntity.backgroundColor;
        entity.picUrl = contentEntity.picUrl;
        entity.borderSpace = contentEntity.margins;
        int rawWidth = contentEntity.width;
        int rawHeight = contentEntity.height;
        // A non-positive width falls back to a 375 square, so the division below cannot divide by
        // zero and the height becomes 375.
        if (rawWidth <= 0) {
            rawWidth = 375;
            rawHeight = 375;
        }
        //干脆直接用图片的原始比例来得了
        int targetHeight = (int) (rawHeight * 375f / rawWidth);
        entity.height = targetHeight;
        // The tappable regions come from the hotspotList JSON string.
        entity.hotspotList = JSONArray.parseArray(contentEntity.hotspotList, HeaderHotZoneEntity.HotspotListEntity.class);
        return entity;
    }

    /**
     * Builds a plain goods list block: display flags from content, goods from both product lists
     * in data.
     */
    public HeaderGoodsListEntity getHeaderGoodsEntity(MultiStyleEntity.TemplateListEntity templateListEntity, MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity,
                                                      MultiStyleEntity.TemplateListEntity.DataEntity dataEntity) {
        HeaderGoodsListEntity entity = new HeaderGoodsListEntity();
        entity.spmUbrId = templateListEntity.moduleId;
        entity.backgroundColor = contentEntity.backgroundColor;
        entity.isShowAddCartButton = contentEntity.showAddCartButton;
        entity.isShowCollectionButton = contentEntity.showCollectionButton;
        entity.isShowCrossedPrice = contentEntity.showCrossedPrice;
        entity.isShowMarketingTag = contentEntity.showMarketingTag;
        entity.isShowTitle = contentEntity.showTitle;

        String jumpType = contentEntity.jumpType;
        // An empty or null jumpType hides the "more" entry. Otherwise isShowMore is whatever
        // BigDecimalUtils.compare returns for jumpType against "0".
        if (StringUtils.isEmpty(jumpType)) {
            entity.isShowMore = false;
        } else {
            entity.isShowMore = BigDecimalUtils.compare(jumpType, "0");
        }

        // Both productList and recommendList are parsed and kept side by side here, unlike
        // getRecommendGoodsEntity, which uses only one of them.
        entity.mGoodsEntities = JSONArray.parseArray(dataEntity.productList, ResponseGoodsEntity.class);
        entity.mRecommendGoodsList = JSONArray.parseArray(dataEntity.recommendList, ResponseGoodsEntity.class);
        // The content is serialized to JSON and parsed back as ItemDataEntity, so every content
        // field whose name matches an ItemDataEntity property is copied over.
        entity.mItemDataEntity = JSONObject.parseObject(JSON.toJSONString(contentEntity), ItemDataEntity.class);
        entity.addGoodsType = contentEntity.addGoodsType;
        return entity;
    }

    /**
     * Builds a tabbed goods block: the tabs come from tabDataList, and the tab title styling comes
     * from content. No product lists are read here.
     */
    public HeaderTabGoodsListEntity getHeaderTabGoodsEntity(MultiStyleEntity.TemplateListEntity templateListEntity, MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity,
                                                            MultiStyleEntity.TemplateListEntity.DataEntity dataEntity) {
        HeaderTabGoodsListEntity entity = new HeaderTabGoodsListEntity();
        entity.mHeaderTabGoodsEntities = JSONArray.parseArray(dataEntity.tabDataList, HeaderTabGoodsEntity.class);
        entity.spmUbrId = templateListEntity.moduleId;
        entity.backgroundColor = contentEntity.backgroundColor;
        entity.isShowAddCartButton = contentEntity.showAddCartButton;
        entity.isShowCollectionButton = contentEntity.showCollectionButton;
        entity.isShowCrossedPrice = contentEntity.showCrossedPrice;
        entity.isShowMarketingTag = contentEntity.showMarketingTag;
        entity.isShowTitle = contentEntity.showTitle;
        entity.titleFontSize = contentEntity.titleFontSize;
        entity.titleColor = contentEntity.titleColor;
        entity.selectedTitleColor = contentEntity.selectedTitleColor;
        entity.selectedBold = contentEntity.selectedBold;
        entity.selectedUnderline = contentEntity.selectedUnderline;

        String jumpType = contentEntity.jumpType;
        if (StringUtils.isEmpty(jumpType)) {
            entity.isShowMore = false;
        } else {
            entity.isShowMore = BigDecimalUtils.compare(jumpType, "0");
        }

        // Same JSON round trip as the goods list, copying the content fields that share names with
        // ItemDataEntity.
        entity.mItemDataEntity = JSONObject.parseObject(JSON.toJSONString(contentEntity), ItemDataEntity.class);
        entity.addGoodsType = contentEntity.addGoodsType;

        return entity;
    }


    /**
     * Maps the content unit* layout fields onto the video item sizes and spacing. The content
     * showTitle flag controls whether the text content is shown.
     */
    public HeaderVideoEntity getHeaderVideoEntity(MultiStyleEntity.TemplateListEntity templateListEntity, MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity,
                                                  MultiStyleEntity.TemplateListEntity.DataEntity dataEntity) {
        HeaderVideoEntity entity = new HeaderVideoEntity();
        entity.spmUbrId = templateListEntity.moduleId;

        entity.backgroundColor = contentEntity.backgroundColor;
        entity.isShowAuthor = contentEntity.showAuthor;
        entity.isShowTextContent = contentEntity.showTitle;
        entity.height = contentEntity.height;
        entity.borderSpace = contentEntity.unitMargins;

        entity.itemWidth = contentEntity.unitWidth;
        entity.videoHeight = contentEntity.unitHeight;

        entity.itemCorner = contentEntity.unitFillet;
        entity.itemSpace = contentEntity.unitInterval;

        // The video items are parsed from the unitList JSON string in the data part.
        entity.mForumEntities = JSONArray.parseArray(dataEntity.unitList, ForumCopyMediaEntity.class);


        return entity;
    }

    /**
     * Builds the reviews carousel. Unlike the other blocks, its items are copied field by field
     * from an already parsed commentList rather than from a JSON string.
     */
    public HeaderReviewsEntity getHeaderReviewsEntity(MultiStyleEntity.TemplateListEntity templateListEntity, MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity) {
        HeaderReviewsEntity entity = new HeaderReviewsEntity();
        entity.spmUbrId = templateListEntity.moduleId;
        entity.backgroundColor = contentEntity.backgroundColor;

        entity.autoPlay = contentEntity.automaticCarousel;
        entity.interval = contentEntity.carouselInterval;

        // A fresh list is created first so the closure below can add to it. A content without
        // comments leaves it empty.
        entity.commentList = new ArrayList<>();

        CollectionUtils.forAllDo(contentEntity.commentList, new CollectionUtils.Closure<MultiStyleEntity.TemplateListEntity.ContentEntity.CommentListEntity>() {
            @Override
            public void execute(int i, MultiStyleEntity.TemplateListEntity.ContentEntity.CommentListEntity commentListEntity) {
                ItemDataEntity item = new ItemDataEntity();
                item.url = commentListEntity.imageUrl;
                // Every review item gets the fixed jumpType "5", and the review productCode is
                // stored as spuId.
                item.jumpType = "5";
                item.score = commentListEntity.score;
                item.title = commentListEntity.title;
                item.content = commentListEntity.content;
                item.author = commentListEntity.author;
                item.spuId = commentListEntity.productCode;
                entity.commentList.add(item);
            }
        });
        return entity;
    }

    /**
     * Turns the feed block into RecommendGoodsEntity items that all share the block's moduleId and
     * display flags.
     */
    public Collection<RecommendGoodsEntity> getRecommendGoodsEntity(MultiStyleEntity.TemplateListEntity templateListEntity, MultiStyleEntity.TemplateListEntity.ContentEntity contentEntity,
                                                                    MultiStyleEntity.TemplateListEntity.DataEntity dataEntity) {

        // productList takes priority. recommendList is read only when productList is empty or
        // null.
        if (!StringUtils.isEmpty(dataEntity.productList)) {
            List<ResponseGoodsEntity> responseGoodsEntities = JSONArray.parseArray(dataEntity.productList, ResponseGoodsEntity.class);
            return CollectionUtils.collect(responseGoodsEntities, new CollectionUtils.Transformer<ResponseGoodsEntity, RecommendGoodsEntity>() {
                @Override
                public RecommendGoodsEntity transform(ResponseGoodsEntity mResponseGoodsEntity) {
                    RecommendGoodsEntity entity = new RecommendGoodsEntity();
                    entity.spmUbrId = templateListEntity.moduleId;
                    // Items from productList are stored in mResponseGoodsEntity, while the
                    // recommendList branch below stores its items in mRecommendGoodsVO.
                    entity.mResponseGoodsEntity = mResponseGoodsEntity;
                    entity.isShowCrossedPrice = contentEntity.showCrossedPrice;
                    entity.isShowMarketingTag = contentEntity.showMarketingTag;
                    entity.isShowTitle = contentEntity.showTitle;
                    // The collect button is always off for feed items, whatever
                    // showCollectionButton says in the content.
                    entity.isShowCollectionButton = false;
                    entity.isShowAddCartButton = contentEntity.showAddCartButton;
                    return entity;
                }
            });
        } else if (!StringUtils.isEmpty(dataEntity.recommendList)) {
            List<ResponseGoodsEntity> responseGoodsEntities = JSONArray.parseArray(dataEntity.recommendList, ResponseGoodsEntity.class);
            return CollectionUtils.collect(responseGoodsEntities, new CollectionUtils.Transformer<ResponseGoodsEntity, RecommendGoodsEntity>() {
                @Override
                public RecommendGoodsEntity transform(ResponseGoodsEntity mRecommendGoodsVO) {
                    RecommendGoodsEntity entity = new RecommendGoodsEntity();
                    entity.spmUbrId = templateListEntity.moduleId;
                    entity.mRecommendGoodsVO = mRecommendGoodsVO;
                    entity.isShowCrossedPrice = contentEntity.showCrossedPrice;
                    entity.isShowMarketingTag = contentEntity.showMarketingTag;
                    entity.isShowTitle = contentEntity.showTitle;
                    entity.isShowCollectionButton = false;
                    entity.isShowAddCartButton = contentEntity.showAddCartButton;
                    return entity;
                }
            });
        }
        // When both lists are empty, a new empty list is returned, so the addAll in transformStyle
        // adds nothing.
        return new ArrayList<>();
    }


    /**
     * Holds the result of one layout response: header blocks in template order, the optional
     * trailing recommend feed, and that feed's ids and style flags.
     */
    public static class FirstMultiEntity {
        //style
        public String backgroundColor;
        public boolean isShowAddCartButton;
        public boolean isShowCollectionButton;
        /**
         * These initial values stay in place whenever the response has no trailing feed block.
         */
        public boolean isShowTitle = true;
        public boolean isShowCrossedPrice = false;
        public boolean isShowMarketingTag = true;
        public boolean isShowRating = true;

        public String templateId;
        public String moduleId;
        /**
         * Filled only from the trailing showType "2" product block, and stays empty otherwise.
         */
        public List<Object> mRecommendMultiStyleObjects = new ArrayList<>();
        /**
         * Holds every other block in server template order, ready for display from top to bottom.
         */
        public List<Object> mHeaderMultiStyleObjects = new ArrayList<>();
    }

    /**
     * 加载更多推荐商品
     *
     * @param pageNum     页码
     * @param firstEntity 首屏样式
     * @param response    结果回调
     */
    public void requestMultiStyleRecommendMore(int pageNum, final FirstMultiEntity firstEntity, final ResponseObserver<Collection<RecommendGoodsEntity>> response) {
        // Loads one more page of the recommend feed. The display flags for each item come from
        // firstEntity, and firstEntity is read for every item on the page.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pageNum", pageNum);
        // The page size is fixed at 20 and index is always 1. Only pageNum changes between calls.
        map.put("pageSize", 20);
        map.put("index", 1);
        CoreApis.INSTANCE.requestMultiStyleRecommendMore(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<PageList<SpuModelParent>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (response != null) {
                            response.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (response != null) {
                            response.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (response != null) {
                            response.onComplete();
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        if (response != null) {
                            response.onFailed(code, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(PageList<SpuModelParent> value) {
                        // A page with a null list is still reported through onNext with an empty
                        // collection, so a successful request always ends in onNext.
                        if (value.list != null) {
                            Collection<RecommendGoodsEntity> collect =
                                    CollectionUtils.collect(SpuModelParent.adapt(value), new CollectionUtils.Transformer<ResponseGoodsEntity, RecommendGoodsEntity>() {
                                        @Override
                                        public RecommendGoodsEntity transform(ResponseGoodsEntity mResponseGoodsEntity) {
                                            RecommendGoodsEntity entity = new RecommendGoodsEntity();
                                            entity.mResponseGoodsEntity = mResponseGoodsEntity;
                                            // The flags come from firstEntity, so later pages look
                                            // like the first-screen feed. The collect button is
                                            // again forced off, and no spmUbrId is set here,
                                            // unlike items built in getRecommendGoodsEntity.
                                            entity.isShowCrossedPrice = firstEntity.isShowCrossedPrice;
                                            entity.isShowMarketingTag = firstEntity.isShowMarketingTag;
                                            entity.isShowTitle = firstEntity.isShowTitle;
                                            entity.isShowCollectionButton = false;
                                            entity.isShowAddCartButton = firstEntity.isShowAddCartButton;
                                            return entity;
                                        }
                                    });
                            response.onNext(collect);
                        } else {
                            response.onNext(new ArrayList<RecommendGoodsEntity>());
                        }
                    }
                });
    }


    /**
     * Fetches one product by its SPU id, sent as "id". The response observer receives the stream
     * directly.
     */
    public void requestDetail(String spuId, final ResponseObserver<ResponseGoodsEntity> response) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", spuId);
        // subscribeOn moves the request onto the IO scheduler, and observeOn brings the result
        // back to the main thread for the caller.
        CoreApis.INSTANCE.requestGoodsDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    public void requestAddToCart(List<RequestGoodsToCartEntity> cart, final ResponseObserver<String> response) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The whole cart list is serialized to a single JSON string and sent under the "data" key.
        map.put("data", JSONObject.toJSONString(cart));
        CoreApis.INSTANCE.requestAddToCart(map).observeOn(AndroidSchedulers.mainThread()).subscribe(response);
    }

    /**
     * Chains two requests: the product detail is fetched first, and its spuId and current collect
     * status are then sent to the collect endpoint.
     */
    public void requestCollectGoods(String spuId, final ResponseObserver<ResponseGoodsCollectStatusEntity> response) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", spuId);
        //组合一个接口的数据
        CoreApis.INSTANCE.requestGoodsDetail(map).subscribeOn(Schedulers.io()).flatMap(new Function<ResponseGoodsEntity, ObservableSource<ResponseGoodsCollectStatusEntity>>() {
            @Override
            public ObservableSource<ResponseGoodsCollectStatusEntity> apply(ResponseGoodsEntity responseGoodsEntity) throws Throwable {
                // The wishlist tracking event fires as soon as the detail arrives, before the
                // collect request is sent, so it is recorded even if that request then fails.
                TrackManager.addGoodsWishlist(responseGoodsEntity);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("spuId", responseGoodsEntity.spuId);
                // The status sent is the isCollect value read from the detail response, converted
                // to a string, not a value chosen by the caller.
                map.put("status", String.valueOf(responseGoodsEntity.isCollect));
                return CoreApis.INSTANCE.requestCollectGoods(map);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(response);
    }

}
