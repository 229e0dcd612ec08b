/*
 * Opens the zhiji list from the sidebar and checks its banner, its paging and an article's detail
 * screen. The outer list holds the banner in row 0 and a nested article list in row 1. articles()
 * and articleCount() read that nested list and give null and 0 until it is laid out. loadMore
 * idles the main looper around SmartRefreshLayout.autoLoadMore before each count is checked.
 */
package com.dalladex.ningguang.zhiji;

import static com.dalladex.ningguang.Screens.click;
import static com.dalladex.ningguang.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.app.activity.SideBarActivity;
import com.dalladex.ningguang.zhiji.activity.ZhiJiActivity;
import com.dalladex.ningguang.zhiji.activity.ZhiJiInfoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 38 and 39: the zhiji list with its banner, paged, and an article's page. */
@RunWith(AppTestRunner.class)
public class ZhiJiTest {
    private ZhiJiActivity zhiji;

    @Before
    public void setUp() {
        TestBackend.get();
        SideBarActivity sideBar = Screens.start(SideBarActivity.class);
        click(sideBar, R.id.zhiji);
        zhiji = follow(sideBar, ZhiJiActivity.class);
    }

    @After
    public void tearDown() {
        Screens.endAll();
    }

    /** The nested list of articles (row 1 of the outer list), once laid out. */
    private RecyclerView articles() {
        RecyclerView outer = zhiji.findViewById(R.id.zhiji_view);
        RecyclerView.ViewHolder row = outer.findViewHolderForAdapterPosition(1);
        return row == null ? null : row.itemView.findViewById(R.id.zhi_ji_recycle_view);
    }

    private int articleCount() {
        RecyclerView list = articles();
        // Counts 0 both while row 1 isn't laid out and while the nested list has no adapter, so
        // waitFor keeps polling instead of failing.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Pulls up for the next page, once the last one has finished loading. */
    private void loadMore() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((SmartRefreshLayout) zhiji.findViewById(R.id.zhiji_refreshLayout)).autoLoadMore();
        // The idle after the pull gives the new page time to be added before anything is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void listShowsTheBannerAndPagesAndAnArticleOpensWithItsText() {
        // The first page is expected to hold 10 articles and the banner 3 items.
        Screens.waitFor("the first page", () -> articleCount() == 10);
        RecyclerView outer = zhiji.findViewById(R.id.zhiji_view);
        Screens.waitFor("the banner", () -> ((Banner<?, ?>) outer.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.zhiji_banner)).getRealCount() == 3);

        loadMore();
        // The second pull adds 2 articles, making 12. The third finds nothing more, shows
        // refresh_bottom_toast and leaves the count at 12.
        Screens.waitFor("the second page", () -> articleCount() == 12);
        loadMore();
        Screens.waitFor("the last-page toast", () -> zhiji.getString(R.string.refresh_bottom_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, articleCount());

        Screens.row(articles(), 0).performClick();
        ZhiJiInfoActivity article = follow(zhiji, ZhiJiInfoActivity.class);
        // Row 0 must open the article titled 早起的一小时. Its content must be shown as text, with no
        // <p> tags left.
        assertEquals("早起的一小时", ((TextView) article.findViewById(R.id.zhiji_info_title)).getText().toString());
        String text = ((TextView) article.findViewById(R.id.zhiji_info_content)).getText().toString();
        assertTrue(text, text.contains("闹钟定在六点") && !text.contains("<p>"));
    }
}
