/*
 * Response holding a list of DistributionGoodsDetailFreeStandard entries and one
 * DisttributionGoodsDetialAddress; either stays null if not set, beside the inherited error code
 * and message.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.DistributionGoodsDetailFreeStandard;
import com.brameria.tuode.bean.my.DisttributionGoodsDetialAddress;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class DistributionGoodsDetailResponse extends BaseResponse {
	
	public List<DistributionGoodsDetailFreeStandard> freeStandard;
	public DisttributionGoodsDetialAddress address;
}
