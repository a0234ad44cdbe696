package com.brameria.tuode.bean.classly;

/**
 * 
 * @desc 分类列表
 * 
 */
public class ClassifyNamesBean {

	public String id;			//编号
	public String type;			//所属行业
	public String addTime;			//创建时间
	/**
	 * UI selection flag; false for every new instance.
	 */
	public boolean isSelsect;

}
