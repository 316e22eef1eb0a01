/*
 * Sends the shop's catalogue, cart, order, refund, news and system-user requests to the server
 * through one lazily created shared object. Every public method works the same way. It pairs a
 * fixed relative endpoint path with the caller's request body and a JsonCallback whose type
 * argument names the response model, then hands all three to the inherited safetyInvoke and
 * returns nothing. The caller's tag is passed into each callback's constructor, so results do not
 * come back as return values. No state is shared between calls except the single instance.
 */
package com.zenvitor.kzsc.house.dao;

import com.zenvitor.kzsc.house.body.CancelOrderBody;
import com.zenvitor.kzsc.house.body.CartReduceShopBody;
import com.zenvitor.kzsc.house.body.CartUpdateBody;
import com.zenvitor.kzsc.house.body.ConfirmOrderBody;
import com.zenvitor.kzsc.house.body.DeleteCartBody;
import com.zenvitor.kzsc.house.body.FreightSelectBody;
import com.zenvitor.kzsc.house.body.IdBody;
import com.zenvitor.kzsc.house.body.ImUserBody;
import com.zenvitor.kzsc.house.body.JoinCartBody;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.body.OrderListBody;
import com.zenvitor.kzsc.house.body.PayOrderBody;
import com.zenvitor.kzsc.house.body.PlaceOrderBody;
import com.zenvitor.kzsc.house.body.RefundOrderBody;
import com.zenvitor.kzsc.house.body.ShopListBody;
import com.zenvitor.kzsc.house.body.TypeBody;
import com.zenvitor.kzsc.house.dto.AddCartDto;
import com.zenvitor.kzsc.house.dto.FreightSelectDto;
import com.zenvitor.kzsc.house.dto.LoansInfoDto;
import com.zenvitor.kzsc.house.dto.NewProductsDto;
import com.zenvitor.kzsc.house.dto.NewsBaseDto;
import com.zenvitor.kzsc.house.dto.NewsIndexDto;
import com.zenvitor.kzsc.house.dto.OrderConfirmDto;
import com.zenvitor.kzsc.house.dto.OrderDetailsDto;
import com.zenvitor.kzsc.house.dto.OrderListDto;
import com.zenvitor.kzsc.house.dto.OrderTrackDto;
import com.zenvitor.kzsc.house.dto.PayResultDto;
import com.zenvitor.kzsc.house.dto.PlaceOrderDto;
import com.zenvitor.kzsc.house.dto.RefundInfoDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.ShopCartDto;
import com.zenvitor.kzsc.house.dto.ShopDetailDto;
import com.zenvitor.kzsc.house.dto.ShopListDto;
import com.zenvitor.kzsc.house.dto.SortShopDto;
import com.zenvitor.kzsc.house.dto.SystemMessageInfoDto;
import com.zenvitor.kzsc.netcore.base.BaseDao;
import com.zenvitor.kzsc.netcore.core.JsonCallback;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;

/**
 * Each callback is written as new JsonCallback<...>(tag) {}. The empty braces declare an anonymous
 * subclass, which keeps the full generic response type (for example ResultDto<ShopListDto>)
 * readable by reflection on its superclass. A plain constructor call would lose that type to
 * erasure.
 */
public class SortMessageCartDao extends BaseDao {

    /**
     * Holds the single shared instance and stays null until the first getInstance call.
     */
    private static SortMessageCartDao instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SortMessageCartDao getInstance() {
        if (instance == null) {
            instance = new SortMessageCartDao();
        }
        return instance;
    }


    /**
     * The category reply is parsed as ResultDto<SortShopDto>, a wrapper around the category model.
     */
    public void categoryList(NoDataBody body, String tag) {
        safetyInvoke("v1/category/list", body, new JsonCallback<ResultDto<SortShopDto>>(tag) {
        });
    }


    /**
     * Sends the ShopListBody to v1/product/list and parses the reply as ResultDto<ShopListDto>.
     */
    public void productLst(ShopListBody body, String tag) {
        safetyInvoke("v1/product/list", body, new JsonCallback<ResultDto<ShopListDto>>(tag) {
        });
    }

    /**
     * Posts to the same v1/product/list path with the same body type as productLst, but parses the
     * reply as ResultDto<NewProductsDto>. Callers choose the response model by choosing the
     * method.
     */
    public void indexProductLst(ShopListBody body, String tag) {
        safetyInvoke("v1/product/list", body, new JsonCallback<ResultDto<NewProductsDto>>(tag) {
        });
    }

    /**
     * Product detail is parsed directly as ShopDetailDto, without the ResultDto wrapper that the
     * list calls use.
     */
    public void productInfo(IdBody body, String tag) {
        safetyInvoke("v1/product/info", body, new JsonCallback<ShopDetailDto>(tag) {
        });
    }

    /**
     * AddCartDto is the reply model for every cart change here: add, delete, reduce and update.
     */
    public void cartAdd(JoinCartBody body, String tag) {
        safetyInvoke("v1/cart/add", body, new JsonCallback<AddCartDto>(tag) {
        });
    }

    /**
     * Same path, body type and reply type as cartAdd, so either method sends the same request.
     */
    public void addCart(JoinCartBody joinCartBody, String s) {
        safetyInvoke("v1/cart/add", joinCartBody, new JsonCallback<AddCartDto>(s) {
        });
    }

    /**
     * The cart contents come back wrapped as ResultDto<ShopCartDto>.
     */
    public void cartList(NoDataBody body, String tag) {
        safetyInvoke("v1/cart/list", body, new JsonCallback<ResultDto<ShopCartDto>>(tag) {
        });
    }

    public void cartDelete(DeleteCartBody body, String tag) {
        safetyInvoke("v1/cart/delete", body, new JsonCallback<AddCartDto>(tag) {
        });
    }

    public void cartReduce(CartReduceShopBody body, String tag) {
        safetyInvoke("v1/cart/reduce", body, new JsonCallback<AddCartDto>(tag) {
        });
    }

    /**
     * This is separate from placeOrder: it posts to v1/order/confirm and yields OrderConfirmDto,
     * while placeOrder posts to v1/order/add and yields PlaceOrderDto.
     */
    public void confirmOrder(ConfirmOrderBody body, String tag) {
        safetyInvoke("v1/order/confirm", body, new JsonCallback<OrderConfirmDto>(tag) {
        });
    }

    public void placeOrder(PlaceOrderBody body, String tag) {
        safetyInvoke("v1/order/add", body, new JsonCallback<PlaceOrderDto>(tag) {
        });
    }


    /**
     * Takes OrderListBody, the same body type that refundList sends to v1/refund/list.
     */
    public void mineOrderList(OrderListBody body, String tag) {
        safetyInvoke("v1/order/list", body, new JsonCallback<ResultDto<OrderListDto>>(tag) {
        });
    }

    /**
     * Cancellation returns no content model, so the reply is read as NoDataResponse.
     */
    public void orderCancel(CancelOrderBody body, String tag) {
        safetyInvoke("v1/order/cancel", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    /**
     * Refund list entries are parsed as ResultDto<LoansInfoDto>.
     */
    public void refundList(OrderListBody body, String tag) {
        safetyInvoke("v1/refund/list", body, new JsonCallback<ResultDto<LoansInfoDto>>(tag) {
        });
    }

    public void refundInfo(IdBody body, String tag) {
        safetyInvoke("v1/refund/info", body, new JsonCallback<RefundInfoDto>(tag) {
        });
    }

    public void orderInfo(IdBody body, String tag) {
        safetyInvoke("v1/order/info", body, new JsonCallback<OrderDetailsDto>(tag) {
        });
    }

    /**
     * Posts to v1/order/receive, the same path and reply type as confirmReciverGoods.
     */
    public void orderReceiver(IdBody body, String tag) {
        safetyInvoke("v1/order/receive", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    public void orderRefund(RefundOrderBody body, String tag) {
        safetyInvoke("v1/order/refund", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    /**
     * Payment replies are parsed into PayResultDto.
     */
    public void orderPay(PayOrderBody body, String tag) {
        safetyInvoke("v1/order/pay", body, new JsonCallback<PayResultDto>(tag) {
        });
    }

    /**
     * Cart quantity updates reuse the AddCartDto reply model of the other cart changes.
     */
    public void updateCartShop(CartUpdateBody cartUpdateBody, String s) {
        safetyInvoke("v1/cart/update", cartUpdateBody, new JsonCallback<AddCartDto>(s) {
        });

    }

    /**
     * Sends the identical request to orderReceiver: same path, body type and NoDataResponse reply.
     */
    public void confirmReciverGoods(IdBody body, String tag) {
        safetyInvoke("v1/order/receive", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    public void freightSelect(FreightSelectBody freightSelectBody, String s) {
        safetyInvoke("v1/order/freightSelect", freightSelectBody, new JsonCallback<FreightSelectDto>(s) {
        });
    }

    /**
     * Cancelling a refund needs only the id and returns NoDataResponse.
     */
    public void refundCancel(IdBody idBody, String s) {
        safetyInvoke("v1/refund/cancel", idBody, new JsonCallback<NoDataResponse>(s) {
        });
    }


    /**
     * Order tracking and refund tracking below both parse into OrderTrackDto, so one model serves
     * both timelines.
     */
    public void orderTrack(IdBody body, String tag) {
        safetyInvoke("v1/order/track", body, new JsonCallback<OrderTrackDto>(tag) {
        });
    }

    public void refundTrack(IdBody idBody, String s) {
        safetyInvoke("v1/refund/track", idBody, new JsonCallback<OrderTrackDto>(s) {
        });
    }

    public void newsIndex(NoDataBody body, String tag) {
        safetyInvoke("v1/news/index", body, new JsonCallback<ResultDto<NewsIndexDto>>(tag) {
        });
    }

    /**
     * The list comes wrapped as ResultDto<NewsBaseDto>, while newsView returns a single
     * NewsBaseDto unwrapped. One model therefore covers both the list entries and the detail.
     */
    public void newsList(TypeBody body, String tag) {
        safetyInvoke("v1/news/list", body, new JsonCallback<ResultDto<NewsBaseDto>>(tag) {
        });
    }

    public void newsView(IdBody body, String tag) {
        safetyInvoke("v1/news/view", body, new JsonCallback<NewsBaseDto>(tag) {
        });
    }

    public void newsDelete(IdBody body, String tag) {
        safetyInvoke("v1/news/delete", body, new JsonCallback<NoDataResponse>(tag) {
        });
    }

    /**
     * Takes an ImUserBody and parses the reply as SystemMessageInfoDto.
     */
    public void sysUserInfo(ImUserBody body, String tag) {
        safetyInvoke("v1/sys/userInfo", body, new JsonCallback<SystemMessageInfoDto>(tag) {
        });
    }

    /**
     * Reads a cart entry by id into ShopDetailDto, the same model that productInfo fills.
     */
    public void cartInfo(IdBody idBody, String s) {
        safetyInvoke("v1/cart/info", idBody, new JsonCallback<ShopDetailDto>(s) {
        });
    }
}
