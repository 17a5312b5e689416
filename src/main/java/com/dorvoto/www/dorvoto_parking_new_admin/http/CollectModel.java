/*
 * Sends one user-activity log record to the backend without waiting for it. collect builds the
 * JSON body with getParams, posts it through HttpUtil's parkingService to the log endpoint, and
 * only logs the outcome; the caller gets nothing back and cannot cancel the request.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.http;

import android.util.Log;

import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.NewEasyBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Holds no state; both members are static, so calls do not depend on each other.
 */
public class CollectModel {

    /**
     * 收集用户动作
     * @param userId
     */
    public static void collect(String bizType, String eventType, String page, String userId){
        // The request starts as soon as subscribe runs, and no Subscription is kept, so it
        // finishes even if the calling screen goes away.
        HttpUtil.getInstance().parkingService
                .getCollect(getParams(bizType,eventType,page,userId))
                .compose(HttpSchedulers.io_main())
                .subscribe(new Subscriber<NewEasyBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and then dropped; nothing is retried or passed back
                        // to the caller.
                        Log.e("收集失败", "原因" +  e.toString());
                    }

                    @Override
                    public void onNext(NewEasyBean newEasyBean) {
                        Log.e("收集成功", "原因" +  newEasyBean.getCompleteCode());
                    }
                });
    }


    /**
     * Serialises the fixed log record as a UTF-8 JSON body; for userId "12" and page "home",
     * content becomes "用户12访问页面home".
     */
    private static RequestBody getParams(String bizType, String eventType, String page, String userId){
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObjectParams = new JSONObject();
        try {
            // Android's JSONObject removes a key when it is put with a null value, so a null
            // userId drops the "userId" field while content still reads "用户null访问页面...".
            jsonObjectParams.put("userId", userId);
            jsonObjectParams.put("bizType", bizType);
            jsonObjectParams.put("eventType", eventType);
            jsonObjectParams.put("content", "用户" + userId + "访问页面" + page);
            jsonObjectParams.put("bizCode", "");
            jsonObjectParams.put("parkId", "0");
            jsonObjectParams.put("data", "");
            // bizType must not be null: equals would throw a NullPointerException, which this
            // catch does not handle.
            if(bizType.equals("7")){
                jsonObjectParams.put("remark", "点击事件");
            }else {
                jsonObjectParams.put("remark", "页面访问");
            }
            jsonObjectParams.put("page", page);
            jsonObjectParams.put("client", "71");//统一端标识码7x
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // String.valueOf calls toString on the object, so the body is the compact JSON text of
        // whatever fields were set.
        return RequestBody.create(mediaType, String.valueOf(jsonObjectParams));
    }
}
