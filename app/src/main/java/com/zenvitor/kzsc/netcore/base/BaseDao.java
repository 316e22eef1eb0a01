/*
 * Base class for the data-access classes: it turns a route constant plus request data into a
 * signed Retrofit call and enqueues it with the caller's JsonCallback. When a request has data,
 * the signature goes in the body: getBaseParmas fills in app version, device type, district,
 * access token, timestamp and nonce, computes the sign and serializes the body with Gson. When
 * there is no data (a GET, or a POST given a null body), getHeaders signs the request in its
 * headers instead. The upload methods send the file together with a signed empty body in a form
 * part named "body".
 */
package com.zenvitor.kzsc.netcore.base;

import android.text.TextUtils;

import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.EmptyBody;
import com.zenvitor.kzsc.house.utils.AppUtils;
import com.zenvitor.kzsc.house.utils.DateUtil;
import com.zenvitor.kzsc.house.utils.GsonUtils;
import com.zenvitor.kzsc.house.utils.L;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.timeselector.Utils.TextUtil;
import com.zenvitor.kzsc.netcore.api.ApiKeys;
import com.zenvitor.kzsc.netcore.api.ApiRoute;
import com.zenvitor.kzsc.netcore.api.ApiService;
import com.zenvitor.kzsc.netcore.core.JsonCallback;
import com.zenvitor.kzsc.netcore.core.NetEngine;
import com.zenvitor.kzsc.netcore.data.RequestBody;
import com.zenvitor.kzsc.netcore.utils.MD5Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public abstract class BaseDao extends ApiRoute implements ApiKeys
{

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    private ApiService apiService;

    protected BaseDao()
    {
        // The service is fetched once when a subclass is constructed and is reused for every call
        // that instance makes.
        apiService = NetEngine.getServerApi();
    }


    /**
     * 带有 json 数据的安全请求
     *
     * @param apiRequest   对应提供的 json 格式请求接口 url
     * @param requestBody json 数据
     * @param callback    JsonCallback 对象
     */
    protected <T> void safetyInvoke(String apiRequest, RequestBody requestBody,
                                    JsonCallback<T> callback)
    {
        L.i("data:" + requestBody);
        // A null body skips getBaseParmas entirely, so an EmptyBody without the common fields is
        // posted, and the sign, timestamp and token go in the headers.
        if (requestBody == null)
        {
            apiService.safety(apiRequest, getHeaders(""),new EmptyBody()).enqueue(callback);
            return;
        }
         // This changes the caller's requestBody in place, so reusing the same object for a later
         // request overwrites its timestamp, nonce and sign.
         String jsonData=getBaseParmas(requestBody);

        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonData);
        apiService.safety(apiRequest, body).enqueue(callback);
    }

    private String getBaseParmas(RequestBody requestBody)
    {
        //补充公共参数并签名
        requestBody.setAppVersion(AppUtils.getVersionName(KzApplication.getContext()));
        requestBody.setDeviceType("0");
        requestBody.setDistrict(UserUtil.getAreadId());
        // An empty stored token is sent as null rather than as an empty string.
        requestBody.setAccessToken(TextUtil.isEmpty(UserUtil.getAccessToken()) == true ? null : UserUtil.getAccessToken());

        requestBody.setTimestamp(DateUtil.getTokenTime());
        // A random UUID with its hyphens removed gives a 32-character hex nonce that differs on
        // every request.
        requestBody.setNonce(UUID.randomUUID().toString().replaceAll("-",""));
        // The sign is computed only after all the other fields are set, so it sees the final
        // timestamp and nonce; if no sign key is stored, an empty string is passed as the key.
        requestBody.setSign(TextUtil.isEmpty(UserUtil.getSignKey())==true?MD5Util.getSignString(requestBody,""):MD5Util.getSignString(requestBody,UserUtil.getSignKey()));
        return GsonUtils.getInstance().toJson(requestBody);
    }

    /**
     * 不带有 json 数据的安全请求
     *
     * @param apiRequest 对应提供的 json 格式请求接口 url
     * @param callback   JsonCallback 对象
     */
    protected <T> void safetyInvoke(String apiRequest, JsonCallback<T> callback)
    {


        apiService.safetyGet(apiRequest, getHeaders("")).enqueue(callback);
    }

    /**
     * 带有文件的安全请求
     *
     * @param apiRequest 对应提供的 json 格式请求接口 url
     * @param imgPath    文件的路径
     * @param callback   JsonCallback 对象
     */
    protected <T> void saftyUploadMutiFile(String apiRequest, String imgPath, JsonCallback<T> callback)
    {
        File file = new File(imgPath);
        // A missing file is logged and the method returns without enqueuing anything, so the
        // callback is never invoked.
        if (!file.exists())
        {
            L.i("Upload", "file is not exists");
            return;
        }
        MultipartBody.Builder multiFormBuilder = new MultipartBody.Builder();
        multiFormBuilder.setType(MultipartBody.FORM);
        multiFormBuilder.addFormDataPart("file", file.getName(), okhttp3.RequestBody.create(MEDIA_TYPE_PNG, file));
        // The "body" part carries the same signed JSON that a data request sends, built here from
        // an empty body.
        multiFormBuilder.addFormDataPart("body", getBaseParmas(new EmptyBody()));
        apiService.uploadMuti(apiRequest, multiFormBuilder.build()).enqueue(callback);
    }

    protected <T> void saftyUploadFile(String apiRequest, String imgPath, JsonCallback<T> callback)
    {
        File file = new File(imgPath);
        if (!file.exists())
        {
            L.i("Upload", "file is not exists");
            return;
        }

        // create the description RequestBody
        okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"),
                "descriptionString");

        // Unlike saftyUploadMutiFile, this types the file as multipart/form-data rather than
        // image/png and sends it through the @Multipart upload call, together with a fixed
        // description part.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part imgpart = MultipartBody.Part.createFormData("file", file.getName(), body);

        MultipartBody.Part rpart = MultipartBody.Part.createFormData("body",  getBaseParmas(new EmptyBody()));

        apiService.upload(apiRequest, requestFile, imgpart, rpart).enqueue(callback);
    }
    public Map<String, String> getHeaders(Object json)
    {
        Map<String, String> headers = new HashMap<String, String>();
        String beftime=DateUtil.getTokenTime();
        String key = TextUtils.isEmpty(UserUtil.getSignToken())?UserUtil.getDeviceId() : UserUtil.getSignToken();
        // With json set to "", as both callers here pass, the hash input is just timestamp + key,
        // so "T" and "K" give md5("TK"). If no sign token is stored, the device id is used as the
        // key.
        String sign = MD5Util.get32Md5Str(json == null ? beftime + key : beftime + json + key);
        headers.put("sign", sign);
        headers.put("timestamp", beftime);
        headers.put("accessToken", UserUtil.getAccessToken());

        return headers;
    }

    protected Map<String, Object> getMapParams(String[] keys, Object... values)
    {
        // Mismatched lengths throw before any map is built. Pairs are matched by index, so keys
        // {"id","type"} with values (5, 1) yield {timeStamp: now, id: 5, type: 1}.
        if (keys.length != values.length)
        {
            throw new IllegalArgumentException("keys & values should have same length !!");
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        // This is put first, so a caller key equal to "timeStamp" replaces it; empty arrays give a
        // map that holds only the timestamp.
        params.put(TIME_STAMP, System.currentTimeMillis());
        for (int i = 0, len = keys.length; i < len; i++)
        {
            params.put(keys[i], values[i]);
        }
        return params;
    }
}
