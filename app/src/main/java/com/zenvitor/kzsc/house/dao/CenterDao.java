/*
 * Groups the user-center network calls: profile, QR code, password, addresses, feedback,
 * purchases, favorites, browsing history, reviews, uploads, logout and the sub-member lists. Each
 * method pairs a fixed endpoint path with its request body and a JsonCallback typed to the
 * expected reply. It hands all three to the inherited safetyInvoke or upload helper. No method
 * returns a value, so results reach callers only through the callback. Callers reach the class
 * through getInstance, which hands back one shared object.
 */
package com.zenvitor.kzsc.house.dao;

import com.zenvitor.kzsc.house.body.CommentListBody;
import com.zenvitor.kzsc.house.body.ConsactactBody;
import com.zenvitor.kzsc.house.body.DeleteCartBody;
import com.zenvitor.kzsc.house.body.ForgetPasswordBody;
import com.zenvitor.kzsc.house.body.IdBody;
import com.zenvitor.kzsc.house.body.LoadMoreBody;
import com.zenvitor.kzsc.house.body.LowerMEMListBody;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.body.PageNumBody;
import com.zenvitor.kzsc.house.body.PayHistoryBody;
import com.zenvitor.kzsc.house.body.ProductCommentListBody;
import com.zenvitor.kzsc.house.body.RecordsBody;
import com.zenvitor.kzsc.house.body.SugesstBody;
import com.zenvitor.kzsc.house.body.UserInfoBody;
import com.zenvitor.kzsc.house.body.commentAddBody;
import com.zenvitor.kzsc.house.dto.AgencyUserDto;
import com.zenvitor.kzsc.house.dto.CommentInfoDto;
import com.zenvitor.kzsc.house.dto.CommentListResultDto;
import com.zenvitor.kzsc.house.dto.CommunityGroupDto;
import com.zenvitor.kzsc.house.dto.IconDto;
import com.zenvitor.kzsc.house.dto.ImageDto;
import com.zenvitor.kzsc.house.dto.LoginTokenDto;
import com.zenvitor.kzsc.house.dto.LookRecordsBaseDto;
import com.zenvitor.kzsc.house.dto.LowerMEMItemDto;
import com.zenvitor.kzsc.house.dto.PayHistoryItemDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.ShopCartListDto;
import com.zenvitor.kzsc.house.dto.ShopListDto;
import com.zenvitor.kzsc.house.dto.SkuDto;
import com.zenvitor.kzsc.house.dto.UserQrcodeUrlDto;
import com.zenvitor.kzsc.netcore.base.BaseDao;
import com.zenvitor.kzsc.netcore.core.JsonCallback;
import com.zenvitor.kzsc.netcore.core.ResultCallBack;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;

import java.util.List;

public class CenterDao extends BaseDao {
    /**
     * Holds the single shared instance; it stays null until getInstance first runs.
     */
    private static CenterDao instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls, since
     * nothing here resets the field.
     */
    public static CenterDao getInstance() {
        if (instance == null) {
            instance = new CenterDao();
        }
        return instance;
    }

    //团队成员列表
    public void community(String tag) {
        // Takes no body, so it uses the safetyInvoke overload with only a path and a callback. The
        // empty braces create an anonymous JsonCallback subclass, which keeps the type argument
        // List<CommunityGroupDto> readable at runtime through its superclass signature.
        safetyInvoke("v1/community", new JsonCallback<List<CommunityGroupDto>>(tag) {
        });
    }

    //获取当前登录用户信息
    public void info(NoDataBody body, String tag) {
        // The tag goes into the callback unchanged; the type argument AgencyUserDto names what the
        // reply is parsed as.
        safetyInvoke("v1/user/info", body, new JsonCallback<AgencyUserDto>(tag) {
        });
    }

    //用户二维码
    public void qrcode(NoDataBody body, String tag) {
        safetyInvoke("v1/user/qrcode", body, new JsonCallback<UserQrcodeUrlDto>(tag) {
        });
    }

    //修改密码
    public void userPassword(NoDataBody body, String tag) {
        safetyInvoke("v1/user/password", body, new JsonCallback<AgencyUserDto>(tag) {
        });
    }

    //获取地址列表
    public void addressList(NoDataBody body, String tag) {
        // List replies are wrapped in ResultDto<T>. Here the item type is ConsactactBody, the same
        // class that addressAdd and addressUdd send.
        safetyInvoke("v1/address/list", body, new JsonCallback<ResultDto<ConsactactBody>>(tag) {
        });
    }

    //添加地址
    public void addressAdd(ConsactactBody body, String tag) {
        safetyInvoke("v1/address/add", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    //修改地址
    public void addressUdd(ConsactactBody body, String tag) {
        // Sends the same ConsactactBody type as addressAdd, only to the update path.
        safetyInvoke("v1/address/update", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    //删除地址
    public void addressDelete(IdBody body, String tag) {
        safetyInvoke("v1/address/delete", body, new JsonCallback<AgencyUserDto>(tag) {
        });
    }

    //意见反馈
    public void feedbackAdd(SugesstBody body, String tag) {
        safetyInvoke("v1/feedback/add", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    //用户购买列表
    public void fuserBuyList(LoadMoreBody body, String tag) {
        safetyInvoke("v1/user/buyList", body, new JsonCallback<ResultDto<ShopListDto>>(tag) {
        });
    }

    //收藏列表
    public void likeList(PageNumBody body, String tag) {
        safetyInvoke("v1/like/list", body, new JsonCallback<ResultDto<ShopCartListDto>>(tag) {
        });
    }

    //浏览记录
    public void tripList(NoDataBody body, String tag) {
        safetyInvoke("v1/trip/list", body, new JsonCallback<ResultDto<LookRecordsBaseDto>>(tag) {
        });
    }

    //删除浏览记录
    public void tripDelete(RecordsBody body, String tag) {
        safetyInvoke("v1/trip/delete", body, new JsonCallback<NoDataBody>(tag) {
        });
    }

    //删除收藏
    public void liekDelete(DeleteCartBody body, String tag) {
        safetyInvoke("v1/like/delete", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    //退出登录
    public void exitLogout(String tag) {
        // Builds its own empty NoDataBody. userLogout, by contrast, posts to the same logout path
        // with a caller-supplied body and a String-typed callback.
        safetyInvoke("v1/user/logout", new NoDataBody(), new JsonCallback<NoDataResponse>(tag) {
        });
    }

    //添加收藏
    public void likeAdd(IdBody body, String tag) {
        safetyInvoke("v1/like/add", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    //评价商品列表
    public void commentList(CommentListBody body, String tag) {
        // Mind the paths: this method calls comment/productList, while commentProductList calls
        // comment/list.
        safetyInvoke("v1/comment/productList", body, new JsonCallback<ResultDto<SkuDto>>(tag) {
        });
    }

    //添加评价
    public void commentAdd(commentAddBody body, String tag) {
        safetyInvoke("v1/comment/add", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    //我的评价列表
    public void commentProductList(ProductCommentListBody body, String tag) {
        safetyInvoke("v1/comment/list", body, new JsonCallback<CommentListResultDto>(tag) {
        });
    }

    //评价详情
    public void commentDetails(IdBody body, String tag) {
        safetyInvoke("v1/comment/info", body, new JsonCallback<CommentInfoDto>(tag) {
        });
    }

    //上传文件
    public void uploadImage(String filePath, String tag) {

        // Sends one file, given by its local path, through the inherited single-file helper; the
        // reply is typed as ImageDto.
        saftyUploadFile("v1/upload/image", filePath, new JsonCallback<ImageDto>(tag) {
        });
    }

    //上传头像（多文件）
    public void uploadIcon(String filePath, String tag) {
        // Posts to the same upload path as uploadImage, but through the multi-file helper with a
        // single path string, and expects an IconDto back.
        saftyUploadMutiFile("v1/upload/image", filePath, new JsonCallback<IconDto>(tag) {
        });
    }

    //修改当前登录用户信息
    public void userUpdate(UserInfoBody body, String tag) {
        safetyInvoke("v1/user/update", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    //忘记密码
    public void forgetPassword(ForgetPasswordBody body, String tag) {
        // The reply is typed as LoginTokenDto, the same type the login calls in IndexDao expect.
        safetyInvoke("v1/user/forgetPassword", body, new JsonCallback<LoginTokenDto>(tag) {
        });
    }

    //退出登录
    public void userLogout(NoDataBody body, String tag) {
        safetyInvoke("v1/user/logout", body, new JsonCallback<String>(tag) {
        });
    }

    //下级会员列表
    public void lowerMEMList(LowerMEMListBody body, String tag, ResultCallBack resultCallBack) {
        // Takes a ResultCallBack as well as the tag and passes both to the two-argument
        // JsonCallback constructor, giving the caller a direct callback object alongside the tag.
        safetyInvoke("v1/user/subList", body, new JsonCallback<ResultDto<LowerMEMItemDto>>(tag, resultCallBack) {
        });
    }

    //下级会员订单列表
    public void payHistory(PayHistoryBody body, String tag, ResultCallBack resultCallBack) {
        // Same two-argument callback form as lowerMEMList, with PayHistoryItemDto as the item type
        // inside ResultDto.
        safetyInvoke("v1/user/subOrderList", body, new JsonCallback<ResultDto<PayHistoryItemDto>>(tag, resultCallBack) {
        });
    }
}
