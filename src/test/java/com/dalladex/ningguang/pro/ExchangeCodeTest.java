/*
 * Checks the exchange-code dialog on ProActivity against the test backend for a signed-in account.
 * openDialog builds the screen and opens the dialog. refusal types a code, confirms it and returns
 * the error text the dialog shows, and newCode makes a fresh code on each call. One test shows an
 * unknown code being refused, then the same code granting monthly membership once the backend
 * registers it. The other shows a code the account already redeemed, and then any other code,
 * being refused.
 */
package com.dalladex.ningguang.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.oauth.AccountTestSupport;
import com.dalladex.ningguang.pro.activity.ProActivity;
import com.dalladex.ningguang.pro.bean.ProType;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;
import com.dalladex.ningguang.writeDiary.tool.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(AppTestRunner.class)
public class ExchangeCodeTest {
    private ActivityController<ProActivity> controller;
    private ProActivity activity;
    private MyApplication app;

    @Before
    public void signIn() {
        TestBackend.get();
        AccountTestSupport.loggedInAccount("secret123");
        app = MyApplication.Companion.getInstance();
    }

    @After
    public void close() {
        // controller is assigned in openDialog, which each test calls.
        controller.destroy();
    }

    private Dialog openDialog() {
        controller = Robolectric.buildActivity(ProActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.exchange_discount_view).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Types the code, confirms, and waits for the refusal the dialog shows. */
    private String refusal(Dialog dialog, String code) {
        TextView hint = dialog.findViewById(R.id.discount_error_hint);
        // The hint is emptied first so that the wait below can't be met by the previous refusal's
        // text.
        hint.setText("");
        ((EditText) dialog.findViewById(R.id.exchange_discount_code)).setText(code);
        dialog.findViewById(R.id.confirm_exchange).performClick();
        Screens.waitFor("the refusal", () -> hint.getVisibility() == View.VISIBLE && hint.getText().length() > 0);
        return hint.getText().toString();
    }

    private static String newCode() {
        // nanoTime makes each code differ from those of earlier calls, so no test meets a code
        // that is already registered or used.
        return "EX" + System.nanoTime();
    }

    @Test
    public void onlyACodeTheBackendKnowsGivesAMonthOfMembership() {
        Dialog dialog = openDialog();
        String code = newCode();
        assertEquals(activity.getString(R.string.input_correct_discount_code), refusal(dialog, code));
        assertFalse(app.getPro());

        // The very code refused above is now registered, and so it is accepted.
        TestBackend.get().addExchangeCode(code);
        ((EditText) dialog.findViewById(R.id.exchange_discount_code)).setText(code);
        dialog.findViewById(R.id.confirm_exchange).performClick();
        Screens.waitFor("the membership", app::getPro);
        assertEquals(ProType.MONTHLY, app.proType());
        assertFalse(dialog.isShowing());
        Screens.waitFor("the monthly price line", () -> activity.getString(R.string.already_have_one_month_pro).equals(
                ((TextView) activity.findViewById(R.id.monthly_pro_price)).getText().toString()));
        // Once the account is a member, the exchange entry on the screen is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.exchange_discount_view).getVisibility());
    }

    @Test
    public void aSecondCodeIsRefusedWithinTheYear() {
        // The account redeemed a code before (on another install: this one holds no membership).
        String used = newCode();
        TestBackend.get().addExchangeCode(used);
        AtomicBoolean redeemed = new AtomicBoolean();
        // The redemption goes straight to CommonAPI with the current time, bypassing the dialog,
        // so only the backend records it.
        CommonAPI.useExchangeCode(redeemed::set, used, DateUtils.INSTANCE.getCurrentDateTimeString());
        Screens.waitFor("the redemption", redeemed::get);

        Dialog dialog = openDialog();
        assertEquals(activity.getString(R.string.exchange_code_already_used), refusal(dialog, used));
        String other = newCode();
        TestBackend.get().addExchangeCode(other);
        // A different, valid code is refused too, with the once-per-user message, and the dialog
        // stays open.
        assertEquals(activity.getString(R.string.user_can_exchange_once), refusal(dialog, other));
        assertTrue(dialog.isShowing());
        assertFalse(app.getPro());
    }
}
