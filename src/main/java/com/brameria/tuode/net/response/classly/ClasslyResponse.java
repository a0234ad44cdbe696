package com.brameria.tuode.net.response.classly;

import com.brameria.tuode.bean.classly.ClasOfsplaceBean;
import com.brameria.tuode.bean.classly.ClassifyNamesBean;
import com.brameria.tuode.bean.home.AdvertisementBean;
import com.brameria.tuode.bean.home.MerchantPaging;
import com.brameria.tuode.bean.home.ProductPaging;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

/**
 * 分类响应
 */
public class ClasslyResponse extends BaseResponse {
	/**
	 * 广告列表
	 */
	public List<ClasOfsplaceBean> listMap;
	/**
	 * 广告
	 */
	public AdvertisementBean adsMap;
	/**
	 * 分类列表
	 */
	public List<ClassifyNamesBean> typeList;
	/**
	 * 推荐商品列表
	 */
	public ProductPaging tuijianList;
	/**
	 * 工场列表
	 */
	public MerchantPaging merchantList;
	/**
	 * 商品上拉加载列表
	 */
	public ProductPaging typeProductList;
	/**
	 * 商品搜索列表
	 */
	public ProductPaging productList;

}
