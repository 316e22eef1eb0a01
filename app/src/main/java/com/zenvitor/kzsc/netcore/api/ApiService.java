/*
 * Declares the Retrofit calls that carry every request. Each method takes a full route string as
 * an encoded {route} path, so one interface serves all endpoints, and each returns a
 * Call<ResponseResult> that BaseDao enqueues with a JsonCallback.
 */
package com.zenvitor.kzsc.netcore.api;

import com.zenvitor.kzsc.netcore.data.RequestBody;
import com.zenvitor.kzsc.netcore.data.ResponseResult;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ApiService
{
    /**
     * A POST signed in its headers; BaseDao uses it only when there is no request data, and then
     * it sends an EmptyBody.
     */
    @POST("{route}")
    Call<ResponseResult> safety(@Path(value = "route", encoded = true) String route,
                                @HeaderMap Map<String, String> headers, @Body RequestBody requestBody);
    /**
     * A POST without headers; the common fields and the sign travel inside the JSON body instead.
     */
    @POST("{route}")
    Call<ResponseResult> safety(@Path(value = "route", encoded = true) String route,
                                @Body okhttp3.RequestBody requestBody);

    @GET("{route}")
    Call<ResponseResult> safetyGet(@Path(value = "route", encoded = true) String route,
                                   @HeaderMap Map<String, String> headers);

    /**
     * A multipart POST; each Part is added as its own form field next to the "description" part.
     */
    @Multipart
    @POST("{route}")
    Call<ResponseResult> upload(@Path(value = "route", encoded = true) String route,
                                @Part("description") okhttp3.RequestBody description,
                                @Part MultipartBody.Part... file);
    @POST("{route}")
    Call<ResponseResult> uploadMuti(@Path(value = "route", encoded = true) String route,
                                    @Body MultipartBody body);
}
