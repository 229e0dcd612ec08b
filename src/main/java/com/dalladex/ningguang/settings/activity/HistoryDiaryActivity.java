/*
 * Shows the user's diary history as a paged one-column list with pull-to-refresh and load-more.
 * Each request asks CommonAPI.getDiaryLis for ten entries of the current page. A refresh resets
 * the page to 1 and replaces the held list, while load-more advances the page and appends. With no
 * network, or on a non-200 reply, the error view replaces the list. The activity stays registered
 * with EventBus from onCreate to onDestroy, so a deletion event can remove the matching diary from
 * the list on the main thread.
 */
package com.dalladex.ningguang.settings.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.diary.adapter.DiaryInfoAdapter;
import com.dalladex.ningguang.diary.bean.DiaryListBean;
import com.dalladex.ningguang.event.MineItemIsDelete;
import com.dalladex.ningguang.tools.info.CacheDataManager;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryDiaryActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView diaryView;
    private LinearLayout diaryErrorView;
    /**
     * One-based number of the last page requested; for example, after the first load and two
     * load-mores it is 3.
     */
    private int page=1;
    private RefreshLayout mineRefreshLayout;
    private DiaryInfoAdapter diaryInfoAdapter;
    /**
     * Null until the first non-empty page arrives. The same object is passed to the adapter, and
     * later pages are added to it with addAll.
     */
    private List<DiaryListBean.DataBean> diaryLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_history_diary);
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.d("EventBus", "Registered");
        }
        initView();
    }

    private void initView(){
        mineRefreshLayout = findViewById(R.id.refreshLayout);
        diaryView = findViewById(R.id.history_diary_lists);
        // A grid with a span count of 1 lays items out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,1);
        diaryView.setLayoutManager(layoutManager);
        diaryErrorView = findViewById(R.id.diary_error_view);

        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.msg_detail_text)).setText(mContext.getString(R.string.history_diary));
        loadView();
        // The initial load uses the refresh path, so it requests page 1 and replaces the list
        // rather than appending.
        getMineDiaryLists(true);
    }

    private void loadView(){
        diaryInfoAdapter = new DiaryInfoAdapter(mContext);
        diaryView.setAdapter(diaryInfoAdapter);
        refreshView();
    }

    private void refreshView(){
        mineRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request means the reply is treated as page 1 and replaces
                // the list.
                page=1;
                getMineDiaryLists(true);
            }
        });

        mineRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is rolled back after an offline load-more or a non-200 reply, so the
                // next load-more asks for the same page again.
                page+=1;
                getMineDiaryLists(false);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 判断EventBus是否已经注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            Log.d("EventBus", "Unregistered");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("EventBus", "xxxx onPause");
    }
    /**
     * ThreadMode.MAIN delivers on the UI thread, so the adapter can be changed directly here.
     * Events with isDelete false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MineItemIsDelete itemDelete){
        Log.e("TAG", "EventBus , isDelete: "+itemDelete.isDelete+", position:");
        if (itemDelete.isDelete){
            removeById(itemDelete.deleteDiaryID);
        }
    }

    /**
     * Linear scan by id that returns -1 when nothing matches, including while diaryLists is
     * still unset.
     */
    public int findPositionById(long id) {
        for (int i = 0; diaryLists != null && i < diaryLists.size(); i++) {
            if (diaryLists.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void removeById(long id) {
        if (diaryInfoAdapter != null){
            int position = findPositionById(id);
            Log.d("EventBus", "Removing position: " + position);
            // If the id is not in the list, the whole adapter is redrawn instead of one row being
            // removed. Positions come from diaryLists, so they match the adapter's rows only while
            // the adapter shows that same list.
            if (position != -1) {
                diaryInfoAdapter.removeDiary(position);
            } else {
                Log.w("removeById", "No diary found with id: " + id);
                diaryInfoAdapter.notifyDataSetChanged();
            }
        }
    }
    private void getMineDiaryLists(boolean isRefresh){
        // Offline: the error view is shown, and the spinner is closed with success set to true
        // rather than left running.
        if (!CacheDataManager.isNetworkAvalible(mContext)){
            showErrorView();
            if (isRefresh){
                mineRefreshLayout.finishRefresh(true);
            }else {
                mineRefreshLayout.finishLoadMore(true);
                page-=1;
            }
            return;
        }
        // Requests ten entries of the current page. The callback reads isRefresh to decide between
        // replacing and appending.
        CommonAPI.getDiaryLis(new CommonInterface.OnDiaryListListener() {
            @Override
            public void onDiaryList(DiaryListBean diaryListBean) {
                // The refresh or load-more indicator is finished before the code is checked, so it
                // closes on every reply.
                if (isRefresh){
                    mineRefreshLayout.finishRefresh(true);
                }else {
                    mineRefreshLayout.finishLoadMore(true);
                }
                if (diaryListBean.code ==200 ){
                    showSuccessView();
                    // An empty or null page on refresh leaves the current list and adapter
                    // unchanged. On load-more it shows the bottom-of-list toast, and page keeps
                    // its advanced value.
                    if (diaryListBean.data!=null && !diaryListBean.data.isEmpty()){
                        // A null diaryLists during load-more means no earlier page had entries, so
                        // the reply becomes the list instead of being appended.
                        if (isRefresh || diaryLists == null){
                            diaryLists = diaryListBean.data;
                        }else {
                            diaryLists.addAll(diaryListBean.data);
                        }
                        diaryInfoAdapter.setDiaryLists(diaryLists);
                    }else {
                        if (!isRefresh){
                            showToast(mContext.getString(R.string.refresh_bottom_toast));
                        }
                    }
                }else {
                    showErrorView();
                    if (!isRefresh){
                        page-=1;
                    }
                }
            }
        },page,10);
    }
    private void showSuccessView(){
        diaryView.setVisibility(View.VISIBLE);
        diaryErrorView.setVisibility(View.GONE);
    }

    private void showErrorView(){
        diaryErrorView.setVisibility(View.VISIBLE);
        diaryView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back){
            finish();
        }
    }
}
