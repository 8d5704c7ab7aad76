/*
 * Builds the Retrofit client for ApiManager. Each newInstance call that selects a host creates a
 * new OkHttp client with 3-second connect, write and read timeouts and the cookie jar from
 * MyCookieManger.initCookies(). It adds the custom Gson converter and the RxJava2 call adapter,
 * then exposes the generated ApiManager in mApiManager.
 */
package com.jx.vsgo.base.net;

import android.text.TextUtils;

import com.app.longguan.baselibrary.utils.LogUtils;
import com.jx.vsgo.utils.LoginInfoUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ImpRetrofitClient {
    private static ImpRetrofitClient mInstance;
    public ApiManager mApiManager;
    static int type;

    private ImpRetrofitClient(String baseUrl) {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(3000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(3000, TimeUnit.MILLISECONDS);
        builder.readTimeout(3000, TimeUnit.MILLISECONDS);
        CookieJar cookieJar = MyCookieManger.initCookies();
        builder.cookieJar(cookieJar);

        // Whether the Authorization interceptor is added is decided only here, at construction. A
        // client built while no token is stored never sends the header, so a new instance is
        // needed after login.
        if (!TextUtils.isEmpty(LoginInfoUtils.getToken())) {
            LogUtils.error("token" + "  :" + "******");
            builder.addInterceptor(new RequestInterceptor());
        }

        Retrofit retrofit = new Retrofit.Builder()
                //设置网络请求的Url地址
                .client(builder.build())
                .baseUrl(baseUrl)
                //设置数据解析器
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mApiManager = retrofit.create(ApiManager.class);
    }

    /**
     * types[0] picks the host: no argument or 1 gives BASE_API with type 0, 2 gives BASE_API with
     * type 2, and 3 gives BASE_ORDER_API with type 3. For example, newInstance(3).mApiManager
     * calls the order host. Any other value, such as 0, returns the mInstance field instead of
     * building a client.
     */
    public static ImpRetrofitClient newInstance(int... types) {
        if (types.length == 0) {
            type = 0;
            synchronized (ImpRetrofitClient.class) {
                return new ImpRetrofitClient(ApiService.BASE_API);
            }
        } else if (types[0] == 1) {
            type = 0;
            synchronized (ImpRetrofitClient.class) {
                return new ImpRetrofitClient( ApiService.BASE_API);
            }
        } else if (types[0] == 2) {
            type = 2;
            synchronized (ImpRetrofitClient.class) {
                return new ImpRetrofitClient( ApiService.BASE_API);
            }
        } else if (types[0] == 3) {
            type = 3;
            synchronized (ImpRetrofitClient.class) {
                return new ImpRetrofitClient( ApiService.BASE_ORDER_API);
            }
        }
        return mInstance;
    }


    private class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
            // The token is read again on every request, so if it changes after the client is
            // built, the new value is still sent.
            builder.addHeader("Authorization", LoginInfoUtils.getToken());

            Request compressedRequest = builder.build();
            return chain.proceed(compressedRequest);
        }
    }


}
