/*
 * Sends account requests for captchas, login, registration and password reset, each as a POST
 * ApiRequest built from a fresh HashMap and attached with addParams. Password-bearing calls never
 * put the typed password in the map. login, register and setNewPassword store the result of
 * Md5Digest.md5Hex under "pwd". The reset methods share the mobile and captcha values, but nothing
 * here enforces the order in which they are called.
 */
package com.brameria.tuode.net.api;

import android.app.Dialog;

import com.brameria.tuode.message.MessageListener;
import com.brameria.tuode.net.ApiRequest;
import com.brameria.tuode.util.Md5Digest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;
import java.util.Map;

public class UserApi {

    public static void getCaptcha(Dialog dialog, String mobile, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        // Sends only the mobile number. getBackPwdCaptcha builds the identical one-key map for a
        // different endpoint.
        params.put("mobile", mobile);
        ApiRequest request = new ApiRequest(HttpMethod.POST, "http://203.0.113.10:9000/mall/api/user/getcaptcha",
                dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void login(Dialog dialog, String mobile, String password, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // Transformed before sending. register and setNewPassword make the same Md5Digest.md5Hex
        // call, so changing it in one place without the others would make the sent values
        // disagree.
        params.put("pwd", Md5Digest.md5Hex(password));
        ApiRequest request = new ApiRequest(HttpMethod.POST, "http://203.0.113.10:9000/mall/api/user/login",
                dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void register(Dialog dialog, String mobile, String captcha, String password,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // The captcha is sent as typed, and only pwd is transformed.
        params.put("captcha", captcha);
        params.put("pwd", Md5Digest.md5Hex(password));
        ApiRequest request = new ApiRequest(HttpMethod.POST, "http://203.0.113.10:9000/mall/api/user/register",
                dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void getBackPwdCaptcha(Dialog dialog, String mobile, MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        ApiRequest request = new ApiRequest(HttpMethod.POST,
                "http://203.0.113.10:9000/mall/api/user/getBackPwdCapacha", dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void verifyBackPwdCaptcha(Dialog dialog, String mobile, String captcha,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // Carries mobile and captcha with no password, and setNewPassword later sends the same two
        // alongside the new pwd.
        params.put("captcha", captcha);
        ApiRequest request = new ApiRequest(HttpMethod.POST, "http://203.0.113.10:9000/mall/api/user/getBackPwd",
                dialog, responseListener);
        request.addParams(params);
        request.send();
    }

    public static void setNewPassword(Dialog dialog, String mobile, String pwd, String captcha,
            MessageListener responseListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // pwd here is the new password and goes through the same transform as in login. The
        // captcha is sent alongside unchanged.
        params.put("pwd", Md5Digest.md5Hex(pwd));
        params.put("captcha", captcha);
        ApiRequest request = new ApiRequest(HttpMethod.POST, "http://203.0.113.10:9000/mall/api/user/setNewPwd",
                dialog, responseListener);
        request.addParams(params);
        request.send();
    }
}
