package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class MyBond implements Serializable{

	private static final long serialVersionUID = 1L;
	
	//授权书   已开始：
	//进行中:已取消
	//已结束
	public String authStatus;
	//保证金
	public String depositCash;
	//授权书编号
	public String oderNum;

}
