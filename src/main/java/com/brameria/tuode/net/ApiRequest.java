/*
 * Builds and sends one HTTP call through the app-wide HttpUtils. The four-argument constructor
 * fixes the method, URL, optional loading dialog and listener, and creates the UTF-8
 * RequestParams. One of the add methods then fills in the auth, optional sign and info fields.
 * send() starts the call and keeps its handler in task, so cancel() or cancelling the dialog can
 * stop it. The listener hears about start, failure and the parsed result, and uiHandler closes the
 * dialog 500 ms after the call ends.
 */
package com.brameria.tuode.net;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.AuthInfo;
import com.brameria.tuode.message.MessageListener;
import com.brameria.tuode.net.response.BaseResponse;
import com.brameria.tuode.util.AuthHelper;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.Md5Digest;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.FormBodyPart;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public class ApiRequest {
    private HttpUtils httpUtils;
    private RequestParams params;
    private String url;
    private HttpRequest.HttpMethod method;
    MessageListener callback;
    Dialog loadingDialog;
    /**
     * Handler() binds to the Looper of the thread that creates this object, so an ApiRequest must
     * be built on a thread that has a Looper; message 0 closes the loading dialog, and exceptions
     * from dismiss are caught and dropped.
     */
    Handler uiHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch(msg.what){
                case 0:
                    try{
                        if( loadingDialog!=null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }catch(Exception e){

                    }
                    break;
            }
        };
    };

    /**
     * Handle of the running call; it is null before send() and after cancel().
     */
    private HttpHandler<String> task;


    /**
     * Leaves params, method and url null; only the four-argument constructor creates the params
     * that every add method and send() use.
     */
    public ApiRequest() {
        httpUtils = HttpUtilsProvider.getHttpUtils();
    }
    public ApiRequest(HttpRequest.HttpMethod method, String url, Dialog loadingDialog, MessageListener callback) {
        super();
        this.method = method;
        this.url = url;
        this.loadingDialog = loadingDialog;
        this.callback = callback;
        httpUtils = HttpUtilsProvider.getHttpUtils();

        params = new RequestParams("UTF-8");

        // Cancelling the dialog, for example with the back key, also cancels the request and shows
        // a toast through the listener, so callback must be non-null whenever a dialog is passed.
        if( loadingDialog!=null ){
        	loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel();
					callback.showToast("请求被取消");
				}
			});
        }
    }
    

    public void cancel(){
        // Clearing task turns a second cancel() into a no-op.
        if( task!=null ) {
			task.cancel();
			task=null;
		}
    }

    /**
     * Sends the auth JSON, plus the info JSON when bizParam is non-null, as query-string
     * parameters, without the sign that addSignedParams adds.
     */
    public void addParams(Object bizParam) {
        params.addQueryStringParameter("auth", JsonUtil.toJson(AuthHelper.buildAuthInfo()));
        if (bizParam != null){
			LogUtils.logInfo("请求的参数:"+JsonUtil.toJson(bizParam));
            params.addQueryStringParameter("info", JsonUtil.toJson(bizParam));
		}
    }
    
    

    /**
     * Replaces the request body with a multipart entity of auth, sign, optional info and file
     * parts; any exception while building it is printed and leaves the body unset.
     */
    public <T> void addMultipartParams(Object bizParam,Map<String,T> value){
        try {
            MultipartEntity mEntity = new MultipartEntity();
            AuthInfo authInfo = AuthHelper.buildAuthInfo();
            mEntity.addPart("auth",new StringBody( JsonUtil.toJson(authInfo)));

			// sign = MD5 of auth JSON + time stamp + token
			byte[] dataBefore=null;
			try {
				// UTF-8 is a charset every Java runtime supports, so the catch below is not
				// expected to run; for example, auth JSON A, time_stamp 123 and token T give the
				// signed string A123T.
				dataBefore = (JsonUtil.toJson(authInfo) + authInfo.time_stamp+ App.getToken()).getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
            mEntity.addPart("sign",new StringBody(Md5Digest.md5HexBytes(dataBefore)));
            if (bizParam != null) {
				mEntity.addPart("info",new StringBody( JsonUtil.toJson(bizParam)));
			}
            
            // a String value is one file path, a List value holds several
            for (Map.Entry<String, T> entry :value.entrySet()) {
            	// Each String value adds one file part, and a List adds one part per path, all
            	// under the same key; values of other types add nothing, and List elements are
            	// cast to String.
            	if(entry.getValue() instanceof String){
            		mEntity.addPart(new FormBodyPart(entry.getKey(), new FileBody(
							new File((String) entry.getValue()))));
            	}else if(entry.getValue() instanceof List<?>){
            		List<String> list = (List<String>) entry.getValue();
            		for (String string : list) {
            			mEntity.addPart(new FormBodyPart(entry.getKey(), new FileBody(
    							new File(string))));
					}
            		
            	}
            		
			
            }
            
            params.setBodyEntity(mEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void send() {
        LogUtils.logInfo("请求的url："+url);
        // Keeps the returned handler in task so cancel() can stop this call.
        task = (HttpHandler<String>) httpUtils.send(method, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String msg) {
            	LogUtils.logInfo("请求失败的信息："+msg);
                // Closes the dialog 500 ms later through uiHandler, the same delay the success
                // path uses.
                uiHandler.sendEmptyMessageDelayed(0, 500);
                callback.showToast("当前网络不稳定，请稍后重试");
            }

            @Override
            public void onStart() {
            	try{
	                // Shows the dialog only if it is not already up; exceptions from show are
	                // caught and dropped, and the listener's onStart still runs.
	                if( loadingDialog!=null &&  !loadingDialog.isShowing() ){
	                    loadingDialog.show();
	                }
                }catch(Exception e){

                }
                callback.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
            	// the response is logged in chunks of 2500 characters
            	LogUtils.logInfo("请求成功的信息："+info.result.length());
				// Example: a 6000-character body logs its length, then characters 0 to 2500, 2500
				// to 5000, and the rest from 5000; anything past 17500 goes into the eighth chunk
				// whatever its size.
				if(info.result.length()>2500){
					LogUtils.logInfo("请求成功的信息-1："+info.result.substring(0, 2500));
					if(info.result.length()>5000){
						LogUtils.logInfo("请求成功的信息-2："+info.result.substring(2500, 5000));
						if(info.result.length()>7500){
							LogUtils.logInfo("请求成功的信息-3："+info.result.substring(5000, 7500));
							if(info.result.length()>10000){
								LogUtils.logInfo("请求成功的信息-4："+info.result.substring(7500, 10000));
								if(info.result.length()>12500){
									LogUtils.logInfo("请求成功的信息-5："+info.result.substring(10000, 12500));
									if(info.result.length()>15000){
										LogUtils.logInfo("请求成功的信息-6："+info.result.substring(12500, 15000));
										if(info.result.length()>17500){
											LogUtils.logInfo("请求成功的信息-7："+info.result.substring(15000, 17500));
											LogUtils.logInfo("请求成功的信息-8："+info.result.substring(17500));
										}else{
											LogUtils.logInfo("请求成功的信息-7："+info.result.substring(15000));
										}
									}else{
										LogUtils.logInfo("请求成功的信息-6："+info.result.substring(12500));
									}
								}else{
									LogUtils.logInfo("请求成功的信息-5："+info.result.substring(10000));
								}
							}else{
								LogUtils.logInfo("请求成功的信息-4："+info.result.substring(7500));
							}
						}else{
							LogUtils.logInfo("请求成功的信息-3："+info.result.substring(5000));
						}
					}else{
						LogUtils.logInfo("请求成功的信息-2："+info.result.substring(2500));
					}
				}else{
					LogUtils.logInfo("请求成功的信息："+info.result);
				}
            	
                uiHandler.sendEmptyMessageDelayed(0, 500);
                
                // Only status 200 is parsed as a BaseResponse; any other status shows a toast
                // instead.
                if(info!=null && info.statusCode==200) {

                    BaseResponse baseResponse=JsonUtil.fromJson(info.result, BaseResponse.class);
                	// JsonUtil.fromJson returns null when Gson throws, which leads to the else
                	// branch and its toast.
                	if( baseResponse!=null ){
                		
						// errCode 0 passes the raw body to showWarning, -2 passes it to showError,
						// and any other code shows the server's msg as a toast.
						if(baseResponse.errCode==0) {
							callback.showWarning(info.result);
						} else if(baseResponse.errCode==-2){
							callback.showError(info.result);
						}else{
							callback.showToast(baseResponse.msg);
						}
                	}else{
                		callback.showToast("服务器返回数据异常");
                	}
                }else{
                	callback.showToast("服务器无响应");
                }
            }
        });
    }

    /**
     * Sends the same auth and sign as addMultipartParams, but as query-string parameters alongside
     * the optional info JSON.
     */
    public void addSignedParams(Object bizParam) {
		LogUtils.logInfo("请求的参数：" + JsonUtil.toJson(bizParam));
        AuthInfo authInfo = AuthHelper.buildAuthInfo();
        params.addQueryStringParameter("auth",JsonUtil.toJson(authInfo));
		byte[] dataBefore=null;
		try {
			dataBefore = (JsonUtil.toJson(authInfo) + authInfo.time_stamp+ App.getToken()).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        params.addQueryStringParameter("sign",Md5Digest.md5HexBytes(dataBefore));
        if (bizParam != null)
            params.addQueryStringParameter("info",JsonUtil.toJson(bizParam));
    }

}
