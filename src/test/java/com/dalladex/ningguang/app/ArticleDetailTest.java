/*
 * Drives the article detail screen against the test backend shared by the whole JVM. Each test
 * seeds articles through the community endpoints and logs in fresh accounts with the support
 * helpers. It then opens InfoActivity and checks both the views and what the backend recorded.
 * Comments and replies go through the pop-ups and the input dialog that send fills, so steps wait
 * or settle before asserting. The expired-login test cuts the app's current token to zero seconds
 * on the backend, so the screen's later requests come back refused and show their failure toasts.
 */
package com.dalladex.ningguang.app;

import static com.dalladex.ningguang.Screens.click;
import static com.dalladex.ningguang.Screens.popup;
import static com.dalladex.ningguang.Screens.row;
import static com.dalladex.ningguang.Screens.text;
import static com.dalladex.ningguang.app.CommunityTestSupport.comment;
import static com.dalladex.ningguang.app.CommunityTestSupport.logInNewAccount;
import static com.dalladex.ningguang.app.CommunityTestSupport.openArticle;
import static com.dalladex.ningguang.app.CommunityTestSupport.send;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.CommunityEndpoints;

/** The older article detail (app/InfoActivity) with its comment and reply pop-ups and its author's menu. */
@RunWith(AppTestRunner.class)
public class ArticleDetailTest {
    /**
     * TestBackend.get hands every test the same server, so each test relies only on the article
     * and account ids it created itself.
     */
    private final CommunityEndpoints community = TestBackend.get().community();

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void anArticleShowsItsAuthorAndTextAndALikeCountsOnTheServer() {
        // The author logs in first so the article is theirs; the second login makes the viewer
        // someone else, which is why the author's menu button is expected to be gone.
        int author = logInNewAccount();
        int id = community.addArticle(author, 1, "今天的云很好看", 1);
        logInNewAccount();
        InfoActivity info = openArticle(id);
        assertEquals("今天的云很好看", text(info, R.id.info_diary_content));
        assertEquals("用户" + author, text(info, R.id.detaile_nickname));
        assertEquals(View.GONE, info.findViewById(R.id.detail_more).getVisibility());

        // The like is checked by opening the article again, so the count asserted comes from the
        // server's answer and not from the view the tap just changed.
        click(info, R.id.info_heart_click);
        settle();
        assertEquals("1", text(openArticle(id), R.id.info_heart_num));
    }

    @Test
    public void aCommentIsListedAndCountedAndAReplyToItOpensInTheReplyPopUp() {
        int id = community.addArticle(logInNewAccount(), 1, "一张纸条", 1);
        logInNewAccount();
        InfoActivity info = openArticle(id);
        View comments = comment(info, "写得真好");
        RecyclerView list = comments.findViewById(R.id.comments_recyc);
        // The comment list loads asynchronously, so the test waits for exactly one row before
        // reading the pop-up title and the count under the article.
        Screens.waitFor("the comment", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Screens.waitFor("the comment count", () -> text(comments, R.id.comments_pop_title).equals("共鸣 (1)"));
        // the sent comment reloads the article, whose answer brings the count under the article
        Screens.waitFor("the article's count", () -> text(info, R.id.info_comment_num).equals("1"));
        assertEquals("1", text(info, R.id.info_comment_num));

        View row = row(list, 0);
        assertEquals("写得真好", text(row, R.id.comments_content));
        // a like still shows when the row is bound again, and a second tap takes it back
        click(row, R.id.comments_heart_clcik);
        // Rebinding row 0 makes the adapter redraw it, so the like count shown must come from the
        // row's kept state; the next tap then goes to the freshly bound row.
        list.getAdapter().notifyItemChanged(0);
        assertEquals("1", text(row(list, 0), R.id.comments_like_mun));
        click(row(list, 0), R.id.comments_heart_clcik);
        assertEquals("0", text(row(list, 0), R.id.comments_like_mun));
        View replies = replyAndOpenTheReplies(row, "谢谢");
        RecyclerView replyList = replies.findViewById(R.id.comments_recyc);
        // The reply is read from the nested list inside the reply pop-up's second row, not from
        // that pop-up's first row.
        RecyclerView nested = row(replyList, 1).findViewById(R.id.recommend_recycle);
        assertEquals("谢谢", text(row(nested, 0), R.id.comments_content));
    }

    /** Replies to the comment in this row, then opens its reply pop-up once loaded; the pop-up's content. */
    private static View replyAndOpenTheReplies(View row, String reply) {
        // Tapping a comment's text opens the input dialog for a reply to it, which send then fills
        // and submits.
        click(row, R.id.comments_content);
        send(reply);
        // The wait on the row's reply count makes sure the server has the reply before the reply
        // pop-up is opened to list it.
        Screens.waitFor("the reply count", () -> text(row, R.id.comments_reply).equals("1条回复>>"));
        click(row, R.id.comments_reply);
        View replies = popup();
        Screens.waitFor("the reply pop-up", () -> text(replies, R.id.comments_pop_title).equals("回复 (1)"));
        // The settle lets the pop-up finish loading before the caller reads its rows.
        settle();
        return replies;
    }

    @Test
    public void theAuthorMakesTheArticlePrivateAndDeletesItFromTheMenu() {
        // The author stays logged in here, so the menu button is visible to them.
        int id = community.addArticle(logInNewAccount(), 1, "只给自己看", 1);
        InfoActivity info = openArticle(id);
        View screen = info.getWindow().getDecorView();
        assertEquals(View.VISIBLE, info.findViewById(R.id.detail_more).getVisibility());

        click(screen, R.id.detail_more);
        click(popup(), R.id.seeting_self_public);
        settle();
        // After the privacy toggle the server holds visibility 2 for the article.
        assertEquals(2, community.articleVisition(id));

        click(screen, R.id.detail_more);
        click(popup(), R.id.del_article);
        // Deleting asks for confirmation first; only the positive button sends the delete, after
        // which the content is gone and the screen finishes.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(community.articleContent(id));
        assertTrue(info.isFinishing());
    }

    @Test
    public void withAnExpiredLoginAReplyACommentAndTheMenusChangesSayTheyFailed() {
        int id = community.addArticle(logInNewAccount(), 1, "过期以后", 1);
        InfoActivity info = openArticle(id);
        View comments = comment(info, "先写一条");
        RecyclerView list = comments.findViewById(R.id.comments_recyc);
        View row = row(list, 0);
        View replies = replyAndOpenTheReplies(row, "先回一条");
        // From here the token the app holds is expired on the server, so every request below is
        // refused.
        TestBackend.get().setTokenSecondsLeft(MyApplication.getInstance().getToken(), 0);

        click(replies, R.id.comments_click);
        send("回复不了");
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        // The reply pop-up is closed before commenting in the comments pop-up, so both failure
        // toasts are checked in turn.
        click(replies, R.id.comments_back);
        click(row, R.id.comments_reply);
        settle();
        click(comments, R.id.comments_click);
        send("评论不了");
        assertEquals("评论失败", ShadowToast.getTextOfLatestToast());

        View screen = info.getWindow().getDecorView();
        click(screen, R.id.detail_more);
        click(popup(), R.id.seeting_self_public);
        settle();
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.detail_more);
        click(popup(), R.id.del_article);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        // Neither failed change reached the server: the article keeps its text and the screen
        // stays open.
        assertEquals("过期以后", community.articleContent(id));
        assertFalse(info.isFinishing());
    }

    @Test
    public void tapsOnAnArticleThatDidNotLoadAndAnAnswerAfterTheScreenIsGoneAreIgnored() {
        int id = community.addArticle(logInNewAccount(), 1, "别人的纸条", 1);
        logInNewAccount();
        // An id 1000 past the article just made, which the test takes as one that has no article.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class)
                .putExtra("article_id", id + 1000).putExtra("isDelete", false);
        InfoActivity missing = Screens.start(InfoActivity.class, intent);
        settle();
        click(missing, R.id.info_heart_click);
        click(missing, R.id.info_comment);
        // With no article loaded, the heart and comment taps change nothing and the count stays
        // empty.
        assertEquals("", text(missing, R.id.info_heart_num));
        Screens.endAll();

        // backed out of before another user's article has come
        Robolectric.buildActivity(InfoActivity.class, intent.putExtra("article_id", id)).create().destroy();
        settle();
    }

    @Test
    public void anArticleMarkedDeletedIsNotLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class)
                .putExtra("article_id", 1).putExtra("isDelete", true);
        // With isDelete set, the toast and finishing are checked right after start, with no
        // settle.
        InfoActivity info = Screens.start(InfoActivity.class, intent);
        assertEquals("该用户已经删除了这条内容", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
    }
}
