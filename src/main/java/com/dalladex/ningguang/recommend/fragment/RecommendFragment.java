/*
 * Builds a reading-recommendation screen that is gated on login. initView inflates the layout and,
 * based on the stored user id, shows either a login prompt or the tab strip and pager.
 * onViewCreated then creates one child fragment for each matching entry in mTitles and hands the
 * titles and fragments to the adapter together. It also binds the tabs to the pager. onViewCreated
 * uses views that initView looked up, so initView must have run first.
 */
package com.dalladex.ningguang.recommend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.oauth.activity.LoginActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseFragment;
import com.dalladex.ningguang.recommend.adapter.RecommendFragmentAdapter;

import java.util.ArrayList;

/**
 * 导读推荐文章fragment
 */
public class RecommendFragment extends BaseFragment {
    private static final String TAG = "RecommendFragment";
    private LinearLayout recommend_is_login;
    private TextView to_login;
    private ViewPager viewPager;
    private SlidingScaleTabLayout slidingTabLayout;

    /**
     * Pages for the pager, filled in onViewCreated with one fragment for each title it recognises.
     */
    private final ArrayList<Fragment> mFragment = new ArrayList<>();

    /**
     * Tab titles: each entry decides in onViewCreated which child fragment is added, and the array
     * goes to the adapter alongside mFragment.
     */
    private final String[] mTitles = {
            "纸盒"
    };

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.activity_recommend, null);

        recommend_is_login = view.findViewById(R.id.recommend_is_login);
        to_login = view.findViewById(R.id.to_login);
        viewPager = view.findViewById(R.id.view_page);
        slidingTabLayout = view.findViewById(R.id.slidingTabLayout);

        // Visibility is chosen before the view is returned, so the screen first appears as either
        // the prompt or the tabs.
        isLogin();

        return view;
    }

    /**
     * A user id of zero or less counts as logged out: 0 hides the pager and tabs and shows the
     * prompt, while 5 shows them and hides the prompt. This runs only from initView, so logging in
     * elsewhere changes nothing until the view is built again.
     */
    private void isLogin() {
        if (Integer.valueOf(MyApplication.getInstance().getMyUserId()) <= 0) {
            doLogin();
        } else {
            viewPager.setVisibility(View.VISIBLE);
            slidingTabLayout.setVisibility(View.VISIBLE);
            recommend_is_login.setVisibility(View.GONE);
        }

    }

    /**
     * The click listener is attached only in the logged-out case, which is the only case where the
     * prompt is visible.
     */
    private void doLogin() {
        slidingTabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        recommend_is_login.setVisibility(View.VISIBLE);

        to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 添加fragment
        for (String title : mTitles) {
            if (title == "纸盒") {
                mFragment.add(new ZhiheFragment());
            }
        }


        // The limit equals the page count, so every page stays alive off-screen; with the single
        // title it is 1.
        viewPager.setOffscreenPageLimit(mFragment.size());
        RecommendFragmentAdapter mAdapter = new RecommendFragmentAdapter(getChildFragmentManager(), mTitles, mFragment);
        viewPager.setAdapter(mAdapter);
        // The pager gets its adapter before the tab layout is attached, so the tabs can be built
        // from it.
        slidingTabLayout.setViewPager(viewPager);

    }

    /**
     * Nothing is added to the base data step here.
     */
    @Override
    public void initData() {
        super.initData();
    }
}
