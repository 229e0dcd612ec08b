/*
 * Hosts the ZhiJi screen by inflating a plain container layout and adding one ZhiJiFragment into
 * its main_layout slot, so the fragment supplies all of the visible content.
 */
package com.dalladex.ningguang.zhiji.activity;

import android.os.Bundle;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.zhiji.fragment.ZhiJiFragment;

public class ZhiJiActivity extends BaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_container_view);
        // initView must run after setContentView, because R.id.main_layout only exists once the
        // container layout has been inflated.
        initView();
    }

    private void initView() {
        ZhiJiFragment zhiJiFragment = new ZhiJiFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.main_layout, zhiJiFragment).commit();
    
    }
}
