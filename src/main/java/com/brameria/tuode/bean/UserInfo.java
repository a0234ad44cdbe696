package com.brameria.tuode.bean;

import java.io.Serializable;

/**
 * User info
 *
 */
@SuppressWarnings("serial")
public class UserInfo implements Serializable {
	
    public String id;
    public String mobile;
    public String pwd;//    登录密码
    public String nickname;//    登录昵称
    public String avatar;//    登录头像路径
    public String ranking;//    用户排名
    public String regeistTime;//    注册时间
    public String overduetime;//    用户等级截止到期时间
    public String inittim;//    初始等级开始时间
    public String tradePwd;//    交易密码
    /**
     * status is a string code "1" to "3", while authentication uses numbers 0 to 2.
     */
    public String status;//    状态（1：未认证，2：认证拍卖会至少是二级分销商才可以进行认证拍卖会，其他2只能进行初级拍卖会，3：已认证）
    public String captcha;//    手机发送成功的验证码
    /**
     * This is a boxed Integer, so it is null when absent, and unboxing it then throws.
     */
    public Integer authentication;// 资格认证状态（0：未认证，1：认证提交中2：已认证）
    public String qualificationStatus;//        资格认证状态
}
