package com.dalladex.ningguang.app;

import static com.dalladex.ningguang.Screens.click;
import static com.dalladex.ningguang.Screens.popup;
import static com.dalladex.ningguang.oauth.AccountTestSupport.loggedInAccount;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.app.activity.MyApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Accounts, articles and the pop-ups of the older community screens, for their tests. */
public final class CommunityTestSupport {

    private CommunityTestSupport() {
    }

    /** Logs in a new account (in place of whoever was logged in); its user id. */
    public static int logInNewAccount() {
        loggedInAccount("secret1");
        return MyApplication.getInstance().getMyUserId();
    }

    /** Opens an article as a feed row does, once it has loaded. */
    public static InfoActivity openArticle(int articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class)
                .putExtra("article_id", articleId).putExtra("type", 1)
                .putExtra("position", 0).putExtra("isDelete", false);
        InfoActivity info = Screens.start(InfoActivity.class, intent);
        Screens.waitFor("the article", () -> ((TextView) info.findViewById(R.id.info_diary_content)).length() > 0);
        settle();
        return info;
    }

    /** Types into the input dialog shown last and sends. */
    public static void send(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comments_edit)).setText(text);
        click(dialog.getWindow().getDecorView(), R.id.comments_send);
        settle();
    }

    /** Comments on the open article through its comments pop-up; the pop-up's content. */
    public static View comment(InfoActivity info, String text) {
        click(info, R.id.info_comment);
        View comments = popup();
        click(comments, R.id.comments_click);
        send(text);
        return comments;
    }
}
