package com.zenvitor.kzsc.netcore.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.utils.GsonUtils;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.netcore.data.BizErrorMsg;
import com.zenvitor.kzsc.netcore.data.BizLoginErrorMsg;
import com.zenvitor.kzsc.netcore.data.ConnectionErrorMsg;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;
import com.zenvitor.kzsc.netcore.data.ResponseResult;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a reply into what the screens wait for: on EventBus a BaseDto with the tag and the data
 * parsed as T, a NoDataResponse, a BizErrorMsg, a BizLoginErrorMsg (the stored login is cleared
 * first) or a ConnectionErrorMsg; with a ResultCallBack, the matching call on it instead (a
 * login error as onResultFaild, after clearing the login), and nothing is posted. Callers
 * subclass it anonymously, {@code new JsonCallback<X>(tag) {}}, so that T can be read from the
 * generic superclass.
 */
public abstract class JsonCallback<T> implements Callback<ResponseResult> {

    private static final String SUCCESS = "0";
    private static final String LOGIN_REQUIRED = "401";

    private final String tag;
    private final ResultCallBack<T> resultCallBack;
    private final Type type;

    public JsonCallback(String tag) {
        this(tag, null);
    }

    public JsonCallback(String tag, ResultCallBack<T> resultCallBack) {
        this.tag = tag;
        this.resultCallBack = resultCallBack;
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
        ResponseResult result = response.body();
        if (!response.isSuccessful() || result == null) {
            connectionError(new ConnectionErrorMsg("HTTP " + response.code()));
            return;
        }
        if (LOGIN_REQUIRED.equals(result.getRetCode())) {
            UserUtil.clearUserLoginInfo();
            if (resultCallBack != null) {
                resultCallBack.onResultFaild(new BizErrorMsg(result.getRetMsg()));
            } else {
                EventBus.getDefault().post(new BizLoginErrorMsg(result.getRetMsg()));
            }
            return;
        }
        if (!SUCCESS.equals(result.getRetCode())) {
            BizErrorMsg error = new BizErrorMsg(result.getRetMsg());
            if (resultCallBack != null) {
                resultCallBack.onResultFaild(error);
            } else {
                EventBus.getDefault().post(error);
            }
            return;
        }
        JsonElement data = result.getRetData();
        if (data == null || data.isJsonNull() || type == NoDataResponse.class) {
            NoDataResponse empty = new NoDataResponse(tag, 0);
            if (resultCallBack != null) {
                resultCallBack.onResultEmpty(empty);
            } else {
                EventBus.getDefault().post(empty);
            }
            return;
        }
        T object;
        try {
            object = GsonUtils.getInstance().fromJson(data, type);
        } catch (JsonParseException e) {
            connectionError(new ConnectionErrorMsg(e.toString()));
            return;
        }
        if (resultCallBack != null) {
            resultCallBack.onResultSuccess(object);
        } else {
            EventBus.getDefault().post(new BaseDto(tag, object));
        }
    }

    @Override
    public void onFailure(Call<ResponseResult> call, Throwable t) {
        connectionError(new ConnectionErrorMsg(t.toString()));
    }

    private void connectionError(ConnectionErrorMsg error) {
        if (resultCallBack != null) {
            resultCallBack.onResultConnectError(error);
        } else {
            EventBus.getDefault().post(error);
        }
    }
}
