package com.brameria.tuode.bean.home;

/**
 * @desc 评价数
 * 
 */
public class CommentStar {

	public String countAll;//    总评价数量
	/**
	 * With integer stars, the three buckets cover every value and sum to countAll.
	 */
	public String countStar2;// 好评 >=6星的数量
	public String countStar3;// 中评 3-5星的数量
	public String countStar4;// 差评<=2星的数量

}
