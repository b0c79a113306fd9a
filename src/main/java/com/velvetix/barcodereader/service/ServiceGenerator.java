package com.velvetix.barcodereader.service;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.MyUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The token stored in Hawk under "token" ("Bearer ...") goes with
 * every request as the Authorization header. Replies are delivered on the main thread, where the
 * screens' callbacks touch their views.
 */
public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, MyUtils.getHostAddress());
    }

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String token = Hawk.get("token", "");
                    if (!TextUtils.isEmpty(token))
                        request.header("Authorization", token);
                    return chain.proceed(request.build());
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(G.HANDLER::post)
                .build();
        return retrofit.create(serviceClass);
    }
}
