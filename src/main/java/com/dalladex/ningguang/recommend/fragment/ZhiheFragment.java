/*
 * Shows a single-column, paged list of recommended articles with pull-to-refresh and load-more,
 * and keeps one row's like state and counts in step with events. initView and onViewCreated build
 * the list, adapter and listeners, and initData requests the first page. Each request posts token,
 * user id, page and page size. Its callback closes the matching indicator, then either replaces
 * the list on refresh or appends to it on load-more. When the adapter listener reports a row, its
 * views are recorded; a later ZhiheItemRefreshEvent re-fetches one article and writes into those
 * views. The fragment registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.dalladex.ningguang.recommend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseFragment;
import com.dalladex.ningguang.bean.ArticleInfoBean;
import com.dalladex.ningguang.event.ZhiheItemRefreshEvent;
import com.dalladex.ningguang.recommend.adapter.ZhiheAdapter;
import com.dalladex.ningguang.recommend.bean.ZhiheListData;
import com.dalladex.ningguang.tools.GoTopScrollView;
import com.dalladex.ningguang.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhiheFragment extends BaseFragment {
    private static final String TAG = "ZhiheFrafment";
    /**
     * Page to request: starts at 1, is reset to 1 on refresh, and is raised by load-more.
     */
    private Integer page = 1;
    /**
     * Items per request, sent as pagesize.
     */
    private Integer pagesize = 10;
    private SmartRefreshLayout refreshLayout;
    /**
     * Rows handed to the adapter. A refresh replaces this reference with the response's list, and
     * load-more appends to whatever list it currently holds.
     */
    private List<ZhiheListData.DataBean> zhiheList = new ArrayList<>();
    private RecyclerView zhiheView;
    private ZhiheAdapter zhiheAdapter;
    private ImageButton btn_top;
    private LinearLayout recommend_view;
    private GoTopScrollView wallet_GoTopScrollView;
    /**
     * Position of the row last reported by the adapter listener.
     */
    private int itemPosition;
    /**
     * These three views belong to the row last reported by the adapter listener; updateItemUi
     * writes into them.
     */
    private ImageView callBackZhiheLike;
    private TextView callBackZhiheLikeNUm;
    private TextView callBackZhiheCommentNum;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_zhihe, null);
        btn_top = view.findViewById(R.id.btn_top);
        zhiheView = view.findViewById(R.id.zhihe_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recommend_view = view.findViewById(R.id.recommend_view);
        wallet_GoTopScrollView = view.findViewById(R.id.wallet_goTopScrollView);
        // A span count of 1 gives a plain one-column list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        zhiheView.setLayoutManager(manager);
        return view;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a repeated onCreate on this instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 设置滑动监听
     */
    private void initListener() {
        wallet_GoTopScrollView.setScrollListener(btn_top);
    }

    @Override
    public void initData() {
        super.initData();
        // The first load runs as a refresh with page still at 1.
        getRecommendList(true);
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();

        // The adapter starts empty and receives rows only after the first successful response.
        zhiheAdapter = new ZhiheAdapter(mContext);
        zhiheView.setAdapter(zhiheAdapter);
        zhiheAdapter.setmItemOnClickListener(new ZhiheAdapter.ZhiheListener() {
            @Override
            public void zhiheListener(View v, int position) {
                callBackZhiheLike = v.findViewById(R.id.zhihe_like);
                callBackZhiheLikeNUm = v.findViewById(R.id.zhihe_like_num);
                callBackZhiheCommentNum = v.findViewById(R.id.zhihe_comment_num);

                itemPosition = position;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the list rather than extend it.
                page = 1;
                getRecommendList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( RefreshLayout refreshLayout) {
                // page is advanced before the request is sent. It is stepped back if the request
                // fails, and stays advanced if it returns nothing.
                page++;
                getRecommendList(false);
            }
        });

    }

    /**
     * isRefresh decides which indicator is closed and whether rows replace or extend the list. For
     * example, after the first load page is 1; load-more raises it to 2 and requests page 2. An
     * error sets it back to 1, while an empty reply leaves it at 2, so the next load-more asks for
     * page 3.
     */
    private void getRecommendList(final boolean isRefresh) {

        String token = MyApplication.getInstance().getToken();
        Integer userId = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post().url(Constants.RECOMMEND)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(userId))
                .addParams("page", "" + page)
                .addParams("pagesize", String.valueOf(pagesize))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Error and success both close whichever indicator started this request,
                        // refresh or load-more. An error reports it as failed.
                        if (isRefresh) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            // Restoring the value means the next load-more asks for the same page
                            // number again.
                            page--;
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator is closed as successful before parsing, so it stops even
                        // when the reply holds no rows.
                        if (isRefresh) {
                            refreshLayout.finishRefresh(true);
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }
                        ZhiheListData zhiheRequest = JSON.parseObject(response, ZhiheListData.class);
                        List<ZhiheListData.DataBean> list = zhiheRequest.getData();
                        // Null or empty data leaves both the list and the adapter untouched; only
                        // a message is shown.
                        if (list != null && list.size() > 0) {
                            if (isRefresh) {
                                // After this assignment, later load-more appends go into the list
                                // object that came from this response.
                                zhiheList = list;
                            } else {
                                zhiheList.addAll(list);
                            }

                            zhiheAdapter.setZhiheList(zhiheList);
                            zhiheAdapter.notifyDataSetChanged();
                        } else {
                            if (isRefresh) {
                                // A refresh with no rows shows a "nothing yet" message; load-more
                                // with no rows shows a "no more content" message.
                                showToast("暂时加载无内容哦");

                            } else {
                                showToast("没有更多内容了哦");
                            }

                        }
                    }
                });
    }

    /**
     * MAIN mode runs the handler on the UI thread, so it may touch views directly; events with
     * isChangeItem false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageLikeStatusEvent(ZhiheItemRefreshEvent event) {
        if (event.isChangeItem) {
            updateItemUi(event.zhiheArticleId);
        }
    }

    /**
     * Fetches the current info for article_id and applies it to the row recorded by the adapter
     * listener; the row is not looked up from article_id. An is_like of 1 shows the activated
     * icon, and any other value shows the inactivated one.
     */
    private void updateItemUi(int article_id) {
        String token = MyApplication.getInstance().getToken();
        int userId = MyApplication.getInstance().getMyUserId();

        OkHttpUtils.post().url(Constants.GET_ARTICLE_INFO)
                .addParams("token", token)
                .addParams("user_id", "" + userId)
                .addParams("article_id", "" + article_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ArticleInfoBean articleInfoBean = JSON.parseObject(response, ArticleInfoBean.class);
                // When data is null, the recorded row keeps its old icon and counts.
                if (articleInfoBean.getData() != null) {
                    if (articleInfoBean.getData().getIs_like() == 1) {
                        callBackZhiheLike.setImageResource(R.drawable.icon_like_activated);

                    } else {
                        callBackZhiheLike.setImageResource(R.drawable.icon_like_inactivated);

                    }
                    callBackZhiheCommentNum.setText(String.valueOf(articleInfoBean.getData().getComment_num()));
                    callBackZhiheLikeNUm.setText(String.valueOf(articleInfoBean.getData().getLike_num()));
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard stops unregister from running for an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
