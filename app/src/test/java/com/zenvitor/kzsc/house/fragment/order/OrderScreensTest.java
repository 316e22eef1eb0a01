package com.zenvitor.kzsc.house.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.ServerTest;
import com.zenvitor.kzsc.house.body.ConfirmOrderBody;
import com.zenvitor.kzsc.house.body.IdBody;
import com.zenvitor.kzsc.house.body.NoDataBody;
import com.zenvitor.kzsc.house.body.OrderListBody;
import com.zenvitor.kzsc.house.body.PlaceOrderBody;
import com.zenvitor.kzsc.house.dao.SortMessageCartDao;
import com.zenvitor.kzsc.house.dto.OrderConfirmDto;
import com.zenvitor.kzsc.house.dto.OrderDetailsDto;
import com.zenvitor.kzsc.house.dto.OrderListDto;
import com.zenvitor.kzsc.house.dto.PlaceOrderDto;
import com.zenvitor.kzsc.house.dto.ResultDto;
import com.zenvitor.kzsc.house.dto.ShopCartDto;
import com.zenvitor.kzsc.house.dto.ShopCartListDto;
import com.zenvitor.kzsc.house.dto.SkuDto;
import com.zenvitor.kzsc.house.fragment.center.FragmentMineOrder;
import com.zenvitor.kzsc.house.fragment.index.ShopCartFragment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart, confirming and placing an order, paying, the order list and detail, a refund request. */
public class OrderScreensTest extends ServerTest {

    @Before
    public void logIn() {
        login("13800000000", "123456");
    }

    /** Job 28: the cart (opened on its own, as the product page does) checks all out into the confirm screen. */
    @Test
    public void cartChecksOutItsSelection() {
        Activity cart = open(from -> ShopCartFragment.openFragment(from, "ShopDetailsActivity"));
        RecyclerView shops = view(cart, R.id.recyclerView);
        waitFor(() -> shops.getAdapter().getItemCount() == 1);
        click(cart.findViewById(R.id.tv_accounts));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        click(cart.findViewById(R.id.tv_all_select));
        assertEquals("去结算(2)", text(cart, R.id.tv_accounts));
        assertEquals("合计：￥89.00", text(cart, R.id.tv_total_price)); // 2 x 12.50 + 64.00
        click(cart.findViewById(R.id.tv_accounts));
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Activity confirm = next(cart);
        assertEquals("￥89.00", text(confirm, R.id.tv_shop_money));
        assertEquals("张三", text(confirm, R.id.tv_username));
    }

    /** Job 29: the confirm screen places the order with its remark and opens the payment screen. */
    @Test
    public void confirmScreenPlacesTheOrder() {
        OrderConfirmDto confirmed = confirm("601", 1, "45.00");
        Activity confirm = open(from -> AddOrderFragment.Companion.openFragment(from, confirmed));
        ((EditText) confirm.findViewById(R.id.et_buy_remarks)).setText("放门口");
        ((CheckBox) confirm.findViewById(R.id.switch_compat)).setChecked(true);
        clickInDialog(R.id.radio_button1);
        clickInDialog(R.id.radio_company);
        Dialog invoice = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.et_two).getVisibility());
        assertEquals(View.GONE, invoice.findViewById(R.id.et_three).getVisibility());
        clickInDialog(R.id.radio_button2);
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.et_six).getVisibility());
        ((EditText) invoice.findViewById(R.id.et_one)).setText("某某有限公司");
        clickInDialog(R.id.tv_ensure);
        OrderDetailsDto order = placeFrom(confirm);
        assertEquals("0", order.getState());
        assertEquals("放门口", order.getBuyerRemark());
        assertEquals("2", order.getInvoiceType());
        assertEquals("某某有限公司", order.getInvoiceTitle());
    }

    /** Jobs 29 and 39: another address is picked from the address list; the order takes it with its freight. */
    @Test
    public void confirmScreenTakesAPickedAddress() {
        OrderConfirmDto confirmed = confirm("601", 1, "45.00");
        Activity confirm = open(from -> AddOrderFragment.Companion.openFragment(from, confirmed));
        pickSecondAddress(confirm);
    }

    /** Job 29: a title chosen before the invoice type counts: 单位 then 普通发票 shows the company fields. */
    @Test
    public void invoiceTitleChosenBeforeTheType() {
        Activity confirm = open(from -> AddOrderFragment.Companion.openFragment(from, confirm("601", 1, "45.00")));
        ((CheckBox) confirm.findViewById(R.id.switch_compat)).setChecked(true);
        clickInDialog(R.id.radio_company);
        clickInDialog(R.id.radio_button1);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.et_two).getVisibility());
    }

    /** Invoice on but nothing chosen, or no address at all: the order is not placed. */
    @Test
    public void confirmScreenRefusesWithoutInvoiceChoiceOrAddress() {
        OrderConfirmDto confirmed = confirm("601", 1, "45.00");
        Activity confirm = open(from -> AddOrderFragment.Companion.openFragment(from, confirmed));
        ((CheckBox) confirm.findViewById(R.id.switch_compat)).setChecked(true);
        click(confirm.findViewById(R.id.tv_commit_order));
        assertEquals("您已经开通发票，请选择填写内容", ShadowToast.getTextOfLatestToast());

        confirmed.setAddress(null);
        Activity noAddress = open(from -> AddOrderFragment.Companion.openFragment(from, confirmed));
        click(noAddress.findViewById(R.id.tv_commit_order));
        assertEquals("请您选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(noAddress).peekNextStartedActivity() == null);
    }

    /** Jobs 29 and 39: the user's credit is offered; the toggle takes it off and puts it back, also across another address; the placed order takes it from the balance. */
    @Test
    public void creditToggleChangesThePayAmount() {
        OrderConfirmDto confirmed = confirm("601", 2, "45.00");
        Activity confirm = open(from -> AddOrderFragment.Companion.openFragment(from, confirmed));
        assertEquals("积分抵扣 可用800积分，共800积分", text(confirm, R.id.tv_discount_money));
        String full = text(confirm, R.id.tv_pay_price);
        float amount = Float.parseFloat(full.substring(1));
        click(confirm.findViewById(R.id.image_discount));
        assertEquals(amount - 8, Float.parseFloat(text(confirm, R.id.tv_pay_price).substring(1)), 0.001);
        assertEquals("-￥8.00", text(confirm, R.id.tv_shop_discount));
        click(confirm.findViewById(R.id.image_discount));
        assertEquals(full, text(confirm, R.id.tv_pay_price));

        click(confirm.findViewById(R.id.image_discount));
        pickSecondAddress(confirm); // its freight quote keeps the credit taken off
        assertEquals("-￥8.00", text(confirm, R.id.tv_shop_discount));
        assertEquals(amount - 8, Float.parseFloat(text(confirm, R.id.tv_pay_price).substring(1)), 0.001);
        OrderDetailsDto order = placeFrom(confirm);
        assertEquals("8.00", order.getCreditOffPrice());
        assertEquals(amount - 8, Float.parseFloat(order.getPayPrice()), 0.001);
        Activity none = open(from -> AddOrderFragment.Companion.openFragment(from, confirm("601", 1, "45.00")));
        click(none.findViewById(R.id.image_discount));
        assertEquals("暂无可用积分", ShadowToast.getTextOfLatestToast());
    }

    /** Job 30: paying by WeChat asks the server to pay; with no WeChat app here the order stays unpaid. */
    @Test
    public void payScreenAsksTheServerAndTheOrderStaysUnpaid() {
        PlaceOrderDto placed = place("301", 1, "39.90");
        Activity pay = open(from -> SendPayFragment.Companion.openFragment(from, placed));
        click(pay.findViewById(R.id.tv_payment));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        click(pay.findViewById(R.id.rl_weixin));
        click(pay.findViewById(R.id.tv_payment));
        waitFor(() -> "2".equals(info(placed.getOrderId()).getPayType()));
        assertEquals("0", info(placed.getOrderId()).getState());
    }

    /** Job 30: paying by Alipay hands the server's order string to the Alipay SDK, whose answer here is a failure. */
    @Test
    public void alipayAnswersUnpaid() {
        PlaceOrderDto placed = place("301", 1, "39.90");
        Activity pay = open(from -> SendPayFragment.Companion.openFragment(from, placed));
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_payment));
        waitFor(() -> "1".equals(info(placed.getOrderId()).getPayType()));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", info(placed.getOrderId()).getState());
    }

    /** A payment window of 15 minutes: an older unpaid order closes the payment screen. */
    @Test
    public void payScreenClosesForAnOrderPastItsWindow() {
        PlaceOrderDto placed = place("301", 1, "39.90");
        placed.setCreateTime(java.time.LocalDateTime.now().minusMinutes(20).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        Activity pay = open(from -> SendPayFragment.Companion.openFragment(from, placed));
        assertTrue(pay.isFinishing());
        assertEquals("当前订单已经超时", ShadowToast.getTextOfLatestToast());
    }

    /** Job 31: the order tabs read; an unpaid order's row shows its total and is cancelled, with a reason, leaving the "to pay" tab. */
    @Test
    public void unpaidOrderIsCancelledFromTheList() {
        Activity orders = open(from -> FragmentMineOrder.Companion.openFragment(from, 1));
        assertEquals("全部", tabTitle(orders, 0));
        assertEquals("待付款", tabTitle(orders, 1));
        RecyclerView toPay = list(page(orders, R.id.view_viewpager, 1));
        waitFor(() -> toPay.getAdapter().getItemCount() > 0);
        assertTrue(((TextView) row(toPay, 0).findViewById(R.id.tv_content_view)).getText().toString().matches("共\\d+件商品 合计:￥\\d+\\.\\d\\d"));
        int before = toPay.getAdapter().getItemCount();
        click(row(toPay, 0).findViewById(R.id.tv_cancle_order));
        clickInDialog(R.id.rb_one);
        clickInDialog(R.id.tv_confirm_button);
        waitFor(() -> toPay.getAdapter().getItemCount() == before - 1);
    }

    /** Job 32: a shipped order's detail offers "confirm receipt", which completes it on the server. */
    @Test
    public void shippedOrderIsReceivedFromItsDetail() {
        OrderListDto shipped = orders(3).get(0);
        Activity detail = open(from -> OrderDetailFragment.Companion.openFragment(from, shipped.getId()));
        waitFor(() -> "确认收货".equals(text(detail, R.id.tv_four_button)));
        assertEquals("已发货", text(detail, R.id.tv_titles));
        click(detail.findViewById(R.id.tv_four_button));
        waitFor(() -> "4".equals(info(shipped.getId()).getState()));

        // the page is not reloaded: a second tap reaches the server, whose refusal is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(detail.findViewById(R.id.tv_four_button));
        waitFor(() -> ShadowToast.showedToast("订单不是待收货状态"));
    }

    /** The detail's two action buttons, whose labels pick what a tap does, follow the order state. */
    @Test
    public void detailActionsFollowTheOrderState() {
        String[][] labels = {{"取消订单", "付款"}, {"退款", "再次购买"}, {"退款", "再次购买"}, {"退款", "确认收货"}, {"评价", "再次购买"}, {null, "再次购买"}};
        for (int state = 0; state <= 5; state++) {
            String id = orders(state).get(0).getId();
            Activity detail = open(from -> OrderDetailFragment.Companion.openFragment(from, id));
            String[] expected = labels[state];
            waitFor(() -> expected[1].equals(text(detail, R.id.tv_four_button)));
            if (expected[0] == null) assertEquals(View.GONE, detail.findViewById(R.id.tv_three_button).getVisibility());
            else assertEquals(expected[0], text(detail, R.id.tv_three_button));
        }
    }

    /** Job 32: buy again on a completed order puts its items into the cart and opens the cart. */
    @Test
    public void completedOrderIsBoughtAgainIntoTheCart() {
        String id = orders(4).get(0).getId();
        Activity detail = open(from -> OrderDetailFragment.Companion.openFragment(from, id));
        waitFor(() -> "再次购买".equals(text(detail, R.id.tv_four_button)));
        click(detail.findViewById(R.id.tv_four_button));
        assertTrue(fragment(next(detail)) instanceof ShopCartFragment);
        List<String> bought = info(id).getSkus().stream().map(SkuDto::getSkuId).collect(Collectors.toList());
        waitFor(() -> OrderScreensTest.<ResultDto<ShopCartDto>>data(() -> SortMessageCartDao.getInstance().cartList(new NoDataBody(), "t"))
                .getResults().get(0).getProducts().stream().map(ShopCartListDto::getId).collect(Collectors.toList()).containsAll(bought));
    }

    /** Job 34: a paid order's item gets a refund request; the screen hands its success back to the detail. */
    @Test
    public void paidItemGetsARefundRequest() {
        OrderListDto paid = orders(1).get(0);
        Activity detail = open(from -> OrderDetailFragment.Companion.openFragment(from, paid.getId()));
        RecyclerView items = view(detail, R.id.image_recyclerView);
        waitFor(() -> items.getAdapter().getItemCount() > 0);
        click(row(items, 0).findViewById(R.id.tv_cancel_money));

        Activity refund = next(detail);
        click(refund.findViewById(R.id.tv_submit_apply));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(refund.findViewById(R.id.amoutVie));
        clickInDialog(R.id.rb_four);
        clickInDialog(R.id.tv_confirm_button);
        assertEquals("货物破损", text(refund, R.id.amoutVie));
        click(refund.findViewById(R.id.tv_submit_apply));
        waitFor(refund::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
        assertTrue(info(paid.getId()).getSkus().get(0).isRefund().equals("1"));
    }

    private static OrderConfirmDto confirm(String skuId, int count, String price) {
        ConfirmOrderBody body = new ConfirmOrderBody();
        body.setSkuIds(List.of(skuId));
        body.setBuyNums(List.of(count));
        body.setSkuPrices(List.of(price));
        return data(() -> SortMessageCartDao.getInstance().confirmOrder(body, "t"));
    }

    private static PlaceOrderDto place(String skuId, int count, String price) {
        OrderConfirmDto c = confirm(skuId, count, price);
        PlaceOrderBody body = new PlaceOrderBody();
        body.setSkuIds(List.of(skuId));
        body.setBuyNums(List.of(count));
        body.setSkuPrices(List.of(price));
        body.setAddressId(c.getAddress().getId());
        return data(() -> SortMessageCartDao.getInstance().placeOrder(body, "t"));
    }

    private static List<OrderListDto> orders(int state) {
        OrderListBody body = new OrderListBody();
        body.setState(state);
        ResultDto<OrderListDto> list = data(() -> SortMessageCartDao.getInstance().mineOrderList(body, "t"));
        return list.getResults();
    }

    /** Picks the second address of the list that the confirm screen opens, and waits for the screen to show it. */
    private static void pickSecondAddress(Activity confirm) {
        click(confirm.findViewById(R.id.rl_layout_choice_address));
        ShadowActivity.IntentForResult asked = shadowOf(confirm).peekNextStartedActivityForResult();
        Activity picker = next(confirm);
        RecyclerView rows = view(picker, R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        row(rows, 1).performClick();

        assertTrue(picker.isFinishing());
        shadowOf(confirm).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> "李四".equals(text(confirm, R.id.tv_username)));
    }

    /** Places the order of the confirm screen and reads it back from the server, by the pay screen that opens. */
    private static OrderDetailsDto placeFrom(Activity confirm) {
        click(confirm.findViewById(R.id.tv_commit_order));
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return info(((SendPayFragment) fragment(next(confirm))).getOrder().getOrderId());
    }

    private static OrderDetailsDto info(String id) {
        return data(() -> SortMessageCartDao.getInstance().orderInfo(new IdBody(id), "t"));
    }
}
