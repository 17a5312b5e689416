/*
 * Holds the app's single HTTP client setup and wraps the endpoint calls. The private constructor
 * builds one OkHttpClient with 30-second timeouts and two interceptors, then creates three
 * HttpService proxies that share it and differ only in base URL. Each wrapper method subscribes on
 * the IO scheduler and delivers to the observer on the Android main thread. The data-loading
 * methods return their Subscription so a caller can unsubscribe; login, modify, submitComments and
 * checkVersion return nothing.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.http;

import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.AccountInfoBean;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.CheckVersionBean;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.DataCenterBean;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.NewParkListBean;
import com.dorvoto.www.dorvoto_parking_new_admin.home.entity.MainInfoBean;
import com.dorvoto.www.dorvoto_parking_new_admin.home.entity.ModifyBean;
import com.dorvoto.www.dorvoto_parking_new_admin.user.entity.NewLoginBean;
import com.dorvoto.www.dorvoto_parking_new_admin.util.LogInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The base URLs are read only in the constructor, so changing these public static fields after the
 * first getInstance call does not affect services already built.
 */
public class HttpUtil {

    public static String BASE_TESTING_URL = "https://testing.parking-app.example/ths_proxy/";
    public static String BASE_PARKING_URL = "https://ths.parking-app.example/ths_proxy/";

    //--------------------版本更新URL-------------------//
    public static final String BASE_UPDATE_PATH = "http://cloud.parking-app.example/parking/android/manager/adminVersion/";


    /**
     * Root for httpService, and also read by DownLoadService when it builds its own download
     * client. Retrofit rejects a base URL that does not end in "/".
     */
    public static String BASE_URL = "https://ths.parking-app.example/ths_proxy/api-service/";
    public static final String DOWNLOAD_APK_SERVICE = "download";
    private static HttpUtil httpUtil;
    private HttpService httpService;
    private HttpService httpUpdateService;//更新用的请求接口
    public final HttpService parkingService;
    /**
     * Shared by all three Retrofit builders: Gson decodes each response bean, and the RxJava
     * adapter turns calls into Observables.
     */
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    public final static int REQUEST_ROWS = 20; //可以允许在一个分页中加载的数量
    private HttpUtil(){
        // A single client serves all three proxies, so the timeouts and interceptors apply to
        // every request made through this class.
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)//链接超时
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS) //读取超时设置
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .addInterceptor(new LogInterceptor());
        OkHttpClient okHttpClient = builder.build();
        httpService = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BASE_URL)//设置请求的域名
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build()
                .create(HttpService.class);


        //版本更新接口
        httpUpdateService = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BASE_UPDATE_PATH)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build()
                .create(HttpService.class);

        // 微服务接口
        parkingService = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BASE_PARKING_URL)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build()
                .create(HttpService.class);

    }
    /**
     * Builds the instance on the first call and returns that same object on later calls, which
     * fixes the clients and base URLs at that moment.
     */
    public static HttpUtil getInstance() {
        if (httpUtil == null) {
            synchronized (HttpUtil.class) {
                httpUtil = new HttpUtil();
            }
        }
        return httpUtil;
    }

    /**
     * 管家登录
     *
     * @param observer
     * @param params
     */
    public void login(Observer<NewLoginBean> observer,
                      HashMap<String, String> params
    ) {
        // Sends params as form fields to the login endpoint; the observer receives the response or
        // the error on the main thread.
        httpService.login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改密码
     *
     * @param params
     * @param observer
     */
    public void modify(HashMap<String, String> params, Observer<ModifyBean> observer
    ) {
        // throttleFirst(2 s) passes the first item and drops any others that arrive within the
        // next two seconds on this Observable.
        httpService.modify(params)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交意见
     *
     * @param params
     * @param observer
     */
    public void submitComments(HashMap<String, String> params, Observer<ModifyBean> observer
    ) {
        // The params map goes into the URL query string, as the interface declares for this
        // endpoint.
        httpService.submitComments(params)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取主界面信息
     * @param userId
     * @param observer
     */
    public Subscription getNewMainInfo(String userId, Observer<MainInfoBean> observer
    ) {
        // userId is placed into the URL path, where Retrofit URL-encodes it by default.
        return httpService.getNewMainInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 获取账户信息
     * @param params
     * @param observer
     */
    public Subscription getAccountInfo(RequestBody params, Observer<AccountInfoBean> observer
    ) {
        // The caller supplies the finished request body; this method only sets the threads and
        // subscribes.
        return httpService.getAccountInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取数据信息
     * @param params
     * @param observer
     */
    public Subscription getDataCenterInfo(RequestBody params, Observer<DataCenterBean> observer
    ) {
        return httpService.getDataCenterInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取停车场列表信息
     * @param mobile
     * @param observer
     */
    public Subscription getParkList(String mobile, Observer<NewParkListBean> observer
    ) {
        // The mobile value becomes the last path segment of the park-list endpoint.
        return httpService.getNewParkList(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 检查更新
     * @param observer
     */
    public void checkVersion(Observer<CheckVersionBean> observer){
        // This goes through httpService, so the path resolves against BASE_URL and not against the
        // update path.
        httpService.checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
