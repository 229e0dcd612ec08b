/*
 * Shows a paged list of message entries, requested from the same endpoint as CommentActivity but
 * with type 1, in a RecyclerView inside a SmartRefreshLayout. The first page loads in onCreate.
 * Pull-down resets page and replaces the list, and pull-up advances page and appends to it.
 * initData sends each request, and its callbacks finish the matching indicator, parse the JSON
 * into ZanListsBean and push zanLists into ZanAdapter. page, zanLists and zanAdapter are shared
 * between the refresh listeners and those callbacks.
 */
package com.dalladex.ningguang.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.message.adapter.ZanAdapter;
import com.dalladex.ningguang.message.bean.ZanListsBean;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;
import com.dalladex.ningguang.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ZanActivity extends BaseActivity implements View.OnClickListener
{

    private ImageView msg_back;


    private RecyclerView msg_recycler_view;

    //    数据集合
    private List<ZanListsBean.DataBean> zanLists;

    //    适配器
    private ZanAdapter zanAdapter;

    private SmartRefreshLayout msg_refreshLayout;

    private LinearLayout zan_content_null;

    /**
     * One-based page last requested. It is raised before a load-more and lowered again if that
     * load-more fails, so a failed page is requested again on the next pull.
     */
    private Integer page = 1;
    private Integer pagesize = 10;
    /**
     * Sent as the type form parameter on every request from this screen.
     */
    private Integer type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(ZanActivity.this, true);
        // Must come before initView, whose findViewById calls resolve against this layout.
        setContentView(R.layout.activity_msglists);
        initView();
        // Runs after initView, because the callbacks need msg_refreshLayout, zan_content_null and
        // zanAdapter to be assigned.
        initData(true);
    }

    /**
     * isRefresh is captured by the callback, so each reply knows whether to replace or append and
     * which indicator to stop.
     */
    private void initData(boolean isRefresh)
    {
        String Tk = MyApplication.getInstance().getToken();
        Integer userid  = MyApplication.getInstance().getMyUserId();

        // page is read as the request is built, so it carries the value the listener set just
        // before calling.
        OkHttpUtils.post()
                .url(Constants.GET_MESSAGE_LISTS)
                .addParams("token", Tk)
                .addParams("page", page+"")
                .addParams("pagesize", pagesize+"")
                .addParams("user_id", userid+"")
                .addParams("type", type+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The indicator is finished on failure as well, so it never stays open.
                        // Only load-more undoes its page step; refresh already reset page to 1.
                        if (isRefresh){
                            msg_refreshLayout.finishRefresh(true);
                        }else{
                            msg_refreshLayout.finishLoadMore(true);
                            page -= 1;
                        }
                        showToast("获取列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isRefresh){
                            msg_refreshLayout.finishRefresh(true);
                        }else{
                            msg_refreshLayout.finishLoadMore(true);
                        }
                        // A body that is not valid JSON makes fastjson's parseObject throw at this
                        // point, after the indicator has been finished.
                        ZanListsBean zanListsBean = JSON.parseObject(response,ZanListsBean.class);
                        List<ZanListsBean.DataBean> datas = zanListsBean.getData();
                        // On refresh a missing or empty data array shows the empty view. The toast differs by
                        // mode, and on load-more it marks the end of paging.
                        if( datas != null && datas.size() > 0 ){
                            zan_content_null.setVisibility(View.GONE);
                            // zanLists is null if a load-more reply brings data before any earlier
                            // reply did, so that data becomes the list.
                            if (isRefresh || zanLists == null){
                                // The parsed list instance is kept, so later pages are added into
                                // this same list before it is handed to the adapter again.
                                zanLists = datas;
                            }else{
                                // Appends to the list kept by an earlier response that returned
                                // data.
                                zanLists.addAll(datas);
                            }
                            zanAdapter.setZanLists(zanLists);
                            // Every row is redrawn, because both a replacement and an append
                            // arrive here.
                            zanAdapter.notifyDataSetChanged();
                        }else{
                            // On an empty refresh the old zanLists and adapter contents stay as
                            // they were; only the empty view is shown.
                            if (isRefresh){
                                zan_content_null.setVisibility(View.VISIBLE);
                                showToast("暂时加载无内容哦");
                            }else{
                                showToast("暂时没有更多内容哦");
                            }
                        }
                    }
                });
    }

    private void initView()
    {
        msg_back = findViewById(R.id.msg_back);
        // Unlike CommentActivity, the title view is not looked up here, so its text stays as the
        // layout defines it.
        zan_content_null= findViewById(R.id.zan_content_null);

        msg_recycler_view= findViewById(R.id.msg_recycler_view);
        zanAdapter = new ZanAdapter(mContext);
        msg_recycler_view.setAdapter(zanAdapter);

        msg_refreshLayout=findViewById(R.id.msg_refreshLayout);
        msg_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down starts paging again from page 1.
                page = 1;
                initData(true);
            }
        });
        msg_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Step forward before the request. For example, page 1 becomes 2, page 2 is sent,
                // and its rows are appended if the reply has any.
                page += 1;
                initData(false);
            }
        });

        //        设置管理器
        LinearLayoutManager rvlayoutManager = new LinearLayoutManager(mContext);
        rvlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Vertical linear layout gives one row per entry, top to bottom.
        msg_recycler_view.setLayoutManager(rvlayoutManager);


        //        事件监听
        msg_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()){
            // Tapping the back icon finishes the activity.
            case R.id.msg_back://  返回
                finish();
                break;
            default:
                break;
        }
    }
}
