/*
 * Wraps the home-page listings and the shopping-cart endpoints as static calls. Each method builds
 * a fresh HashMap of named arguments, creates a POST ApiRequest with the caller's Dialog and
 * MessageListener, attaches the map and calls send. The methods return void and keep no reference
 * to the request, so the listener handed to ApiRequest is the caller's only link to the outcome.
 * All five cart methods attach their map through addSignedParams. The six index listings use
 * addParams.
 */
package com.brameria.tuode.net.api;

import android.app.Dialog;

import com.brameria.tuode.bean.ChechedProduct;
import com.brameria.tuode.message.MessageListener;
import com.brameria.tuode.net.ApiRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so no call shares state with another and calls may be issued in any order. Each
 * one creates and sends its own request.
 */
public class HomeApi {

    /**
     * Sends no parameters of its own: it passes null to addParams in place of a map, unlike the
     * other listings, which build one.
     */
    public static void getProductTypeList(Dialog dialog, MessageListener responseListener) {
        ApiRequest request = new ApiRequest(HttpMethod.POST, "http://203.0.113.10:9000/mall/api/index/typrofplace",
                dialog, responseListener);
        request.addParams(null);
        request.send();
    }

    public static void getHotProductList(Dialog dialog, Integer currentPage, Integer pageSize,
            MessageListener responseListener) {
        // Paging values are boxed Integers stored as given. A null page or size becomes a null
        // value, which HashMap accepts, and is handed on unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/index/typeofproductbyhot", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    /**
     * Ties the page to one user through uid. For example, uid "u1", currentPage 2 and pageSize 10
     * give a three-entry map.
     */
    public static void getShoppingCartList(Dialog dialog, String uid, Integer currentPage, Integer pageSize,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/shoppingcar/getshoppingcartlist", dialog, responseListener);
        // Uses addSignedParams where the index listings use addParams. The other cart calls here
        // do the same.
        request.addSignedParams(params);
        request.send();
    }

    public static void addToShoppingCart(Dialog dialog, String uid, String productId, Integer productNum,
            MessageListener responseListener) {
        // productNum is the quantity for productId under this uid. All three are put in as given,
        // so a null quantity is passed on as a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("productId", productId);
        params.put("productNum", productNum);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/shoppingcar/addshoppingcart", dialog, responseListener);
        request.addSignedParams(params);
        request.send();
    }

    public static void deleteShoppingCart(Dialog dialog, List<ChechedProduct> list, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // The whole ChechedProduct list goes into the map as one value under "shoppingcart".
        // Turning it into wire form is left to ApiRequest, and an empty or null list is passed on
        // as is.
        params.put("shoppingcart", list);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/shoppingcar/deletshoppingcart", dialog, responseListener);
        request.addSignedParams(params);
        request.send();
    }

    public static void getMerchantTypeList(Dialog dialog, Integer currentPage, Integer pageSize,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/index/typeofmerchant", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void getProductListByType(Dialog dialog, String typeId, Integer currentPage, Integer pageSize,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/index/typeofproduct", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void countSelectedShopping(Dialog dialog, List<ChechedProduct> list,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // The list is keyed "orderlist", the same key clearShoppingCart uses, whereas
        // deleteShoppingCart uses "shoppingcart". Renaming a key changes what the request carries.
        params.put("orderlist", list);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/shoppingcar/countselectshopping", dialog, responseListener);
        request.addSignedParams(params);
        request.send();
    }

    public static void getRecommendedProducts(Dialog dialog, Integer currentPage, Integer pageSize,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // The "tuijian" entry is fixed at "2" for this listing. ProductApi.getHomeTopMerchants
        // sends the same key with "1".
        params.put("tuijian", "2");
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/index/typeoftuijianproduct", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void clearShoppingCart(Dialog dialog, List<ChechedProduct> list, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Builds the same single-key "orderlist" map as countSelectedShopping and differs only in
        // the endpoint.
        params.put("orderlist", list);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/shoppingcar/clearshopping", dialog, responseListener);
        request.addSignedParams(params);
        request.send();
    }

    public static void getTopSellingProducts(Dialog dialog, Integer currentPage, Integer pageSize,
            MessageListener responseListener) {
        // Builds the same two-key paging map as getHotProductList and getMerchantTypeList. Only
        // the endpoint differs.
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/index/typeofproductbyzsales", dialog, responseListener);
        request.addParams(params);
        request.send();
    }
}
