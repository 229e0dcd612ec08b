/*
 * Checks the older recommend feed: a helper publishes notes through the publishing screen, then
 * the feed fragment is hosted in a bare activity and read through the texts its view shows. The
 * test checks which notes appear and in what order, that a like survives rebinding its row, and
 * that the banner opens its own page with the banner image. tearDown ends all screens started
 * along the way.
 */
package com.dalladex.ningguang.recommend;

import static com.dalladex.ningguang.Screens.click;
import static com.dalladex.ningguang.Screens.popup;
import static com.dalladex.ningguang.app.CommunityTestSupport.logInNewAccount;
import static com.dalladex.ningguang.oauth.AccountTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.put_out.activity.PutZhitiaoActivity;
import com.dalladex.ningguang.recommend.activity.CommunityConventionsActivity;
import com.dalladex.ningguang.recommend.fragment.RecommendFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The older recommend feed (recommend/fragment/RecommendFragment with its ZhiheFragment) and its
 * banner's page (recommend/activity/CommunityConventionsActivity).
 */
@RunWith(AppTestRunner.class)
public class RecommendFeedTest {

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /** Publishes a note through the publishing screen, made public first if asked. */
    private static void publish(String text, boolean isPublic) {
        // A fresh publishing screen per note, so notes are stored in call order.
        PutZhitiaoActivity put = Screens.start(PutZhitiaoActivity.class);
        settle();
        Screens.type(put, R.id.zhitiao_content, text);
        if (isPublic) {
            // Without this popup choice the note keeps its default status and stays out of the
            // feed.
            click(put, R.id.put_zhitiao_select_status);
            click(popup(), R.id.put_status);
        }
        click(put, R.id.put_zhitiao_submit);
        settle();
    }

    @Test
    public void thePublicNotesShowInTheFeedBelowTheBannerThatOpensItsPage() {
        logInNewAccount();
        publish("公开的第一张", true);
        publish("只给自己看的", false);
        publish("公开的第二张", true);

        // A plain FragmentActivity hosts only the feed; commitNow attaches it at once so
        // requireView has a view on the next line.
        FragmentActivity host = Screens.start(FragmentActivity.class);
        RecommendFragment feed = new RecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        View view = feed.requireView();
        Screens.waitFor("the feed", () -> Screens.texts(view).contains("公开的第一张"));
        List<String> texts = Screens.texts(view);
        assertTrue(texts.contains("公开的第二张"));
        // Newest first: the second public note was published later, so its text comes earlier.
        assertTrue(texts.indexOf("公开的第二张") < texts.indexOf("公开的第一张"));
        assertFalse(texts.contains("只给自己看的"));

        // a like still shows when the note's row is bound again, and a second tap takes it back
        RecyclerView notes = view.findViewById(R.id.recommend_recycle);
        click(Screens.row(notes, 0), R.id.zhihe_like_click);
        // Rebinding row 0 shows the count comes from the stored like state, not just from the
        // tap's change to the view.
        notes.getAdapter().notifyItemChanged(0);
        assertEquals("1", Screens.text(Screens.row(notes, 0), R.id.zhihe_like_num));
        click(Screens.row(notes, 0), R.id.zhihe_like_click);
        assertEquals("0", Screens.text(Screens.row(notes, 0), R.id.zhihe_like_num));

        // the banner row shows the first banner's picture, the notes below it, and a tap opens its page
        Screens.waitFor("the banner", () -> {
            ImageView banner = view.findViewById(R.id.community_conventions);
            // Waits until the banner image has loaded while the notes are still listed below it.
            return banner.getDrawable() != null && Screens.texts(view).contains("公开的第一张");
        });
        click(view, R.id.community_conventions);
        Intent intent = Screens.sent(host, CommunityConventionsActivity.class);
        // The expected extra is the test backend's base address with its "/api/" part swapped for
        // the first banner image's path.
        assertEquals(TestBackend.get().baseUrl().replace("/api/", "/images/conventions-1.png"),
                intent.getStringExtra("banner_info"));
        CommunityConventionsActivity page = Screens.start(CommunityConventionsActivity.class, intent);
        ImageView picture = page.findViewById(R.id.banner_info);
        Screens.waitFor("the banner's page", () -> picture.getDrawable() != null);
        // The page's back control finishes it.
        click(page, R.id.msg_back);
        assertTrue(page.isFinishing());
    }
}
