/*
 * Drives the app's DAOs against the server that ServerTest provides, through one shopping flow and
 * through the error replies. The flow logs in, takes the first listed product, adds it to the cart
 * twice, confirms and places an order for it, and finds that order among the unpaid ones. The
 * second test produces a wrong-code login error, a login error from a bad token and a connection
 * error from an unknown route. The calls go through the inherited helpers: data hands back a
 * call's result payload, and reply hands back the reply of the class it is given.
 */
package com.zenvitor.kzsc.house.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenvitor.kzsc.ServerTest;
import com.zenvitor.kzsc.house.body.ConfirmOrderBody;
import com.zenvitor.kzsc.house.body.JoinCartBody;
import com.zenvitor.kzsc.house.body.LoginBody;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.body.OrderListBody;
import com.zenvitor.kzsc.house.body.PlaceOrderBody;
import com.zenvitor.kzsc.house.body.SendCodeBody;
import com.zenvitor.kzsc.house.body.ShopListBody;
import com.zenvitor.kzsc.house.dto.AddCartDto;
import com.zenvitor.kzsc.house.dto.OrderConfirmDto;
import com.zenvitor.kzsc.house.dto.OrderListDto;
import com.zenvitor.kzsc.house.dto.PlaceOrderDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.ShopCartListDto;
import com.zenvitor.kzsc.house.dto.ShopListDto;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.netcore.core.JsonCallback;
import com.zenvitor.kzsc.netcore.core.NetEngine;
import com.zenvitor.kzsc.netcore.data.BizErrorMsg;
import com.zenvitor.kzsc.netcore.data.BizLoginErrorMsg;
import com.zenvitor.kzsc.netcore.data.ConnectionErrorMsg;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;

import org.junit.Test;

import java.util.Collections;

/** The app's DAOs against the stand-in server: a login, a cart change, an order; and the error paths. */
public class StubServerTest extends ServerTest {

    @Test
    public void loginThenCartThenOrder() {
        login("13800000000", "123456");
        // An unfiltered product list supplies the SKU for the rest of the flow, so the server must
        // list at least one product.
        ResultDto<ShopListDto> list = data(() -> SortMessageCartDao.getInstance().productLst(new ShopListBody(), "t"));
        String sku = list.getResults().get(0).getId();

        JoinCartBody add = new JoinCartBody(Collections.singletonList(sku), Collections.singletonList("2"));
        // The same body is sent twice; equal cart counts show the second add merged into the
        // existing line instead of adding one.
        AddCartDto before = data(() -> SortMessageCartDao.getInstance().cartAdd(add, "t"));
        AddCartDto after = data(() -> SortMessageCartDao.getInstance().cartAdd(add, "t"));
        assertEquals("the same SKU again stays one line", before.getCartCount(), after.getCartCount());

        ConfirmOrderBody confirm = new ConfirmOrderBody();
        confirm.setSkuIds(Collections.singletonList(sku));
        // The order is confirmed for 4 of the SKU, not the 2 put in the cart; confirmOrder takes
        // its own quantities.
        confirm.setBuyNums(Collections.singletonList(4));
        OrderConfirmDto order = data(() -> SortMessageCartDao.getInstance().confirmOrder(confirm, "t"));
        ShopCartListDto line = order.getProducts().get(0);
        assertNotNull(order.getAddress());

        PlaceOrderBody place = new PlaceOrderBody();
        place.setSkuIds(confirm.getSkuIds());
        place.setBuyNums(confirm.getBuyNums());
        // Price, address and total are copied from what confirmOrder returned, so the order is
        // placed at the figures the server quoted, with payPrice equal to totalPrice.
        place.setSkuPrices(Collections.singletonList(line.getPrice()));
        place.setAddressId(order.getAddress().getId());
        place.setTotalPrice(order.getTotalPrice());
        place.setPayPrice(order.getTotalPrice());
        place.setCart("1");
        PlaceOrderDto placed = data(() -> SortMessageCartDao.getInstance().placeOrder(place, "t"));

        OrderListBody unpaid = new OrderListBody();
        // State 0 is the unpaid filter; the new order must appear there with state "0".
        unpaid.setState(0);
        ResultDto<OrderListDto> orders = data(() -> SortMessageCartDao.getInstance().mineOrderList(unpaid, "t"));
        assertTrue(orders.getResults().stream()
                .anyMatch(o -> o.getId().equals(placed.getOrderId()) && "0".equals(o.getState())));
    }

    @Test
    public void wrongCodeBadTokenAndUnknownRouteComeAsTheirErrors() {
        assertEquals(0, reply(NoDataResponse.class,
                () -> IndexDao.getInstance().sendCode(new SendCodeBody("13800000000"), "t")).getRetCode());
        // Whichever of "0000" and "1111" differs from the code the server issued is sent, so the
        // login cannot succeed by chance.
        String wrong = "0000".equals(smsCode("13800000000")) ? "1111" : "0000";
        LoginBody body = new LoginBody("13800000000", wrong, "test-device", "test");
        assertNotNull(reply(BizErrorMsg.class, () -> IndexDao.getInstance().codeLogin(body, "t")).getMsg());

        // Made-up credentials make cartList come back as a login error, after which the stored
        // token must be null or empty.
        UserUtil.setAccessToken("not-a-token");
        UserUtil.setSignKey("not-a-key");
        reply(BizLoginErrorMsg.class, () -> SortMessageCartDao.getInstance().cartList(new NoDataBody(), "t"));
        assertTrue(UserUtil.getAccessToken() == null || UserUtil.getAccessToken().isEmpty());

        // Posts straight through NetEngine's API to a route the server does not have; that reply
        // is expected as a ConnectionErrorMsg, not as a business error.
        reply(ConnectionErrorMsg.class, () -> NetEngine.getServerApi()
                .safety("v1/no/such/route", okhttp3.RequestBody.create(null, "{}"))
                .enqueue(new JsonCallback<NoDataResponse>("t") {}));
    }
}
