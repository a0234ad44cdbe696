package com.brameria.tuode.bean.home;

import java.io.Serializable;

/**
 * @desc 单个评价
 * 
 */
@SuppressWarnings("serial")
public class EvaluateBean implements Serializable{

	public String nickname;//    用户昵称
	public String content;//   评价内容
	/**
	 * The star rating is text; CommentStar shows how ratings are bucketed.
	 */
	public String star;//  评价星级
	public String postTime;//  评价于时间
	public String avatar;//  用户头像
}
