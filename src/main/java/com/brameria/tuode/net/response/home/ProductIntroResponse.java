/*
 * Response using ProductBean twice, once for comment counts and once for the product itself, plus
 * a list of EvaluateBean entries; unset fields stay null.
 */
package com.brameria.tuode.net.response.home;

import com.brameria.tuode.bean.home.EvaluateBean;
import com.brameria.tuode.bean.home.ProductBean;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class ProductIntroResponse extends BaseResponse {
	/**
	 * 商品评价信息
	 */
	public ProductBean countComment;
	/**
	 * 商品评价列表
	 */
	public List<EvaluateBean> commentList;
	/**
	 * 商品信息
	 */
	public ProductBean product;
}
