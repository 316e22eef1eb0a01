/*
 * Groups the login, home page, region list, search, system info, check-in and avatar upload calls.
 * Like CenterDao, it is a singleton created on first use. Each method sends a fixed path and a
 * body to the inherited safetyInvoke or upload helper, with a JsonCallback whose type argument
 * names the expected reply. The province list needs only an empty body, while the city, area and
 * street lists each take an IdBody.
 */
package com.zenvitor.kzsc.house.dao;

import com.zenvitor.kzsc.house.body.IdBody;
import com.zenvitor.kzsc.house.body.LoadMoreBody;
import com.zenvitor.kzsc.house.body.LoginBody;
import com.zenvitor.kzsc.house.body.MoreBody;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.body.OnekeyLoginBody;
import com.zenvitor.kzsc.house.body.SendCodeBody;
import com.zenvitor.kzsc.house.body.SysInfoBody;
import com.zenvitor.kzsc.house.dto.CategoryTotalDto;
import com.zenvitor.kzsc.house.dto.HomeListNavDto;
import com.zenvitor.kzsc.house.dto.IndexDto;
import com.zenvitor.kzsc.house.dto.LoginTokenDto;
import com.zenvitor.kzsc.house.dto.ProvinceCityAreaDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.SearchKeyWordDto;
import com.zenvitor.kzsc.house.dto.SysInfoDto;
import com.zenvitor.kzsc.netcore.base.BaseDao;
import com.zenvitor.kzsc.netcore.core.JsonCallback;
import com.zenvitor.kzsc.netcore.core.ResultCallBack;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;

public class IndexDao extends BaseDao {
    /**
     * The shared instance; it is null until getInstance first runs.
     */
    private static IndexDao instance;

    /**
     * Creates the instance on the first call and then keeps returning that same object.
     */
    public static IndexDao getInstance() {
        if (instance == null) {
            instance = new IndexDao();
        }
        return instance;
    }

    //发送验证码
    public void sendCode(SendCodeBody body, String tag) {
        safetyInvoke("v1/user/sendCode", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    //验证码登录
    public void codeLogin(LoginBody body, String tag) {
        // codeLogin and passwordLogin send the same LoginBody type to different paths; all three
        // login calls expect a LoginTokenDto.
        safetyInvoke("v1/user/codeLogin", body, new JsonCallback<LoginTokenDto>(tag) {
        });
    }

    //一键登录
    public void oneKeyLogin(OnekeyLoginBody body, String tag) {
        // Uses OnekeyLoginBody and posts to the mobileLogin path.
        safetyInvoke("v1/user/mobileLogin", body, new JsonCallback<LoginTokenDto>(tag) {
        });
    }

    //密码登录
    public void passwordLogin(LoginBody body, String tag) {
        safetyInvoke("v1/user/passwordLogin", body, new JsonCallback<LoginTokenDto>(tag) {
        });
    }

    //首页数据
    public void homepageIndex(LoadMoreBody body, String tag,ResultCallBack resultCallBack) {
        // The only call in this class that also takes a ResultCallBack, which is passed with the
        // tag into the two-argument JsonCallback constructor.
        safetyInvoke("v1/homepage/indexNew", body, new JsonCallback<IndexDto>(tag,resultCallBack) {
        });
    }

    //首页导航
    public void homeListNav(NoDataBody body, String tag) {
        safetyInvoke("v1/homepage/navList", body, new JsonCallback<ResultDto<HomeListNavDto>>(tag) {
        });
    }

    //省份列表
    public void provinceList(NoDataBody body, String tag) {
        // Takes an empty NoDataBody, unlike the three lists below, which each send an IdBody.
        safetyInvoke("v1/street/provinceList", body, new JsonCallback<ResultDto<ProvinceCityAreaDto>>(tag) {
        });
    }

    //城市列表
    public void cityList(IdBody body, String tag) {
        // cityList, areaList and streetList share IdBody input and ProvinceCityAreaDto items; only
        // the path differs.
        safetyInvoke("v1/street/cityList", body, new JsonCallback<ResultDto<ProvinceCityAreaDto>>(tag) {
        });
    }

    //地区列表
    public void areaList(IdBody body, String tag) {
        safetyInvoke("v1/street/areaList", body, new JsonCallback<ResultDto<ProvinceCityAreaDto>>(tag) {
        });
    }

    //街道(乡镇)列表
    public void streetList(IdBody body, String tag) {
        safetyInvoke("v1/street/streetList", body, new JsonCallback<ResultDto<ProvinceCityAreaDto>>(tag) {
        });
    }

    //更多
    public void moreShop(MoreBody body, String tag) {
        safetyInvoke("v1/product/more", body, new JsonCallback<CategoryTotalDto>(tag) {
        });
    }

    //关键词列表
    public void searchKeyWord(NoDataBody body, String tag) {
        // The reply is a single SearchKeyWordDto rather than a ResultDto list.
        safetyInvoke("v1/search/keywordList", body, new JsonCallback<SearchKeyWordDto>(tag) {
        });
    }

    //系统信息
    public void getInfoSystem(SysInfoBody body,String tag){
        safetyInvoke("v1/sys/info", body, new JsonCallback<SysInfoDto>(tag) {
        });
    }

    //签到领积分
    public void loginReceive(NoDataBody body, String tag){
        // The reply is typed as SysInfoDto, the same type that getInfoSystem uses.
        safetyInvoke("v1/credit/login/receive", body, new JsonCallback<SysInfoDto>(tag) {
        });
    }

    //头像上传
    public void getHejiahuan(String path,String tag){
        // Unlike the other calls, this one passes a complete URL instead of a relative "v1/..."
        // path, through the multi-file upload helper, and expects a NoDataResponse.
        saftyUploadMutiFile("http://api.imgupload.example/imgUpload", path, new JsonCallback<NoDataResponse>(tag) {
        });
    }
}
