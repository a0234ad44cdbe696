/*
 * Response holding a list of ClassifyNamesBean categories and two ProductPaging fields of the same
 * type, so readers must pick the field by name; each unset field stays null.
 */
package com.brameria.tuode.net.response.home;

import com.brameria.tuode.bean.classly.ClassifyNamesBean;
import com.brameria.tuode.bean.home.ProductPaging;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class ProductListResponse extends BaseResponse {
	/**
	 * 分类列表
	 */
	public List<ClassifyNamesBean> typeList;
	/**
	 * 商品列表
	 */
	public ProductPaging goodsLists;
	/**
	 * 搜索列表
	 */
	public ProductPaging searchList;
}
