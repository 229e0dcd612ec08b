/*
 * Checks LauncherActivity's first-launch privacy dialog. Agreeing is stored, so a second launch
 * shows no dialog and goes straight to MainActivity and finishes. Cancelling finishes the launcher
 * without starting anything and leaves the first-use flag unset. The dialog's two links are
 * ClickableSpans in its text, each checked for its label and for the page its web screen loads.
 */
package com.dalladex.ningguang.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.LauncherActivity;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.settings.activity.CommonWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** The first-launch privacy dialog. */
@RunWith(AppTestRunner.class)
public class LauncherTest {

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void agreeIsKeptSoTheNextLaunchGoesStraightToTheMainScreen() {
        LauncherActivity launcher = Screens.start(LauncherActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.first_enter_agree).performClick();
        Screens.sent(launcher, MainActivity.class);

        // The reset clears the dialog recorded by the first launch, so the null check sees only
        // what the second launch showed.
        ShadowAlertDialog.reset();
        LauncherActivity again = Screens.start(LauncherActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Screens.sent(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void cancelClosesTheAppAndTheLinksOpenTheAgreementAndThePrivacyPages() {
        LauncherActivity launcher = Screens.start(LauncherActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView content = dialog.findViewById(R.id.first_enter_content);
        // The spans are matched to names and pages by index, so this relies on getSpans returning
        // them in text order, agreement first.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {launcher.getString(R.string.agreement_url), launcher.getString(R.string.privacy_url)};
        String[] names = {"《用户协议》", "《隐私政策》"};
        for (int i = 0; i < 2; i++) {
            Spanned text = (Spanned) content.getText();
            assertEquals(names[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // The span's onClick is called directly with the text view, as a tap on the link
            // would.
            links[i].onClick(content);
            CommonWebActivity web = Screens.follow(launcher, CommonWebActivity.class);
            assertEquals(pages[i], shadowOf((WebView) web.findViewById(R.id.agreemment)).getLastLoadedUrl());
        }

        dialog.findViewById(R.id.first_enter_cancel).performClick();
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // The default true is returned when the key is missing too, so this holds as long as
        // cancel did not store a false.
        assertTrue(launcher.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).getBoolean("isFirstUse", true));
    }
}
