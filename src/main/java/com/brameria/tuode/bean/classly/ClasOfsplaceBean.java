/*
 * Groups the MerchantBean list of one province under that province's name.
 */
package com.brameria.tuode.bean.classly;

import com.brameria.tuode.bean.home.MerchantBean;

import java.util.List;

/**
 * @desc 某省份的商户
 * 
 */
public class ClasOfsplaceBean {

	public String provinceName;//    省份

	public List<MerchantBean> mList;	//省份下的商户
}
