package com.dalladex.ningguang.recommend;

import static com.dalladex.ningguang.Screens.click;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.dalladex.ningguang.AppTestRunner;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.Screens;
import com.dalladex.ningguang.TestBackend;
import com.dalladex.ningguang.recommend.activity.CommunityConventionsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A banner's page of the older feed (recommend/activity/CommunityConventionsActivity). */
@RunWith(AppTestRunner.class)
public class CommunityConventionsTest {

    @After
    public void tearDown() {
        Screens.endAll();
    }

    @Test
    public void theBannersPictureShowsAndBackCloses() {
        String picture = TestBackend.get().baseUrl().replace("/api/", "/images/conventions.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityConventionsActivity.class)
                .putExtra("banner_info", picture);
        CommunityConventionsActivity page = Screens.start(CommunityConventionsActivity.class, intent);
        ImageView image = page.findViewById(R.id.banner_info);
        Screens.waitFor("the picture", () -> image.getDrawable() != null);
        click(page, R.id.msg_back);
        assertTrue(page.isFinishing());
    }
}
