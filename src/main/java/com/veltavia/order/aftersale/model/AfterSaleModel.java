/*
 * Sends the two after-sale network calls. A refund request is packed into a string-keyed parameter
 * map, and an image path is wrapped as a File. Each is handed to the shared OrderApis instance.
 * The result is switched onto the Android main thread before it reaches the caller's observer, so
 * the observer's callbacks can update the UI.
 */
package com.veltavia.order.aftersale.model;

import com.alibaba.fastjson.JSON;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entity.UploadFileEntity;
import com.veltavia.order.apis.OrderApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSaleModel extends BaseModel {
    /** 请求售后
     * @param orderId  订单id
     * @param amount   退款金额
     * @param logisticsStatus  货品状态
     * @param orderGoodsId     订单明细商品Id
     * @param pics      照片(JSON 数组)
     * @param reason      原因
     * @param remark      备注
     * @param type      售后类型
     * */
    public void requestAfterSale(int orderId, String amount, int logisticsStatus, int orderGoodsId, List<String> pics,String reason,String remark,int type,ResponseObserver<String> observer){
        // The keys are the field names the request carries, and each argument goes under the key
        // of the same name.
        Map<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("amount",amount);
        params.put("logisticsStatus",logisticsStatus);
        params.put("orderGoodsId",orderGoodsId);
        params.put("remark",remark);
        params.put("reason",reason);
        params.put("type",type);
        // The picture list goes as one JSON text value, not as a list; for example, two URLs u1
        // and u2 become the string ["u1","u2"].
        params.put("pics", JSON.toJSONString(pics));
        // observeOn moves every observer callback to the main thread, and subscribe is what starts
        // the request.
        OrderApis.INSTANCE.requestAfterSale(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
//    图片上传
    public void uploadFile(String filePath,ResponseObserver<UploadFileEntity> observer){
        // The map goes with the file as an empty set of extra fields.
        Map<String,Object> map = new HashMap<>();
        File file = new File(filePath);
        OrderApis.INSTANCE.uploadFile(file,map).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
