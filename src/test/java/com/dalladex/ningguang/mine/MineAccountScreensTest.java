/*
 * Drives the account menu and the phone-number change screen. The menu test only checks that each
 * entry fires an intent for its screen and that back finishes the menu. The change test logs in a
 * fresh account, has the app request a code for a new number, reads that code back from the
 * backend and confirms. It then proves the change with a direct password login on the new number.
 */
package com.dalladex.ningguang.mine;

import static com.dalladex.ningguang.oauth.AccountTestSupport.loggedInAccount;
import static com.dalladex.ningguang.oauth.AccountTestSupport.newMobile;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.mine.activity.AccountSeetingActivity;
import com.dalladex.ningguang.mine.activity.ChangeNumActivity;
import com.dalladex.ningguang.settings.activity.ChangePwdActivity;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** The older account screens of mine/: the account menu, changing the phone number. */
@RunWith(AppTestRunner.class)
public class MineAccountScreensTest {
    /**
     * Used to read back the SMS code the app asked the backend to send.
     */
    private final BackendServer backend = TestBackend.get();

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void theAccountMenuOpensThePhoneAndPasswordScreens() {
        AccountSeetingActivity menu = Screens.start(AccountSeetingActivity.class);
        assertEquals("账号设置", Screens.text(menu, R.id.msg_detail_text));
        Screens.click(menu, R.id.change_num);
        Screens.sent(menu, ChangeNumActivity.class);
        Screens.click(menu, R.id.change_pwd);
        Screens.sent(menu, ChangePwdActivity.class);
        Screens.click(menu, R.id.msg_back);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void thePhoneNumberIsChangedWithTheCodeSentToTheNewNumber() {
        String mobile = loggedInAccount("secret1");
        ChangeNumActivity change = Screens.start(ChangeNumActivity.class);
        // The screen shows the number of the logged-in account, which loggedInAccount returned.
        assertEquals(mobile, Screens.text(change, R.id.account_phone));

        String newMobile = newMobile();
        ((EditText) change.findViewById(R.id.new_phone)).setText(newMobile);
        Screens.click(change, R.id.send_verification_code);
        // The send request must reach the backend before lastSmsCode is asked, or it finds no code
        // under the purpose "changemobile".
        settle();
        ((EditText) change.findViewById(R.id.change_code)).setText(backend.lastSmsCode(newMobile, "changemobile"));
        Screens.click(change, R.id.comfirm_change_num);
        // Lets the confirm request and its answer run, so the toast and the finish can be checked.
        settle();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // the account now logs in with the new number
        AtomicReference<Integer> code = new AtomicReference<>();
        // The login API is called directly, outside the app's screens, and only its response code
        // is checked. A code of 200 means the backend took the new number with the old password.
        CommonAPI.passwordLogin(bean -> code.set(bean.code), newMobile, "secret1");
        // The callback fills the reference, and the test polls until it is no longer null.
        Screens.waitFor("the login", () -> code.get() != null);
        assertEquals(200, (int) code.get());
    }
}
