/*
 * Supplies the fragments and tab titles of a tabbed ViewPager from two parallel collections that
 * the caller fills in the same order.
 */
package com.dalladex.ningguang.recommend.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a tabbed pager: titles[i] is the tab of fragments[i].
 */
public class RecommendFragmentAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final ArrayList<Fragment> fragments;

    public RecommendFragmentAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        // With this behavior only the page on screen is resumed, and the pages beside it stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The page count comes from fragments, so titles needs at least as many entries, or
        // getPageTitle throws ArrayIndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
