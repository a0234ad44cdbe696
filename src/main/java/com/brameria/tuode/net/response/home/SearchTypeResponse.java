/*
 * Response carrying two string lists, mySearch and hotSearch, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.home;

import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class SearchTypeResponse extends BaseResponse {
	public List<String> mySearch;
	public List<String> hotSearch;
}
