/*
 * Declares the backend endpoints for Retrofit, with each method returning an rx Observable of the
 * decoded response bean. Parameters reach the server in four ways: form fields (@FormUrlEncoded
 * with @FieldMap), query-string pairs (@QueryMap), path segments (@Path), or a ready-made body
 * (@Body RequestBody). Note that submitComments is a POST whose map goes into the URL query and
 * not the body. Every path is relative with no leading slash, so Retrofit appends it to the base
 * URL of the instance that created the proxy. HttpUtil builds three proxies of this interface with
 * different base URLs, so the same method can reach different hosts. The interface is
 * package-private, so only classes in this package can use it directly.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.http;

import com.dorvoto.www.dorvoto_parking_new_admin.base.entity.GetNewVersionBean;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.AccountInfoBean;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.CheckVersionBean;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.DataCenterBean;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.NewEasyBean;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.NewParkListBean;
import com.dorvoto.www.dorvoto_parking_new_admin.home.entity.MainInfoBean;
import com.dorvoto.www.dorvoto_parking_new_admin.home.entity.ModifyBean;
import com.dorvoto.www.dorvoto_parking_new_admin.user.entity.NewLoginBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit2 网络请求接口
 */
interface HttpService  {

    //-----------------------------------登录模块-------------------------------------------------//

    /**
     * 登录
     * @param parms
     * @return
     */
    @FormUrlEncoded
    @POST("managerLogin/loginReq")
    Observable<NewLoginBean> login(
            @FieldMap Map<String, String> parms
    );

    /**
     * 修改密码
     * @param parms
     * @return
     */
    @FormUrlEncoded
    @POST("managerLogin/update")
    Observable<ModifyBean> modify(
            @FieldMap Map<String,String> parms
    );

    /**
     * 提交意见
     * @param parms
     * @return
     */
    @POST("advise/advise")
    Observable<ModifyBean> submitComments(
            @QueryMap Map<String,String> parms
    );

    //----------------------------------主界面模块-------------------------------------------------//
    /**
     * 获取首页信息
     * @param userId
     * @return
     */
    @POST("manager/index/{userId}")
    Observable<MainInfoBean> getNewMainInfo(
            @Path("userId") String userId
    );

    //----------------------------------账户界面模块-------------------------------------------------//
    /**
     * 获取账户信息
     * @param body
     * @return
     */
    @POST("accountCheck/account")
    Observable<AccountInfoBean> getAccountInfo(
            @Body RequestBody body
    );

    //----------------------------------数据界面模块-------------------------------------------------//
    /**
     * 获取数据信息
     * @param body
     * @return
     */
    @POST("dataCentre/dataStatistics")
    Observable<DataCenterBean> getDataCenterInfo(
            @Body RequestBody body
    );

    //-----------------------------入场车界面模块-------------------------------------------------//
    /**
     * 获取管家所属的停车场列表
     * @param mobile
     * @return
     */
    @POST("manager/park/parkList/{mobile}")
    Observable<NewParkListBean> getNewParkList(
            @Path("mobile") String mobile
    );


    /**
     * 检测更新
     * @return
     */
    @POST("system/version/list")
    Observable<CheckVersionBean> checkVersion();

    /**
     * Plain GET with no parameters. Its full address depends on which HttpUtil proxy calls it,
     * because each proxy was built with a different base URL.
     */
    @GET("getNew")
    Observable<GetNewVersionBean> getNew();

    //------------------------------收集日志----------------------------------//
    @POST("api-service/collect/bizLog")
    Observable<NewEasyBean> getCollect(
            @Body RequestBody body
    );
}
