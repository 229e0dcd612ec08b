/*
 * Drives ProActivity's purchase flow against the test backend for a signed-in account. open builds
 * the screen and waits until both prices have loaded. pay taps unlock, chooses a payment way on
 * the sheet, pays, and then waits until the pending order saved by PendingOrderManager matches the
 * backend's last order number. Membership is granted only after the backend marks that order paid
 * and a confirm runs, driven by runClockUntil advancing the main looper. Other tests cover a
 * WeChat result reaching a recreated screen, a failed WeChat result, the price the sheet shows,
 * and the refusals for a current monthly member and a signed-out user.
 */
package com.dalladex.ningguang.pro;

import static com.dalladex.ningguang.pro.PaymentTestSupport.runClockUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.oauth.AccountTestSupport;
import com.dalladex.ningguang.oauth.activity.LoginActivity;
import com.dalladex.ningguang.pro.activity.ProActivity;
import com.dalladex.ningguang.pro.bean.ProType;
import com.dalladex.ningguang.pro.utils.PendingOrderManager;
import com.dalladex.ningguang.writeDiary.dialog.DraftHintDialog;
import com.dalladex.ningguang.writeDiary.tool.DateUtils;
import com.dalladex.ningguang.wxapi.WeChatCallbacks;
import com.dalladex.ningguang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PurchaseTest {
    private ActivityController<ProActivity> controller;
    private ProActivity activity;
    private MyApplication app;

    @Before
    public void signInAndOpen() {
        TestBackend.get();
        AccountTestSupport.loggedInAccount("secret123");
        app = MyApplication.Companion.getInstance();
        open();
    }

    @After
    public void close() {
        controller.destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(ProActivity.class).setup();
        activity = controller.get();
        // Both price lines must hold their amounts, 68 and 6, before a test taps anything.
        Screens.waitFor("the prices", () -> text(R.id.permanent_pro_price).contains("68") && text(R.id.monthly_pro_price).contains("6"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps "unlock", then "pay" on the payment sheet; returns the order the stand-in received. */
    private String pay(int payWay) {
        activity.findViewById(R.id.unlock_pro).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(payWay).performClick();
        sheet.findViewById(R.id.pay_immediately).performClick();
        // Matching the backend's last order number ties the saved pending order to this purchase
        // rather than a leftover one.
        Screens.waitFor("the pending order", () -> PendingOrderManager.INSTANCE.getPendingOrder(activity) != null
                && PendingOrderManager.INSTANCE.getPendingOrder(activity).getOrderNum().equals(TestBackend.get().lastOrderNumber()));
        return TestBackend.get().lastOrderNumber();
    }

    @Test
    public void alipayOrderMakesAMemberOnlyOnceTheBackendHasItPaid() {
        String order = pay(R.id.select_alipay);
        // The real Alipay SDK can't pay here; the confirm loop asks pay/confirmOrder until it gives up.
        runClockUntil(() -> ShadowDialog.getLatestDialog() instanceof DraftHintDialog);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertFalse(app.getPro());
        // The order stays pending after the confirm loop gives up.
        assertEquals(order, PendingOrderManager.INSTANCE.getPendingOrder(activity).getOrderNum());

        TestBackend.get().markOrderPaid(order);
        // The retry dialog's continue button restarts confirmation, which now finds the order
        // paid.
        retry.findViewById(R.id.continue_draft).performClick();
        runClockUntil(app::getPro);
        assertEquals(ProType.PERMANENT, app.proType());
        assertEquals(activity.getString(R.string.already_have_permanent_pro), text(R.id.permanent_pro_price));
        assertEquals(activity.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
        // A confirmed purchase clears the pending order.
        assertNull(PendingOrderManager.INSTANCE.getPendingOrder(activity));
    }

    @Test
    public void weChatPayResultReachesARecreatedScreenWithTheSavedMonthlyOrder() {
        // Monthly is picked before paying, so the order and the resulting membership are monthly.
        activity.findViewById(R.id.monthly_pro).performClick();
        String order = pay(R.id.select_wechat_pay);
        assertTrue(order.startsWith("wx"));
        // WeChat (not installed here) answers later, when the screen has been recreated.
        controller.pause().stop().destroy();
        // open replaces controller and activity, so the @After method destroys the recreated
        // screen.
        open();
        TestBackend.get().markOrderPaid(order);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // The reply reaches WXPayEntryActivity through an intent built by WeChatCallbacks; errCode
        // 0 means success.
        Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatCallbacks.reply(resp, activity.getPackageName() + ".wxapi.WXPayEntryActivity")).setup();
        runClockUntil(app::getPro);
        assertEquals(ProType.MONTHLY, app.proType());
        assertEquals(activity.getString(R.string.already_have_one_month_pro), text(R.id.monthly_pro_price));
    }

    @Test
    public void failedWeChatPaymentClosesTheProgressWithoutMembership() {
        pay(R.id.select_wechat_pay);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        PayResp resp = new PayResp();
        // A non-zero errCode, here -1, is a failed payment.
        resp.errCode = -1;
        Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatCallbacks.reply(resp, activity.getPackageName() + ".wxapi.WXPayEntryActivity")).setup();
        // Runs the work the reply posted to the main looper before the progress dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertFalse(app.getPro());
    }

    @Test
    public void paymentSheetShowsTheMembershipChosenLast() {
        activity.findViewById(R.id.unlock_pro).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Without a choice, the sheet shows the permanent price.
        assertEquals("¥68", ((TextView) sheet.findViewById(R.id.price)).getText().toString());
        sheet.findViewById(R.id.back).performClick();
        activity.findViewById(R.id.monthly_pro).performClick();
        activity.findViewById(R.id.unlock_pro).performClick();
        sheet = ShadowDialog.getLatestDialog();
        assertEquals("¥6", ((TextView) sheet.findViewById(R.id.price)).getText().toString());
        assertEquals(activity.getString(R.string.pro_monthly_payment), ((TextView) sheet.findViewById(R.id.pro_type)).getText().toString());
    }

    @Test
    public void monthlyMemberCannotBuyAnotherMonthAndSignedOutUserIsSentToLogin() {
        // A monthly start time of now makes the account a current monthly member.
        app.setMonthlyProTime(DateUtils.INSTANCE.getCurrentDateTimeString());
        // Pausing and resuming runs onResume, so the screen picks up the new membership.
        controller.pause().resume();
        activity.findViewById(R.id.monthly_pro).performClick();
        activity.findViewById(R.id.unlock_pro).performClick();
        assertEquals(activity.getString(R.string.already_have_one_monthly_pro), ShadowToast.getTextOfLatestToast());

        // Clearing the stored account info signs the user out, so unlock leads to LoginActivity.
        app.removeInfo();
        activity.findViewById(R.id.unlock_pro).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
