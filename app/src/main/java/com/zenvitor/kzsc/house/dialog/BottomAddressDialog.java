/*
 * Shows a cascading address picker in a dialog pinned to the bottom of the screen, stepping from
 * province to city to county to street. Provinces come from a list the caller supplies; each
 * deeper level is fetched by a signed JSON POST keyed by the parent id. Each server reply is
 * parsed into the selector's own model objects. Callers create the dialog (or use a static show),
 * then call setData to attach the provider and can register a selection listener, both of which
 * act on the single shared selector. A failed request is reported as a ConnectionErrorMsg event on
 * the main thread.
 */
package com.zenvitor.kzsc.house.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.google.gson.Gson;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.body.IdBody;
import com.zenvitor.kzsc.house.dto.AllDataDto;
import com.zenvitor.kzsc.house.dto.ProvinceCityAreaDto;
import com.zenvitor.kzsc.house.utils.AppUtils;
import com.zenvitor.kzsc.house.utils.DateUtil;
import com.zenvitor.kzsc.house.utils.GsonUtils;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.house.widget.timeselector.Utils.TextUtil;
import com.zenvitor.kzsc.netcore.data.ConnectionErrorMsg;
import com.zenvitor.kzsc.netcore.utils.MD5Util;
import com.zenvitor.kzsc.netcore.utils.NetConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mlxy.utils.Dev;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Bottom dialog that hosts an AddressSelector. Provinces come from the list passed to setData.
 * Cities, counties and streets are fetched from the server one level at a time, keyed by the id of
 * the level above.
 */
public class BottomAddressDialog extends Dialog {

    /**
     * Created in init and never reassigned; setData, setOnAddressSelectedListener and the static
     * show all act on this one instance.
     */
    private AddressSelector selector;

    /**
     * Uses the bottom_dialog style, the same style the static show helpers pick.
     */
    public BottomAddressDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    /**
     * The caller picks the theme; the window is still sized and placed at the bottom by init.
     */
    public BottomAddressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * This constructor takes no theme argument, so the default dialog theme applies, while cancel
     * behaviour comes from the caller.
     */
    public BottomAddressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Every constructor calls this, so selector is never null after construction. The selector is
     * created first because its view becomes the content view.
     */
    private void init(Context context) {
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is fixed at 256 dp, converted to pixels for the screen density; for example,
        // density 3 gives 768 px. Width fills the screen.
        lp.height = (int) Dev.dp2px(context, 256);
        window.setAttributes(lp);
        // Combined with MATCH_PARENT width, this docks a full-width strip of fixed height against
        // the bottom edge.
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * The provider keeps a reference to the given list, not a copy.
     */
    public void setData(final List<ProvinceCityAreaDto> provinces) {
        // Each call installs a new provider that replaces the earlier one, so the province list
        // from the latest setData call wins.
        selector.setAddressProvider(new AddressProvider() {
            @Override
            public void provideProvinces(AddressReceiver<Province> addressReceiver) {
                List<Province> list = new ArrayList<>();
                list.clear();
                // An empty list sends an empty province list, and a null list fails here with a
                // NullPointerException when the loop starts.
                for (ProvinceCityAreaDto provinceCityAreaDto : provinces) {
                    Province province = new Province();
                    // parseInt throws NumberFormatException unless the id is a decimal integer
                    // that fits in an int.
                    province.id = Integer.parseInt(provinceCityAreaDto.getId());
                    province.name = provinceCityAreaDto.getName();
                    list.add(province);
                }
                // Provinces are delivered on the calling thread before this method returns, unlike
                // the three deeper levels, which arrive later from a network callback.
                addressReceiver.send(list);
            }

            @Override
            public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
                // The callback captures this list and fills it on the worker thread, so a fresh
                // list is built for every request.
                List<City> datas = new ArrayList<>();
                datas.clear();
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

                // The request body is filled in by hand: the parent province id, app version,
                // device type "0", area id, token, timestamp and nonce.
                IdBody lessBody = new IdBody();
                // The id went through parseInt and back, so leading zeros are not kept: an id of
                // "0101" becomes 101 and is sent as "101".
                lessBody.setId(String.valueOf(provinceId));
                lessBody.setAppVersion(AppUtils.getVersionName(KzApplication.getContext()));
                lessBody.setDeviceType("0");
                lessBody.setDistrict(UserUtil.getAreadId());
                // An empty token is sent as null rather than as an empty string.
                if (TextUtils.isEmpty(UserUtil.getAccessToken())) {
                    lessBody.setAccessToken(null);
                } else {
                    lessBody.setAccessToken(UserUtil.getAccessToken());
                }
                lessBody.setTimestamp(DateUtil.getTokenTime());
                // The nonce is a random UUID with its dashes removed, leaving 32 hex characters.
                lessBody.setNonce(UUID.randomUUID().toString().replaceAll("-", ""));
                // The sign is derived from the body, so it is computed after every other field is
                // set. A field set later could be left out of it. When no sign key is stored, an
                // empty key is passed.
                if (TextUtil.isEmpty(UserUtil.getSignKey())) {
                    lessBody.setSign(MD5Util.getSignString(lessBody, ""));
                } else {
                    lessBody.setSign(MD5Util.getSignString(lessBody, UserUtil.getSignKey()));
                }

                // The sign is already set, so it is serialized along with every other field of the
                // body.
                String json2 = GsonUtils.getInstance().toJson(lessBody);
                RequestBody requestBody = RequestBody.create(mediaType, json2);
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(NetConfig.create(KzApplication.getContext()).getBaseUrl() + "v1/street/cityList")
                        .post(requestBody)
                        .build();
                // enqueue returns at once. onResponse runs on an OkHttp worker thread, so
                // addressReceiver.send is called from that thread.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The main-looper Handler moves the event onto the UI thread.
                        // addressReceiver is not called on failure, so the selector gets no list
                        // for this level.
                        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new ConnectionErrorMsg(e.toString())));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads and consumes the body, so it can be read only once.
                        String json = response.body().string();
                        Gson gson = new Gson();
                        // A new Gson instance parses the reply, while the request was built with
                        // GsonUtils; both map the JSON to AllDataDto by field names.
                        AllDataDto provinceCityAreaBean = gson.fromJson(json, AllDataDto.class);
                        // Only retCode "0" counts as success. For any other code, no city list is
                        // sent.
                        if (provinceCityAreaBean.getRetCode().equals("0")) {
                            // Results are turned into City objects in the order the server returns
                            // them.
                            for (ProvinceCityAreaDto dto : provinceCityAreaBean.getRetData().getResults()) {
                                City city = new City();
                                city.id = Integer.parseInt(dto.getId());
                                city.name = dto.getName();
                                datas.add(city);
                            }
                            // If any id fails parseInt, the exception leaves the callback before
                            // this line, so no partial list reaches the selector.
                            addressReceiver.send(datas);
                        }
                    }
                });
            }

            @Override
            public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {

                List<County> datas = new ArrayList<>();
                datas.clear();
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

                IdBody lessBody = new IdBody();
                // cityId is the int that the city step parsed from the server id. It is sent back
                // as its decimal string.
                lessBody.setId(String.valueOf(cityId));
                lessBody.setAppVersion(AppUtils.getVersionName(KzApplication.getContext()));
                lessBody.setDeviceType("0");
                lessBody.setDistrict(UserUtil.getAreadId());
                if (TextUtils.isEmpty(UserUtil.getAccessToken())) {
                    lessBody.setAccessToken(null);
                } else {
                    lessBody.setAccessToken(UserUtil.getAccessToken());
                }
                // The timestamp and nonce are set before the sign is computed, as in the city
                // request, so the sign covers them.
                lessBody.setTimestamp(DateUtil.getTokenTime());
                lessBody.setNonce(UUID.randomUUID().toString().replaceAll("-", ""));
                if (TextUtil.isEmpty(UserUtil.getSignKey())) {
                    lessBody.setSign(MD5Util.getSignString(lessBody, ""));
                } else {
                    lessBody.setSign(MD5Util.getSignString(lessBody, UserUtil.getSignKey()));
                }
                String json2 = GsonUtils.getInstance().toJson(lessBody);
                RequestBody requestBody = RequestBody.create(mediaType, json2);
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(NetConfig.create(KzApplication.getContext()).getBaseUrl() + "v1/street/areaList")
                        .post(requestBody)
                        .build();
                // Each level builds its own OkHttpClient and Callback, so requests for different
                // levels share no state apart from the selector they report to.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new ConnectionErrorMsg(e.toString())));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        // Same handling as the city reply. Only retCode "0" sends the county list,
                        // and any other code leaves the selector waiting.
                        AllDataDto provinceCityAreaBean = gson.fromJson(json, AllDataDto.class);

                        if (provinceCityAreaBean.getRetCode().equals("0")) {
                            for (ProvinceCityAreaDto dto : provinceCityAreaBean.getRetData().getResults()) {
                                County county = new County();
                                // Same parseInt rule as for provinces: a non-integer or
                                // out-of-range id throws, and no county list is sent.
                                county.id = Integer.parseInt(dto.getId());
                                county.name = dto.getName();
                                datas.add(county);
                            }
                            addressReceiver.send(datas);
                        }
                    }
                });
            }

            @Override
            public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
                List<Street> datas = new ArrayList<>();
                datas.clear();
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

                IdBody lessBody = new IdBody();
                // countyId comes from the parsed county id, so leading zeros were already lost at
                // that step.
                lessBody.setId(String.valueOf(countyId));
                lessBody.setAppVersion(AppUtils.getVersionName(KzApplication.getContext()));
                lessBody.setDeviceType("0");
                lessBody.setDistrict(UserUtil.getAreadId());
                if (TextUtils.isEmpty(UserUtil.getAccessToken())) {
                    lessBody.setAccessToken(null);
                } else {
                    lessBody.setAccessToken(UserUtil.getAccessToken());
                }
                lessBody.setTimestamp(DateUtil.getTokenTime());
                lessBody.setNonce(UUID.randomUUID().toString().replaceAll("-", ""));
                // The sign is computed after every other field, as in the other two requests, and
                // an empty key is used when none is stored.
                if (TextUtil.isEmpty(UserUtil.getSignKey())) {
                    lessBody.setSign(MD5Util.getSignString(lessBody, ""));
                } else {
                    lessBody.setSign(MD5Util.getSignString(lessBody, UserUtil.getSignKey()));
                }

                String json2 = GsonUtils.getInstance().toJson(lessBody);
                RequestBody requestBody = RequestBody.create(mediaType, json2);
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(NetConfig.create(KzApplication.getContext()).getBaseUrl() + "v1/street/streetList")
                        .post(requestBody)
                        .build();
                // Like the other levels, the street list is sent from the OkHttp worker thread
                // once the reply has been parsed.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new ConnectionErrorMsg(e.toString())));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        AllDataDto provinceCityAreaBean = gson.fromJson(json, AllDataDto.class);
                        // Any retCode other than "0" sends no streets, so the final level stays
                        // empty.
                        if (provinceCityAreaBean.getRetCode().equals("0")) {
                            for (ProvinceCityAreaDto dto : provinceCityAreaBean.getRetData().getResults()) {
                                Street street = new Street();
                                street.id = Integer.parseInt(dto.getId());
                                street.name = dto.getName();
                                datas.add(street);
                            }
                            // This is the last list the provider delivers; what happens after a
                            // street is picked is up to the selector and its listener.
                            addressReceiver.send(datas);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only forwards the listener to the selector, so it works the same whether it is called before
     * or after setData.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    /**
     * The cast to OnAddressSelectedListener selects the two-argument overload. The dialog is then
     * shown with a null listener.
     */
    public static BottomAddressDialog show(Context context) {
        return show(context, (OnAddressSelectedListener) null);
    }

    /**
     * Uses the bottom_dialog style and attaches the listener before showing. No address provider
     * is set here; call setData on the returned dialog to supply the provinces.
     */
    public static BottomAddressDialog show(Context context, OnAddressSelectedListener listener) {
        // Uses the same bottom_dialog style as the one-argument constructor, so both paths give
        // the same look.
        BottomAddressDialog dialog = new BottomAddressDialog(context, R.style.bottom_dialog);
        // Sets the listener on the private selector field directly; the result is the same as
        // calling setOnAddressSelectedListener.
        dialog.selector.setOnAddressSelectedListener(listener);
        // The dialog is visible on return, but it has no provider until the caller calls setData
        // on the returned instance.
        dialog.show();
        return dialog;
    }
}
