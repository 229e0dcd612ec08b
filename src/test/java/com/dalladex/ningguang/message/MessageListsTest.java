/*
 * Exercises the likes list, the replies-and-comments list and the system-notice screen against the
 * test backend. setUp logs in an author, adds an article owned by that author, then logs in a
 * fresh reader, so every test starts with the reader as the current user. The like and comment
 * tests act as the reader, log the author back in with the saved password, open the author's list
 * and read its first row. tearDown finishes every screen so none carries into the next test.
 */
package com.dalladex.ningguang.message;

import static com.dalladex.ningguang.Screens.click;
import static com.dalladex.ningguang.Screens.text;
import static com.dalladex.ningguang.app.CommunityTestSupport.comment;
import static com.dalladex.ningguang.app.CommunityTestSupport.logInNewAccount;
import static com.dalladex.ningguang.app.CommunityTestSupport.openArticle;
import static com.dalladex.ningguang.oauth.AccountTestSupport.logIn;
import static com.dalladex.ningguang.oauth.AccountTestSupport.loggedInAccount;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.InfoActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.message.activity.CommentActivity;
import com.dalladex.ningguang.message.activity.SystemActivity;
import com.dalladex.ningguang.message.activity.ZanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The older message screens: likes, replies and comments, system notices. */
@RunWith(AppTestRunner.class)
public class MessageListsTest {
    /**
     * Kept with the password "secret1" so the author can be logged back in after the reader acts.
     */
    private String authorMobile;
    private int articleId;
    /**
     * The reader's user id from logInNewAccount, and the asserts expect the list rows to show a
     * nickname built from this number.
     */
    private int reader;

    @Before
    public void setUp() {
        authorMobile = loggedInAccount("secret1");
        // getMyUserId is read before logInNewAccount runs, so the article belongs to the author
        // and not the reader.
        articleId = TestBackend.get().community().addArticle(MyApplication.getInstance().getMyUserId(), 1, "纸条", 1);
        reader = logInNewAccount();
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /** Row 0 of the screen's list, once the list has it. */
    private static View firstRow(Activity screen) {
        return Screens.row(screen.findViewById(R.id.msg_recycler_view), 0);
    }

    @Test
    public void aLikeOfTheAuthorsArticleIsListed() {
        InfoActivity info = openArticle(articleId);
        click(info, R.id.info_heart_click);
        // The like goes out over HTTP, and settle lets it finish before the login switch, so the
        // author's login cannot overtake it.
        settle();
        // Switches the current user to the author, whose likes list should now hold the reader's
        // like.
        logIn(authorMobile, "secret1");
        View row = firstRow(Screens.start(ZanActivity.class));
        assertEquals("用户" + reader, text(row, R.id.msg_nickname));
        assertEquals("赞了你的内容", text(row, R.id.msg_content));
    }

    @Test
    public void aCommentOnTheAuthorsArticleIsListedUnderRepliesAndComments() {
        comment(openArticle(articleId), "写得真好");
        logIn(authorMobile, "secret1");
        CommentActivity comments = Screens.start(CommentActivity.class);
        assertEquals("回复及评论", text(comments, R.id.msg_detail_text));
        View row = firstRow(comments);
        assertEquals("用户" + reader, text(row, R.id.msg_nickname));
        assertEquals("写得真好", text(row, R.id.msg_content));
    }

    @Test
    public void withoutMessagesTheEmptyTextShows() {
        ZanActivity zan = Screens.start(ZanActivity.class);
        // The current user is the fresh reader, who has received nothing. The empty view only
        // shows once the list's request has answered, so the test polls instead of checking at
        // once.
        Screens.waitFor("the empty text", () -> zan.findViewById(R.id.zan_content_null).getVisibility() == View.VISIBLE);
        assertEquals("暂时加载无内容哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemNoticesShowTheirTitleAndBackCloses() {
        SystemActivity system = Screens.start(SystemActivity.class);
        // The decor view lets text and click work on a plain View for this screen.
        View screen = system.getWindow().getDecorView();
        assertEquals("系统通知", text(screen, R.id.msg_detail_text));
        click(screen, R.id.msg_back);
        assertTrue(system.isFinishing());
    }
}
