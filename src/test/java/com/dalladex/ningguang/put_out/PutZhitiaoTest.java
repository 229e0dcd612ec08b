/*
 * Drives the older note publishing screen against the test backend, with a freshly logged-in
 * account from setUp whose id is kept in user. Tests open the screen, type into its content field,
 * press submit and let pending work settle, then check what the backend stored and which intents
 * the screen started. Other tests cover how many pictures the gallery still allows, the locally
 * saved draft, and editing an existing note from its article page. tearDown ends every started
 * screen so one test's activities don't carry into the next.
 */
package com.dalladex.ningguang.put_out;

import static com.dalladex.ningguang.Screens.click;
import static com.dalladex.ningguang.Screens.popup;
import static com.dalladex.ningguang.app.CommunityTestSupport.logInNewAccount;
import static com.dalladex.ningguang.app.CommunityTestSupport.openArticle;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.InfoActivity;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.put_out.activity.PutZhitiaoActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import backend.CommunityEndpoints;

/** Publishing and editing a note (put_out/activity/PutZhitiaoActivity, older screen). */
@RunWith(AppTestRunner.class)
public class PutZhitiaoTest {
    /**
     * The backend is read directly so assertions check what the server stored, not only what the
     * screen shows.
     */
    private final CommunityEndpoints community = TestBackend.get().community();
    private int user;

    @Before
    public void setUp() {
        user = logInNewAccount();
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /**
     * Settling after the start lets the screen's startup work finish before a test types into it;
     * the draft test relies on this to see restored text on a second instance.
     */
    private static PutZhitiaoActivity openNewNote() {
        PutZhitiaoActivity put = Screens.start(PutZhitiaoActivity.class);
        settle();
        return put;
    }

    private static void write(PutZhitiaoActivity put, String text) {
        ((EditText) put.findViewById(R.id.zhitiao_content)).setText(text);
    }

    @Test
    public void aNewNoteIsPublishedOnlyForItsAuthorAndTheMainScreenOpens() {
        PutZhitiaoActivity put = openNewNote();
        write(put, "路边的猫");
        click(put, R.id.put_zhitiao_submit);
        settle();
        // The account is new for each test, so the user's newest article is the one just
        // submitted.
        int id = community.lastArticleOf(user);
        assertEquals("路边的猫", community.articleContent(id));
        // A note submitted without touching the status picker is stored with visibility 2; the
        // edit test below starts from 2 and reaches 1 only after picking the public status.
        assertEquals(2, community.articleVisition(id));
        Intent next = shadowOf(put).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen must be asked for with an id extra of 4; the default 0 would mean the
        // extra was missing.
        assertEquals(4, next.getIntExtra("id", 0));
    }

    @Test
    public void aNoteTheServerRefusesIsNotReportedAsPublished() {
        PutZhitiaoActivity put = openNewNote();
        // Setting the current token to zero seconds left makes the backend refuse the submit.
        TestBackend.get().setTokenSecondsLeft(MyApplication.Companion.getInstance().getToken(), 0);
        write(put, "路边的狗");
        click(put, R.id.put_zhitiao_submit);
        settle();
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        // Drains every intent the screen started; implicit ones, such as a permission request,
        // have no component, hence the null check, and none may name the main screen.
        for (Intent next; (next = shadowOf(put).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }

    /** Taps the cell at position of the picture list, once laid out (PictureSelector drops taps 0.5 s apart). */
    private static void tapPicture(PutZhitiaoActivity put, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(Screens.row(put.findViewById(R.id.zhitiao_img_view), position), R.id.selected_img);
    }

    @Test
    public void aPickedPictureIsShownAndTheGalleryThenOffersTheTwoLeft() {
        PutZhitiaoActivity put = openNewNote();
        shadowOf(put).clearNextStartedActivities();   // the permission request of onCreate
        tapPicture(put, 0);
        // With no picture picked yet, the gallery opens allowing 3 selections.
        assertEquals(3, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
        LocalMedia picked = new LocalMedia();
        picked.setRealPath("/sdcard/Pictures/cat.jpg");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // Hands a one-picture selection straight back for the intent the tap started, so the
        // gallery itself never runs.
        shadowOf(put).receiveResult(shadowOf(put).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(result));
        RecyclerView pictures = put.findViewById(R.id.zhitiao_img_view);
        // Two cells: the picked picture plus the cell that opens the gallery again.
        assertEquals(2, pictures.getAdapter().getItemCount());

        tapPicture(put, 1);
        // Tapping that add cell now allows 3 minus the 1 already picked, so 2.
        assertEquals(2, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
    }

    @Test
    public void aSavedDraftComesBackWhenTheScreenOpensAgain() {
        PutZhitiaoActivity put = openNewNote();
        write(put, "还没写完");
        // Saving the draft closes the screen without publishing, and a new instance of the screen
        // shows the saved text.
        click(put, R.id.put_save_text);
        assertTrue(put.isFinishing());
        assertEquals("还没写完", ((EditText) openNewNote().findViewById(R.id.zhitiao_content)).getText().toString());
    }

    @Test
    public void theAuthorEditsANoteFromItsPageAndMakesItPublic() {
        int id = community.addArticle(user, 1, "第一稿", 2);
        InfoActivity info = openArticle(id);
        // The edit entry is reached through the article page's more menu, which opens a popup.
        click(info, R.id.detail_more);
        click(popup(), R.id.edit_article);
        PutZhitiaoActivity edit = Screens.follow(info, PutZhitiaoActivity.class);
        settle();
        View screen = edit.getWindow().getDecorView();
        assertEquals("第一稿", ((EditText) edit.findViewById(R.id.zhitiao_content)).getText().toString());

        write(edit, "第二稿");
        // Choosing the public status here is what moves the stored visibility from 2 to 1.
        click(screen, R.id.put_zhitiao_select_status);
        click(popup(), R.id.put_status);
        click(screen, R.id.put_zhitiao_submit);
        // The backend is polled on the same article id, so an edit must update that note rather
        // than add a new one.
        Screens.waitFor("the edited note", () -> "第二稿".equals(community.articleContent(id)));
        assertEquals(1, community.articleVisition(id));
    }
}
