/*
 * Shows a single-column feed that is loaded page by page over the network, with pull-to-refresh
 * and load-more, and also fetches banner data for the same adapter. initView binds the views,
 * onViewCreated attaches the adapter and both listeners, and initData starts the first requests.
 * page and zhiJiLists are shared between the listeners and getZhiJiList: a refresh resets page to
 * 1 and replaces the list, and a load-more advances page and appends. Each outcome switches
 * between the list and an error view.
 */
package com.dalladex.ningguang.zhiji.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseFragment;
import com.dalladex.ningguang.tools.info.CacheDataManager;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface;
import com.dalladex.ningguang.zhiji.adapter.ZhiJiAdapter;
import com.dalladex.ningguang.zhiji.bean.BannerListData;
import com.dalladex.ningguang.zhiji.bean.ZhiJiListData;

import java.util.ArrayList;
import java.util.List;

public class ZhiJiFragment extends BaseFragment {

    /**
     * Next page to request, starting at 1. onLoadMore raises it before the request, and the
     * failure paths in getZhiJiList lower it again. For example, at page 3 a failed load-more goes
     * to 4 and back to 3, so the next try asks for page 4 again.
     */
    private int page = 1;
    private int pageSize = 10;

    private SmartRefreshLayout zhiJiRefreshLayout;
    private RecyclerView zhiJiView;

    private LinearLayout zhiJiErrorView;
    private LinearLayout zhiJiBackground;

    private TextView zhiJiTitle;

    private ZhiJiAdapter zhijiAdapter;
    /**
     * Backing list for the adapter; a refresh swaps in the response's own list, and later
     * load-mores append to that same list.
     */
    private List<ZhiJiListData.DataBean> zhiJiLists = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_zhiji,null);
        zhiJiRefreshLayout = view.findViewById(R.id.zhiji_refreshLayout);
        zhiJiView = view.findViewById(R.id.zhiji_view);

        zhiJiErrorView = view.findViewById(R.id.zhi_ji_error_view);
        zhiJiTitle = view.findViewById(R.id.zhi_ji_title);
        zhiJiBackground = view.findViewById(R.id.zhi_ji_background);

        // 单列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        zhiJiView.setLayoutManager(gridLayoutManager);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        Log.e("TAG","bannerMessage");
        getBannerLists();
        getZhiJiList(true);
    }

    /**
     * Fetches banners and hands them to the adapter with no network or status check; it relies on
     * zhijiAdapter having been set in onViewCreated before the callback runs.
     */
    private void getBannerLists() {
        CommonAPI.getZhiJIBannerList(new CommonInterface.getZhiJIBannerListsListener() {
            @Override
            public void zhiJiBannerLists(List<BannerListData.DataBean> DataBeans) {
                zhijiAdapter.setBannerLists(DataBeans);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        zhijiAdapter = new ZhiJiAdapter(mContext);
        zhiJiView.setAdapter(zhijiAdapter);

        zhiJiRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to the first page before requesting, so the response replaces the list
                // instead of being appended.
                page = 1;
                getZhiJiList(true);
                getBannerLists();
            }
        });
        zhiJiRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the call so getZhiJiList sends the new page number.
                page++;
                getZhiJiList(false);
            }
        });

    }

    private void getZhiJiList(boolean isRefresh) {
        // With no network the request is skipped: the error view shows, the spinner for the
        // current gesture is stopped, and a load-more undoes its page increment.
        if (!CacheDataManager.isNetworkAvalible(mContext)) {
            showErrorView();
            if (isRefresh) {
                zhiJiRefreshLayout.finishRefresh(true);
            } else {
                zhiJiRefreshLayout.finishLoadMore(true);
                page--;
            }

            return;
        }
        CommonAPI.getZhiJiList(data -> {
            // The refresh or load-more spinner is stopped first, whatever the result.
            if (isRefresh) {
                zhiJiRefreshLayout.finishRefresh(true);
            } else {
                zhiJiRefreshLayout.finishLoadMore(true);
            }
            if (data.code == 200) {
                showSuccessView();
                // A null or empty page leaves zhiJiLists and the adapter untouched and only shows
                // the top or bottom toast string, depending on the gesture.
                if (data.data != null && !data.data.isEmpty()) {
                    if (isRefresh) {
                        zhiJiLists = data.data;
                    } else {
                        zhiJiLists.addAll(data.data);
                    }
                    zhijiAdapter.setZhiJiList(zhiJiLists);
                } else {
                    if (isRefresh) {
                        showToast(mContext.getString(R.string.refresh_top_toast));
                    } else {
                        showToast(mContext.getString(R.string.refresh_bottom_toast));
                    }
                }
            } else {
                // Any code other than 200 shows the error view, and for a load-more it rolls page
                // back so the same page is requested next time.
                showErrorView();
                if (!isRefresh) {
                    page--;
                }
            }
        }, page, pageSize);
    }

    /**
     * Shows the list and title, hides the error view and sets one background color; showErrorView
     * does the reverse with the other color.
     */
    private void showSuccessView() {
        zhiJiView.setVisibility(View.VISIBLE);
        zhiJiTitle.setVisibility(View.VISIBLE);
        zhiJiErrorView.setVisibility(View.GONE);
        zhiJiBackground.setBackgroundColor(mContext.getColor(R.color.background_fc));
    }

    private void showErrorView() {
        zhiJiErrorView.setVisibility(View.VISIBLE);
        zhiJiTitle.setVisibility(View.GONE);
        zhiJiView.setVisibility(View.GONE);
        zhiJiBackground.setBackgroundColor(mContext.getColor(R.color.background_f2));
    }

}
