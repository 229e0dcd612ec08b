/*
 * Shows either a tabbed pager or a login prompt, depending on whether the application holds a
 * positive user id. initView inflates the layout, stores its widgets and chooses which part is
 * visible. onViewCreated then builds one child fragment per recognised title and connects the
 * adapter and the tab strip to the pager. The login check runs only inside initView.
 */
package com.dalladex.ningguang.zhiji.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.oauth.activity.LoginActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseFragment;
import com.dalladex.ningguang.recommend.adapter.RecommendFragmentAdapter;

import java.util.ArrayList;

public class AnthologyFragment extends BaseFragment {

    //初始化未登录界面的控件
    private LinearLayout recommend_is_login;
    private TextView to_login;
    private ViewPager viewPager;
    private SlidingScaleTabLayout slidingTabLayout;
    /**
     * Filled in onViewCreated, one fragment per matching title and in title order, so each adapter
     * page lines up with its entry in mTitles.
     */
    private final ArrayList<Fragment> mFragment = new ArrayList<>();

    /**
     * Tab titles, which also decide in onViewCreated which child fragments are created.
     */
    private final String[] mTitles = {
            "纸集"
    };

    @Override
    public View initView() {
        //初始化各控件
        View outerView = View.inflate(mContext, R.layout.zhiji_recommend, null);
        recommend_is_login = outerView.findViewById(R.id.recommend_is_login);
        to_login = outerView.findViewById(R.id.to_login);
        viewPager = outerView.findViewById(R.id.view_page);
        slidingTabLayout = outerView.findViewById(R.id.slidingTabLayout);

        //先判断是否登录，根据结果决定显示哪部分内容
        isLogin();

        return outerView;
    }

    //判断是否登录
    private void isLogin() {
        Integer user_id = MyApplication.getInstance().getMyUserId();
        // A user id of zero or below counts as logged out, so an id of 0 shows the login prompt
        // and hides the pager and tabs.
        if (user_id <= 0) {
            doLogin();
        } else {
            viewPager.setVisibility(View.VISIBLE);
            slidingTabLayout.setVisibility(View.VISIBLE);
            recommend_is_login.setVisibility(View.GONE);
        }
    }

    private void doLogin() {
        slidingTabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        recommend_is_login.setVisibility(View.VISIBLE);
        // Tapping opens LoginActivity; nothing in this fragment hides the prompt afterwards.
        to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), LoginActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //将子Fragment添加进列表
        for (String item : mTitles) {
            if (item == "纸集") {
                mFragment.add(new ZhiJiFragment());
            }
        }
        // Keeps every page alive off screen; with the single title here the limit is 1.
        viewPager.setOffscreenPageLimit(mFragment.size());
        RecommendFragmentAdapter recommendFragmentAdapter = new RecommendFragmentAdapter(getChildFragmentManager(), mTitles, mFragment);
        viewPager.setAdapter(recommendFragmentAdapter);
        // Called after the adapter is set so the tab strip can read the pager's pages and titles.
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    public void initData() {
        super.initData();

    }

}
