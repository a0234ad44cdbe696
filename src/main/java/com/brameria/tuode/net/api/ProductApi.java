/*
 * Issues product, merchant, auction, market-transfer, follow and search requests to the mall
 * server. Every method follows one pattern: build a fresh HashMap of named arguments, create a
 * POST ApiRequest with the caller's Dialog and MessageListener, attach the map and call send,
 * returning nothing. Listing, lookup and product-follow calls attach through addParams. Merchant
 * follow and unfollow, dealAuction and the two market-transfer takeover calls use addSignedParams.
 * A few methods reshape input first: empty search text becomes "", an addrId of "-1" drops that
 * key, and searchWord fixes its own paging.
 */
package com.brameria.tuode.net.api;

import android.app.Dialog;
import android.text.TextUtils;

import com.brameria.tuode.message.MessageListener;
import com.brameria.tuode.net.ApiRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields and only static methods, so no call depends on another having run first. Ordering
 * between, for example, getAuctionDetail and dealAuction is left to the caller.
 */
public class ProductApi {
    public static void getHomeTopMerchants(Dialog dialog, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Sends only the fixed pair tuijian = "1", with no paging values, unlike the listing calls
        // that take currentPage and pageSize.
        params.put("tuijian", "1");
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/index/gethomemerchanttop", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    /**
     * 搜索市场转让列表
     * 
     * @param dialog
     * @param currentPage
     * @param pageSize
     * @param keyWord
     * @param responseListener
     */
    public static void searchMarketTransfers(Dialog dialog, Integer currentPage, Integer pageSize, String keyWord,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        // keyWord is put in as given, with no empty-text check. A null keyWord is stored as a null
        // value, whereas getMarketTransferList turns null into "".
        params.put("keyWord", keyWord);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/transfer/searchMarketTransferList", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    /**
     * 获得商品详情
     * 
     * @param dialog
     * @param id
     * @param responseListener
     */
    public static void getGoodsDetail(Dialog dialog, String id, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Names the product under the generic key "id". getGoodsOnly instead sends a product under
        // "productId" together with uid.
        params.put("id", id);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/product/getgoodsdetail", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    /**
     * 查询拍卖列表
     * 
     * @param dialog
     * @param productName
     * @param currentPage
     * @param pageSize
     * @param responseListener
     */
    public static void getAuctionList(Dialog dialog, String productName, Integer currentPage, Integer pageSize,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either input ends up as "" and the
        // key is present in every request. For example, null gives "", and "ring" stays "ring".
        if (TextUtils.isEmpty(productName)) {
            params.put("productName", "");
        } else {
            params.put("productName", productName);
        }
        // productNo is always sent empty, since no parameter of this method can fill it.
        params.put("productNo", "");
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/auction/getauctionlist", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    /**
     * 确认关注
     * 
     * @param dialog
     * @param uid
     * @param productId
     * @param responseListener
     */
    public static void confirmAttention(Dialog dialog, String uid, String productId, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Following a product attaches through addParams, while confirmMerchantAttention uses
        // addSignedParams for a merchant. New follow calls need to pick one deliberately.
        params.put("uid", uid);
        params.put("productId", productId);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/attentionproduct/confirmattention", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    /**
     * 获得商品评论
     * 
     * @param dialog
     * @param id
     * @param star
     * @param currentPage
     * @param pageSize
     * @param responseListener
     */
    public static void getGoodsComments(Dialog dialog, String id, String star, Integer currentPage, Integer pageSize,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // star is a String and is put in unchanged, null included. id names the product under the
        // same key getGoodsDetail uses.
        params.put("id", id);
        params.put("star", star);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/product/getgoodscomment", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void searchWord(Dialog dialog, String uid, String type, String word, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("word", word);
        // Paging is fixed rather than taken from the caller. Page 1 with pageSize 10000 means one
        // call asks for up to 10000 matches, and this method never requests a later page.
        params.put("currentPage", 1);
        params.put("pageSize", 10000);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/index/searchword", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void getAllGoods(Dialog dialog, String uid, String flag, String typeId, Integer currentPage,
            Integer pageSize, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // uid, flag and typeId go in as given with no checks. Unlike getMerchantList there is no
        // value that removes a key, so all five keys are always present, even when a value is
        // null.
        params.put("uid", uid);
        params.put("flag", flag);
        params.put("typeId", typeId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/product/getgoodsall", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void getAppVersion(Dialog dialog, MessageListener responseListener) {
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/user/appVersion", dialog, responseListener);
        // Like HomeApi.getProductTypeList, it passes null instead of a map because the call
        // carries no arguments.
        request.addParams(null);
        request.send();
    }

    /**
     * 获得市场转让详情
     * 
     * @param dialog
     * @param transferId
     * @param responseListener
     */
    public static void getMarketTransferDetail(Dialog dialog, String transferId, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // The single transferId entry is the whole request body. A null id is sent as a null
        // value.
        params.put("transferId", transferId);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/transfer/marketTransferDetail", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    /**
     * 获得市场转让列表
     * 
     * @param dialog
     * @param keyWord
     * @param currentPage
     * @param pageSize
     * @param responseListener
     */
    public static void getMarketTransferList(Dialog dialog, String keyWord, Integer currentPage, Integer pageSize,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        // Uses the same normalisation as getAuctionList: a null or empty keyWord is sent as "", so
        // every request from this method carries the key, unlike searchMarketTransfers.
        if (TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", "");
        } else {
            params.put("keyWord", keyWord);
        }
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/transfer/marketTransferList", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    /**
     * 取消关注
     * 
     * @param dialog
     * @param uid
     * @param productId
     * @param responseListener
     */
    public static void cancelAttention(Dialog dialog, String uid, String productId, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Takes the same uid and productId pair as confirmAttention, and both attach through
        // addParams, so the follow and unfollow requests differ only in endpoint.
        params.put("uid", uid);
        params.put("productId", productId);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/attentionproduct/cancleattention", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void getMerchantDetail(Dialog dialog, String uid, String merchantId, Integer currentPage,
            Integer pageSize, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // merchantId is sent under "id", not "merchantId". The merchant follow calls below use
        // "merchantId" for the same kind of value, so the key names are not interchangeable.
        params.put("id", merchantId);
        params.put("uid", uid);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/merchant/getmerchantdetail", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void getMerchantList(Dialog dialog, String uid, String flag, String addrId, Integer currentPage,
            Integer pageSize, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("flag", flag);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        // "-1" means no address filter
        if (!"-1".equals(addrId)) {
            // Reached for any addrId other than "-1", null included, because "-1".equals(null) is
            // false. For example, "-1" leaves four keys, while "12" or null gives five.
            params.put("addrId", addrId);
        }
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/merchant/getmerchantlist", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void getGoodsOnly(Dialog dialog, String uid, String productId, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Unlike getGoodsDetail, which sends the product alone under "id", this sends uid plus
        // productId.
        params.put("uid", uid);
        params.put("productId", productId);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/product/getgoodsonly", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    /**
     * 确认关注商铺
     * 
     * @param dialog
     * @param uid
     * @param merchantId
     * @param responseListener
     */
    public static void confirmMerchantAttention(Dialog dialog, String uid, String merchantId,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // The uid and merchantId pair is attached with addSignedParams. cancelMerchantAttention
        // builds the identical map and differs only in endpoint.
        params.put("uid", uid);
        params.put("merchantId", merchantId);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/attentionmerchant/confirmattentionmerchant", dialog,
                responseListener);
        request.addSignedParams(params);
        request.send();
    }

    /**
     * 取消关注商铺
     * 
     * @param dialog
     * @param uid
     * @param merchantId
     * @param responseListener
     */
    public static void cancelMerchantAttention(Dialog dialog, String uid, String merchantId,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Mirrors confirmMerchantAttention key for key, so both need editing together if the
        // parameter set changes.
        params.put("uid", uid);
        params.put("merchantId", merchantId);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/attentionmerchant/cancleattentionmerchant", dialog,
                responseListener);
        request.addSignedParams(params);
        request.send();
    }

    /**
     * 获得搜索记录
     * 
     * @param dialog
     * @param uid
     * @param type
     * @param responseListener
     */
    public static void getSearchRecords(Dialog dialog, String uid, String type, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // uid and type match the first two values searchWord sends, so both calls can be made with
        // the same pair.
        params.put("uid", uid);
        params.put("type", type);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/searchRecord/searchSortSearchRecord", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    /**
     * 获得拍卖详情
     * 
     * @param dialog
     * @param uid
     * @param auctionId
     * @param responseListener
     */
    public static void getAuctionDetail(Dialog dialog, String uid, String auctionId, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Sends the same uid and auctionId pair as dealAuction but attaches with addParams.
        // dealAuction is the only auction call here that uses addSignedParams.
        params.put("uid", uid);
        params.put("auctionId", auctionId);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/auction/getauctiondetail", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    /**
     * 拍卖
     * 
     * @param dialog
     * @param uid
     * @param auctionId
     * @param responseListener
     */
    public static void dealAuction(Dialog dialog, String uid, String auctionId, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("auctionId", auctionId);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/auction/dealauctionaction", dialog, responseListener);
        request.addSignedParams(params);
        request.send();
    }

    /**
     * 确认接手市场转让
     * 
     * @param dialog
     * @param uid
     * @param transferId
     * @param responseListener
     */
    public static void confirmMarketTransferTakeOver(Dialog dialog, String uid, String transferId,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Sends the same uid and transferId as takeOverMarketTransfer through addSignedParams.
        // Nothing here orders the two calls, so the caller decides which runs first.
        params.put("uid", uid);
        params.put("transferId", transferId);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/transfer/marketTransferTakeOverConfirm", dialog,
                responseListener);
        request.addSignedParams(params);
        request.send();
    }

    /**
     * 接手市场转让
     * 
     * @param dialog
     * @param uid
     * @param transferId
     * @param responseListener
     */
    public static void takeOverMarketTransfer(Dialog dialog, String uid, String transferId,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Builds the identical map and uses the same attach step as confirmMarketTransferTakeOver,
        // so the two stay in step only if edited together.
        params.put("uid", uid);
        params.put("transferId", transferId);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/transfer/marketTransferTakeOver", dialog, responseListener);
        request.addSignedParams(params);
        request.send();
    }
}
