/*
 * Response pairing a paged comment list with a CommentStar summary; either field stays null when
 * not set, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.home;

import com.brameria.tuode.bean.home.CommentStar;
import com.brameria.tuode.bean.home.EvaluatePaging;
import com.brameria.tuode.net.response.BaseResponse;

public class EvaluatelistResponse extends BaseResponse {
	/**
	 * 评论列表
	 */
	public EvaluatePaging commentlist;
	/**
	 * 评论信息
	 */
	public CommentStar countCommentAll;
}
