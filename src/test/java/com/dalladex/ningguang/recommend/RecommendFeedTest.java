package com.dalladex.ningguang.recommend;

import static com.dalladex.ningguang.Screens.click;
import static com.dalladex.ningguang.Screens.popup;
import static com.dalladex.ningguang.app.CommunityTestSupport.logInNewAccount;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.put_out.activity.PutZhitiaoActivity;
import com.dalladex.ningguang.recommend.fragment.RecommendFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The older recommend feed (recommend/fragment/RecommendFragment with its ZhiheFragment). */
@RunWith(AppTestRunner.class)
public class RecommendFeedTest {

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /** Publishes a note through the publishing screen, made public first if asked. */
    private static void publish(String text, boolean isPublic) {
        PutZhitiaoActivity put = Screens.start(PutZhitiaoActivity.class);
        settle();
        Screens.type(put, R.id.zhitiao_content, text);
        if (isPublic) {
            click(put, R.id.put_zhitiao_select_status);
            click(popup(), R.id.put_status);
        }
        click(put, R.id.put_zhitiao_submit);
        settle();
    }

    @Test
    public void thePublicNotesShowInTheFeedAndThePrivateOneNot() {
        logInNewAccount();
        publish("公开的第一张", true);
        publish("只给自己看的", false);
        publish("公开的第二张", true);

        FragmentActivity host = Screens.start(FragmentActivity.class);
        RecommendFragment feed = new RecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        View view = feed.requireView();
        Screens.waitFor("the feed", () -> Screens.texts(view).contains("公开的第一张"));
        List<String> texts = Screens.texts(view);
        assertTrue(texts.contains("公开的第二张"));
        assertTrue(texts.indexOf("公开的第二张") < texts.indexOf("公开的第一张"));
        assertFalse(texts.contains("只给自己看的"));
    }
}
