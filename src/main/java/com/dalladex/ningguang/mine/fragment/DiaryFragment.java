/*
 * Shows the signed-in user's articles, diary entries or a third list type in a one-column paged
 * list with pull-to-refresh and load-more. The fragment arguments pick the endpoint in initView,
 * and initData loads the first page when the user id is positive. The refresh and load-more
 * listeners move the page counter and call one loader, which replaces or extends the shared
 * diaryLists and hands it to DiaryAdapter. Row removal arrives as an EventBus event carrying a
 * list position, so the fragment stays registered from onCreate until onDestroy.
 */
package com.dalladex.ningguang.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseFragment;
import com.dalladex.ningguang.event.MineItemIsDelete;
import com.dalladex.ningguang.mine.adapter.DiaryAdapter;
import com.dalladex.ningguang.diary.bean.DiaryListBean;
import com.dalladex.ningguang.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the paging state in page and pagesize and the current list in diaryLists, which the loader
 * and remove both change in place.
 */
public class DiaryFragment extends BaseFragment {
    private static final  String TAG = "DiaryFragment";

    private RecyclerView mine_diary_list;
    private GridLayoutManager manager;
    private DiaryAdapter diaryAdapter;
    private List<DiaryListBean.DataBean> diaryLists;

    private LinearLayout mine_content_none;
    private SmartRefreshLayout mine_refreshLayout;

    private MainActivity mActivity;
    private Bundle bundle;
    private int selectType;
    /**
     * The page number sent with each request. Load-more raises it before the call and the loader
     * lowers it again when the call fails or returns nothing.
     */
    private Integer page = 1;
    private Integer pagesize = 10;

    /**
     * This default stays in effect when there are no arguments or selectType is not 0, 1 or 2.
     */
    private String currentHttp = Constants.GET_MINE_ARTICLES;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering the same subscriber twice makes EventBus throw, so the check guards against
        // a repeat onCreate call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册eventBus
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.user_diary_fragment, null);
        mine_diary_list = view.findViewById(R.id.mine_diary_lists);
        mine_refreshLayout = view.findViewById(R.id.mine_refreshLayout);
        // A span count of 1 makes the grid behave as a single vertical column.
        manager = new GridLayoutManager(mContext, 1);
        mine_content_none = view.findViewById(R.id.mine_content_none);
        mine_diary_list.setLayoutManager(manager);

        // The type is reset before reading the arguments, so a missing bundle falls back to type
        // 0.
        bundle = null;
        selectType = 0;//0 是mine文章  1 是mine日记
        bundle = getArguments();
        if(bundle != null) {
            selectType = bundle.getInt("selectType",0);
            if(selectType == 0) {
                currentHttp = Constants.GET_MINE_ARTICLES;//获取mine文章
            } else if(selectType == 1) {
                currentHttp = Constants.GET_DIARY_LISTS; //获取日记列表
            } else if(selectType == 2) {
                currentHttp = Constants.GET_ZHITIAO_LISTS;
            }
        }
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Loading is skipped for a user id of zero or below, which leaves the list empty until a
        // refresh.
        Integer userId = Integer.valueOf(MyApplication.getInstance().getMyUserId());
        if(userId > 0) {
            getMineDiaryLists(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        diaryAdapter = new DiaryAdapter(mContext);
        // mActivity was set in onAttach, which runs earlier in the fragment lifecycle.
        // mine_diary_list must already be set by initView.
        diaryAdapter.setActivity(mActivity);
        mine_diary_list.setAdapter(diaryAdapter);

        //刷新
        mine_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so the loader's refresh branch replaces the
                // whole list.
                page = 1;
                getMineDiaryLists(true);//获取日记列表
            }
        });

        //加载更多
        mine_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, page becomes 3 before the request. An
                // error or empty reply puts it back to 2, so the next attempt asks for page 3
                // again.
                page++;
                getMineDiaryLists(false);//获取日记列表
            }
        });


    }

    /**
     * 获取日记列表
     */
    private void getMineDiaryLists(final boolean isRefresh) {
        String token = MyApplication.getInstance().getToken();
        Integer userId = MyApplication.getInstance().getMyUserId();
        // other_id and user_id both carry the current user's id.
        Integer otherId = MyApplication.getInstance().getMyUserId();
        OkHttpUtils
                .post()
                .url(currentHttp)
                .addParams("token", token)
                .addParams("other_id", String.valueOf(otherId))
                .addParams("page", page + "")
                .addParams("pagesize", String.valueOf(pagesize))
                .addParams("user_id", String.valueOf(userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(isRefresh) {
                            mine_refreshLayout.finishRefresh(true);
                        } else {
                            mine_refreshLayout.finishLoadMore(true);
                            // Only load-more rolls the page back, because a refresh already used
                            // page 1.
                            page--;
                        }
                        showToast("获取日记列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(isRefresh) {
                            mine_refreshLayout.finishRefresh(true);
                        } else {
                            mine_refreshLayout.finishLoadMore(true);
                        }
                        // The reply is parsed as DiaryListBean for all three endpoints, and its
                        // data field is taken as the rows.
                        DiaryListBean diaryListBean = JSON.parseObject(response, DiaryListBean.class);
                        List<DiaryListBean.DataBean> list = diaryListBean.getData();
                        if(list != null && list.size() > 0) {
                            // A non-empty page turns load-more back on in case it was disabled.
                            mine_refreshLayout.setEnableLoadMore(true);
                            mine_content_none.setVisibility(View.GONE);
                            // A refresh replaces the list with the new page. Load-more appends to
                            // the list kept from an earlier page.
                            if(isRefresh || diaryLists == null) {
                                diaryLists = list;
                            } else {
                                diaryLists.addAll(list);
                            }
                            diaryAdapter.setDiaryLists(diaryLists);
                            diaryAdapter.notifyDataSetChanged();
                        } else {
                            // An empty refresh clears the list and shows the placeholder; an empty
                            // load-more keeps the list and the load-more setting as they are.
                            if(isRefresh) {
                                mine_content_none.setVisibility(View.VISIBLE);
                                if(diaryLists != null) {
                                    diaryLists.clear();
                                    diaryAdapter.notifyDataSetChanged();
                                }
                            } else {
                                page--;
                                showToast("没有更多内容了哦");
                            }
                        }
                    }
                });
    }


    /**
     * The cast requires the host to be MainActivity; any other activity raises ClassCastException
     * here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
    }

    /**
     * 删除列表条目
     */
    public void remove(int position) {
        // notifyItemRemoved animates the removal, but the rows after it keep their old positions
        // until they are rebound.
        diaryLists.remove(position);
        diaryAdapter.notifyItemRemoved(position);
        //删除item后，position之后item的位置信息没有更新
        //所以要更新position以及之后的目标位置
        if (position != diaryLists.size()) { // 如果移除的是最后一个，忽略
            diaryAdapter.notifyItemRangeChanged(position, diaryLists.size() - position);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate and stops the bus from
        // delivering events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解绑eventBus
        }
    }

    /**
     * The event is delivered on the main thread because remove changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MineItemIsDelete event) {
        // Events with isDelete false are ignored.
        boolean isDelete = event.isDelete;
        if(isDelete) {
            // app/InfoActivity posts this list's row position in the id slot
            int position = event.deleteDiaryID;
            remove(position);
        }
    }


}
