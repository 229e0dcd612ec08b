/*
 * Shows a single article fetched by the id passed in the intent, and lets the viewer like it, open
 * its comments and, when it is their own, edit it, delete it or switch who can see it. onCreate
 * reads the intent extras and binds the views. getInfoArticle then posts the request and fills the
 * screen, and stores articleInfo, likeNum, isLike and visition for the click handlers to read and
 * change later. The article is fetched again on every onResume, and again after a comment is sent.
 * EventBus subscribers registered in onCreate keep the comment and reply counts in the open
 * CommentsListPop current until onDestroy unregisters them.
 */
package com.dalladex.ningguang.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.bean.ArticleInfoBean;
import com.dalladex.ningguang.bean.CommentsReplyDetail;
import com.dalladex.ningguang.dialog.CommentsListPop;
import com.dalladex.ningguang.event.CommentEditEvent;
import com.dalladex.ningguang.event.DelReplyItemEvent;
import com.dalladex.ningguang.event.GetCommentNumEvent;
import com.dalladex.ningguang.event.GetReplyNumEvent;
import com.dalladex.ningguang.event.MineItemIsDelete;
import com.dalladex.ningguang.event.ZhiheItemRefreshEvent;
import com.dalladex.ningguang.writeDiary.activity.WriteDiaryActivity;
import com.dalladex.ningguang.put_out.activity.PutZhitiaoActivity;
import com.dalladex.ningguang.put_out.tool.Tools;
import com.dalladex.ningguang.tools.BitmapUtil;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.utils.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every view click registered with this in initView is routed through onClick. Network callbacks
 * update both the views and the shared fields.
 */
public class InfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "InfoActivity";
    private LinearLayout infoBack;
    /**
     * Stays null until the first response that carries data arrives; alertCommentsPop and
     * toggleLike return early while it is null.
     */
    private ArticleInfoBean.DataBean articleInfo;
    private TextView infoDiaryTimes;
    private ImageView infoDiaryWeather;
    private ImageView infoDiaryMood;
    private LinearLayout infoDiaryTitle;
    private LinearLayout infoComment;
    private TextView infoDiaryContent;
    private TextView infoDiaryData;
    private Banner infoDiaryImgs;
    private int articleId;
    private TextView infoHeartNum;
    private TextView infoCommentNum;
    private TextView commentMore;
    private LinearLayout report;
    private LinearLayout getPic;
    /**
     * Like count shown next to the heart. toggleLike changes it locally instead of waiting for the
     * server.
     */
    private Integer likeNum;
    /**
     * 1 when the current user has liked the article, 0 otherwise; loaded from the server and
     * flipped by toggleLike.
     */
    private int isLike;
    private ImageView detailLock;
    /**
     * Visibility code: 1 shows the unlock icon and 2 shows the lock icon. The visibility switch in
     * showMorePop flips it between those two values.
     */
    private int visition;
    private ImageView infoHeart;
    private LinearLayout infoHeartClick;
    private TextView infoSetMargin;
    private boolean isDelArticle;
    private int type;
    private RelativeLayout layoutShowBottom;
    private ScrollView scrollView;
    private LinearLayout showOtherLayout;
    private ImageView detailAvatar;
    private TextView detaileNickname;
    private TextView detailSign;
    private LinearLayout detailMore;
    /**
     * List position supplied by the opening screen; it is only sent back inside MineItemIsDelete
     * after a successful delete.
     */
    private int position;
    private boolean isDelReply = false;
    /**
     * Created anew on each comment tap and kept here so the EventBus handlers can update its
     * titles.
     */
    private CommentsListPop commentsListPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is set before the layout is inflated.
        FullScreenUtil.getInstance().fullScreen(this, true);
        setContentView(R.layout.activity_info);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // Missing extras fall back to 0 or false, so a missing article_id requests article 0.
        articleId = intent.getIntExtra("article_id",0);
        isDelArticle = intent.getBooleanExtra("isDelete",false);
        type = intent.getIntExtra("type",0);
        position = intent.getIntExtra("position",0);
        initView();
        // When the caller marks the article as deleted, no request is sent; the user gets a toast
        // and the screen closes at once.
        if (isDelArticle == false){
            getInfoArticle();
        }else {
            Toast.makeText(mContext, "该用户已经删除了这条内容", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    private void initView() {
        infoBack = findViewById(R.id.info_back);
        infoDiaryTitle = findViewById(R.id.info_diary_title);
        infoDiaryTimes = findViewById(R.id.info_diary_times);
        infoDiaryWeather = findViewById(R.id.info_diary_weather);
        infoDiaryMood = findViewById(R.id.info_diary_mood);
        infoDiaryContent = findViewById(R.id.info_diary_content);
        infoDiaryData = findViewById(R.id.info_diary_data);
        infoDiaryImgs = findViewById(R.id.info_diary_imgs);
        infoHeart = findViewById(R.id.info_heart);
        infoHeartNum = findViewById(R.id.info_heart_num);
        infoComment = findViewById(R.id.info_comment);
        infoCommentNum = findViewById(R.id.info_comment_num);
        commentMore = findViewById(R.id.comment_more);
        detailLock = findViewById(R.id.detail_lock);
        layoutShowBottom = findViewById(R.id.layout_show_bottom);
        scrollView = findViewById(R.id.scroll_view);
        showOtherLayout = findViewById(R.id.show_other_layout);
        detailAvatar = findViewById(R.id.detail_avatar);
        detaileNickname = findViewById(R.id.detaile_nickname);
        detailSign = findViewById(R.id.detail_sign);
        detailMore = findViewById(R.id.detail_more);
        infoSetMargin = findViewById(R.id.info_set_margin);
        infoHeartClick = findViewById(R.id.info_heart_click);

        infoHeartClick.setOnClickListener(this);
        detailMore.setOnClickListener(this);
        infoBack.setOnClickListener(this);
        infoComment.setOnClickListener(this);

        // The bottom bar appears after a downward scroll step of more than 15 px and hides after
        // an upward step of more than 15 px. Scrolling from 100 to 120 (a step of 20) shows it,
        // while 100 to 110 (a step of 10) changes nothing.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (oldScrollY<scrollY){
                    int scrollCurrentY = scrollY - oldScrollY;
                    if (scrollCurrentY>15){
                        layoutShowBottom.setVisibility(View.VISIBLE);
                    }
                }else if (oldScrollY>scrollY){
                    int scrollCurrentY = oldScrollY - scrollY;
                    if (scrollCurrentY>15){
                        layoutShowBottom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取日记详情
     */

    public void getInfoArticle() {
        // Token and user id are read at call time, so every reload uses the current session.
        String token = MyApplication.getInstance().getToken();
        int user_id = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post().url(Constants.GET_ARTICLE_INFO)
                .addParams("token", token)
                .addParams("user_id", user_id+"")
                .addParams("article_id",articleId+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            // Views are updated directly here, so this relies on the callback being delivered on
            // the main thread. A response without data, or one that comes after the screen is
            // gone, leaves every view as it was.
            @Override
            public void onResponse(String response, int id) {
                if (isDestroyed()) {
                    return;
                }
                // The raw response is mapped onto ArticleInfoBean by fastjson.
                ArticleInfoBean articleInfoBean = JSON.parseObject(response, ArticleInfoBean.class);
                if (articleInfoBean.getData() != null){
                    articleInfo = articleInfoBean.getData();

                    isLike = articleInfo.getIs_like();
                    // The header date is the formatted creation time, then two spaces, then the
                    // weekday worked out from the same timestamp.
                    String DiaryTime = StringUtils.subString(articleInfo.getCreatetime());
                    String time = StringUtils.formatTime(DiaryTime);
                    String week = StringUtils.getWeek(articleInfo.getCreatetime());
                    String dairyDate = time +"  "+ week;
                    infoDiaryTimes.setText(dairyDate);
                    infoDiaryContent.setText(StringUtils.changeCharacter(articleInfo.getContent()));
                    infoDiaryData.setText("· "+StringUtils.getZhiheInfoTime(articleInfo.getCreatetime())+" ·");
                    infoHeartNum.setText(String.valueOf(articleInfo.getLike_num()));
                    infoCommentNum.setText(String.valueOf(articleInfo.getComment_num()));
                    likeNum = articleInfo.getLike_num();
                    visition = articleInfo.getVisition();
                    int myUserId = MyApplication.getInstance().getMyUserId();
                    // The more button, which offers edit, delete and visibility options, is shown
                    // only when the article's owner is the current user.
                    if (articleInfo.getUser_id() == myUserId){
                        detailMore.setVisibility(View.VISIBLE);
                    }else {
                        detailMore.setVisibility(View.GONE);
                    }
                    // The owner sees the lock icon and no author card. Anyone else sees the
                    // author's avatar, nickname and signature instead.
                    if (articleInfo.getUser_id() == user_id){
                        detailLock.setVisibility(View.VISIBLE);
                        showOtherLayout.setVisibility(View.GONE);
                        // Visition values other than 1 or 2 leave the icon set in the layout
                        // unchanged.
                        if (articleInfo.getVisition() == 1){
                            detailLock.setImageResource(R.drawable.detial_icon_unlock);
                        }else if (articleInfo.getVisition() == 2){
                            detailLock.setImageResource(R.drawable.detial_icon_lock);
                        }
                    }else {
                        detailLock.setVisibility(View.GONE);
                        showOtherLayout.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(articleInfo.getAvatar()).into(detailAvatar);
                        detaileNickname.setText(articleInfo.getNickname());
                        detailSign.setText(articleInfo.getSignature());
                    }
                    if (isLike == 1){
                        infoHeart.setImageResource(R.drawable.icon_like_activated);
                    }else {
                        infoHeart.setImageResource(R.drawable.icon_like_inactivated);
                    }
                    // A first image entry equal to Constants.GET_IMG_URL followed by the literal
                    // "null " marks an article without pictures. In that case the banner is hidden
                    // and the spacer view takes its place. This check reads index 0, so the image
                    // list is expected to hold at least one entry.
                    if (articleInfo.getImages().get(0).equals(Constants.GET_IMG_URL+"null ")){
                        infoDiaryImgs.setVisibility(View.GONE);
                        infoSetMargin.setVisibility(View.VISIBLE);
                    }else {
                        infoDiaryImgs.setVisibility(View.VISIBLE);
                        infoSetMargin.setVisibility(View.GONE);
                        // Each image URL in the banner is loaded with Glide. The banner does not
                        // loop on its own and shows a circle indicator for the current page.
                        Banner mBanner =  infoDiaryImgs
                                .setAdapter(new BannerImageAdapter<String>(articleInfo.getImages()) {
                                    @Override
                                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                        Glide.with(holder.itemView)
                                                .load(data)
                                                .into(holder.imageView);
                                    }
                                });
                        mBanner.isAutoLoop(false);
                        mBanner.setIndicator(new CircleIndicator(mContext));
                        infoDiaryImgs
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(Object data, int position) {
                                        // A tap opens the photo viewer with the whole image list,
                                        // starting at the tapped index.
                                        Tools.startPhotoViewActivity(mContext,articleInfo.getImages(),position);
                                    }
                                });
                    }
                    // articleInfo must already be set here, because setWeaMood reads its icon
                    // codes.
                    setWeaMood(infoDiaryWeather,infoDiaryMood);
                    // Type 1 articles have no title row. Type 2 articles keep it, and type 2 is
                    // also the value that showMorePop sends to the diary editor.
                    if (articleInfo.getType() ==1 ){
                        infoDiaryTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取天气图片和心情图片
     */

    private void setWeaMood(ImageView weather, ImageView mood) {
        // Weather codes 1 to 6 and mood codes 1 to 6 each choose one mipmap icon. Any other code
        // leaves that ImageView as it was. The method is shared by the detail header and the
        // picture dialog, which pass in their own views.
        if (articleInfo.getWeather_icon() == 1){
            weather.setImageResource(R.mipmap.icon_fine);
        }else if (articleInfo.getWeather_icon() == 2){
            weather.setImageResource(R.mipmap.icon_yin);
        }else if (articleInfo.getWeather_icon() == 3){
            weather.setImageResource(R.mipmap.icon_rain);
        }else if (articleInfo.getWeather_icon() == 4){
            weather.setImageResource(R.mipmap.icon_wind);
        }else if (articleInfo.getWeather_icon() == 5){
            weather.setImageResource(R.mipmap.icon_snow);
        } else if (articleInfo.getWeather_icon() == 6){
            weather.setImageResource(R.mipmap.icon_wu);
        }

        if (articleInfo.getMood_icon() == 1){
            mood.setImageResource(R.mipmap.icon_calm);
        }else if (articleInfo.getMood_icon() == 2){
            mood.setImageResource(R.mipmap.icon_happy);
        }else if (articleInfo.getMood_icon() == 3){
            mood.setImageResource(R.mipmap.icon_excitement);
        }else if (articleInfo.getMood_icon() == 4){
            mood.setImageResource(R.mipmap.icon_satisfy);
        }else if (articleInfo.getMood_icon() == 5){
            mood.setImageResource(R.mipmap.icon_low);
        } else if (articleInfo.getMood_icon() == 6){
            mood.setImageResource(R.mipmap.icon_sad);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back closes the screen, the heart toggles the like, the comment
        // row opens the comment list, and the more button opens the owner menu.
        switch (v.getId()){
            case R.id.info_back:
                finish();
                break;
            case R.id.info_heart_click:
                toggleLike();
                break;
            case R.id.info_comment:
                alertCommentsPop();
                break;
            case R.id.detail_more:
                showMorePop();
                break;
        }
    }

    /**
     * 弹出评论列表
     */

    private void alertCommentsPop() {
        // Nothing to comment on until the article has loaded.
        if (articleInfo == null) {
            return;
        }
        // setComentsInfo passes the count from the last article load together with the article id;
        // what the pop does with them is up to CommentsListPop.
        commentsListPop = new CommentsListPop(mContext);
        commentsListPop.setComentsInfo(articleInfo.getComment_num(),articleId);
    }

    /**
     * 显示更多弹窗
     */

    private void showMorePop() {
        // Token and user id are captured when the menu opens and reused later by the delete and
        // visibility requests.
        String token = MyApplication.getInstance().getToken();
        int user_id = MyApplication.getInstance().getMyUserId();
        View view = View.inflate(mContext, R.layout.item_self_public_del, null);
        final PopupWindow mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Each lightoff when the menu is shown is paired with a lighton when it is dismissed,
        // whichever option closed it.
        mPopWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        lightoff();
        TextView seetingSelfPublic = view.findViewById(R.id.seeting_self_public);
        TextView del_article = view.findViewById(R.id.del_article);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView edit_article = view.findViewById(R.id.edit_article);
        // The label offers the opposite of the current state: with visition 1 it offers making the
        // article private, and otherwise it offers making it public.
        if (visition==1){
            seetingSelfPublic.setText("设置为仅自己可见");
        }else {
            seetingSelfPublic.setText("投递到纸盒（所有人可见）");
        }
        edit_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // Type 2 goes to WriteDiaryActivity with isEditDiary, and type 1 goes to
                // PutZhitiaoActivity with isEditZhitiao. For any other type the menu just closes.
                if (articleInfo.getType() == 2){
                    Intent intent = new Intent(mContext, WriteDiaryActivity.class);
                    intent.putExtra("article_id",articleId);
                    intent.putExtra("isEditDiary",true);
                    // The stored edit draft is cleared first and then refilled with this article's
                    // content, images, weather, mood and visibility, before the editor starts.
                    removeEditDiaryText();
                    saveEditDiaryText(articleInfo.getContent(),
                            articleInfo.getImages(),articleInfo.getWeather_icon(),
                            articleInfo.getMood_icon(),articleInfo.getVisition());
                    mContext.startActivity(intent);
                }else if (articleInfo.getType() == 1){
                    Intent intent = new Intent(mContext, PutZhitiaoActivity.class);
                    intent.putExtra("article_id",articleId);
                    intent.putExtra("isEditZhitiao",true);
                    // The note editor gets only content, images and visibility, because type 1
                    // articles carry no weather or mood.
                    removeEditZhitiaoText();
                    saveEditZhitiaoText(articleInfo.getContent(),
                            articleInfo.getImages(),articleInfo.getVisition());
                    mContext.startActivity(intent);

                }

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        /**
         * 删除日记
         */

        del_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    mPopWindow.dismiss();
                    // Deleting needs a second confirmation in a dialog. Its negative button only
                    // closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("确认删除？此操作不可逆");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OkHttpUtils.post()
                                    .url(Constants.DEL_ARTICLE)
                                    .addParams("token", token)
                                    .addParams("user_id", String.valueOf(user_id))
                                    .addParams("article_id", String.valueOf(articleId))
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            // A network failure is only logged; the screen stays
                                            // open and shows no message.
                                            Log.e("ContentValues", e + "错误");
                                        }
                                        // A reply whose code isn't 200 leaves the article in
                                        // place. The list position received in the intent goes
                                        // out with MineItemIsDelete so the opening list can drop
                                        // that row.
                                        @Override
                                        public void onResponse(String response, int id) {
                                            BaseBean bean = JSON.parseObject(response, BaseBean.class);
                                            if (bean == null || bean.code != 200) {
                                                Toast.makeText(mContext, R.string.delete_fails, Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                            EventBus.getDefault().post(new MineItemIsDelete(true,position));
                                            InfoActivity.this.finish();
                                        }
                                    });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
            }
        });

        /**
         * 切换可见范围
         */

        seetingSelfPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // visition is flipped before the request goes out: 1 becomes 2 and 2 becomes 1,
                // and the new value is what gets sent. Any other value is sent unchanged.
                if (visition == 1){
                    visition ++;
                }else if (visition == 2){
                    visition --;
                }
                OkHttpUtils.post()
                        .url(Constants.CHANGE_VISITION)
                        .addParams("token", token)
                        .addParams("user_id", String.valueOf(user_id))
                        .addParams("article_id", String.valueOf(articleId))
                        .addParams("visition", visition+"")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("ContentValues", e + "错误");
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                // A refused change reloads the article, which restores visition.
                                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                                if (bean == null || bean.code != 200) {
                                    Toast.makeText(mContext, "设置失败", Toast.LENGTH_SHORT).show();
                                    getInfoArticle();
                                    return;
                                }
                                Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
                                // On success the menu label and the lock icon are set from the new
                                // visition, using the same mapping as the article load.
                                if (visition == 1){
                                    seetingSelfPublic.setText("设置为仅自己可见");
                                    detailLock.setImageResource(R.drawable.detial_icon_unlock);
                                }else {
                                    seetingSelfPublic.setText("投递到纸盒（所有人可见）");
                                    detailLock.setImageResource(R.drawable.detial_icon_lock);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 生成图片的弹出框
     */

    private void getPic() {
        // Builds a card from the loaded article: avatar, nickname, formatted date, content,
        // creation time and every image stacked vertically. Saving draws the card's ScrollView
        // into a bitmap and stores it in the gallery. articleInfo must already be loaded, because
        // it is read without a null check.
        View view = View.inflate(mContext, R.layout.drow_pic, null);
        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        ImageView canvas_avavar = view.findViewById(R.id.canvas_avavar);
        TextView canvas_nickname = view.findViewById(R.id.canvas_nickname);
        TextView canvas_diary_data = view.findViewById(R.id.canvas_diary_data);
        ImageView canvas_weather = view.findViewById(R.id.canvas_weather);
        ImageView canvas_mood = view.findViewById(R.id.canvas_mood);
        TextView canvas_content = view.findViewById(R.id.canvas_content);
        TextView canvas_data = view.findViewById(R.id.canvas_data);
        LinearLayout diary_mood = view.findViewById(R.id.diary_mood);
        LinearLayout canvas_images = view.findViewById(R.id.canvas_images);
        View dairy_line = view.findViewById(R.id.dairy_line);
        ScrollView canvas_scrollview = view.findViewById(R.id.canvas_scrollview);
        TextView save_pic = view.findViewById(R.id.btn_save_pic);
        TextView cancle_pic = view.findViewById(R.id.btn_cancle_pic);
        Glide.with(mContext).load(articleInfo.getAvatar()).into(canvas_avavar);
        canvas_nickname.setText(articleInfo.getNickname());
        String formatTime = StringUtils.subString(articleInfo.getCreatetime());
        String timeItem = StringUtils.formatTime(formatTime);
        canvas_diary_data.setText(timeItem);
        canvas_content.setText(articleInfo.getContent());
        canvas_data.setText(articleInfo.getCreatetime());
        // Type 1 cards hide the mood row and its divider line, while other types fill in the
        // weather and mood icons. In both cases the image container is emptied before images are
        // added.
        if (articleInfo.getType() == 1){
            diary_mood.setVisibility(View.GONE);
            dairy_line.setVisibility(View.GONE);
            canvas_images.removeAllViews();
        }else {
            setWeaMood(canvas_weather,canvas_mood);
            canvas_images.removeAllViews();
        }

        // Each image gets its own ImageView with a 15 px top margin and a maximum size of 900 by
        // 1500 px. adjustViewBounds keeps the image's aspect ratio within those limits.
        for (int i=0;i < articleInfo.getImages().size();i++){
            ImageView picView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,15,0,0);
            picView.setLayoutParams(params);
            picView.setMaxHeight(1500);
            picView.setMaxWidth(900);
            picView.setAdjustViewBounds(true);
            Glide.with(mContext).load(articleInfo.getImages().get(i)).into(picView);
            canvas_images.addView(picView);
        }
        dialog.show();
        // The dialog window is sized to 1000 px wide with wrap-content height once it is showing.
        dialog.getWindow().setLayout(1000,ViewGroup.LayoutParams.WRAP_CONTENT);
        save_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole scroll content is captured, not just the part visible on screen, so
                // long articles become one tall image.
                Bitmap bitmap = BitmapUtil.getBitmapByView(canvas_scrollview);
                BitmapUtil.saveImage2Gallery(mContext,bitmap);
                dialog.dismiss();
            }
        });
        cancle_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 分享弹出框
     */

    private void sharePop() {
        // Bottom menu with two options: make a picture of the article or report it.
        View view = View.inflate(mContext, R.layout.info_share_pop, null);
        final PopupWindow mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        report = view.findViewById(R.id.report);
        getPic = view.findViewById(R.id.get_pic);
        getPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // getPic opens its dialog before this menu is dismissed.
               getPic();
               mPopWindow.dismiss();
            }
        });
        report.setOnClickListener(this);
        lightoff();
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });

        // Reporting opens ReportActivity with the article id and then closes the menu.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToWithParams(ReportActivity.class,articleId);
                mPopWindow.dismiss();
            }
        });
    }


    /**
     * 点赞
     */

    private void toggleLike(){
        // Optimistic toggle: the count and heart change at once and the same endpoint is called
        // for both like and unlike. With isLike 1 and likeNum 3 the count shows 2; with isLike 0
        // and likeNum 3 it shows 4. likeNum is only set once the article has loaded, so a tap
        // before that does nothing.
        if (articleInfo == null) {
            return;
        }
        if (isLike == 1){
            // With isLike 1 and likeNum 0, the count and heart stay as they are and no request is
            // sent, but isLike still becomes 0. The next tap will therefore count up.
            if (likeNum > 0){
                likeNum--;
                infoHeartNum.setText(String.valueOf(likeNum));
                infoHeart.setImageResource(R.drawable.icon_like_inactivated);
                zhiheLike(articleId);
            }
            isLike = 0;
        }else {
            likeNum++;
            infoHeartNum.setText(String.valueOf(likeNum));
            infoHeart.setImageResource(R.drawable.icon_like_activated);
            zhiheLike(articleId);
            isLike = 1;
        }
    }

    /**
     * 提交点赞信息
     */

    public static void zhiheLike(final Integer article_id) {
        // The request is sent with the current token and user, and the article id goes in as
        // list_id. The response body is not inspected, and errors are dropped silently.
        String token = MyApplication.getInstance().getToken();
        final Integer user_id = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post().url(Constants.ITEM_RECOMMENT_LIKE)
                .addParams("token",token)
                .addParams("user_id", String.valueOf(user_id))
                .addParams("list_id", String.valueOf(article_id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any response, success or not, posts ZhiheItemRefreshEvent with the
                        // article id so that other screens listening for it can refresh that item.
                        EventBus.getDefault().post(new ZhiheItemRefreshEvent(true,article_id));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The article is reloaded every time the screen returns to the foreground, so edits made
        // in WriteDiaryActivity or PutZhitiaoActivity appear when the user comes back.
        getInfoArticle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageIsRefresh(CommentEditEvent event){
        // After a comment is sent, the whole article is reloaded so the comment count beside the
        // icon is current again.
        if (event.isSendComment()){
            getInfoArticle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageIsDelReply(DelReplyItemEvent event){
        if(event.isDelReply){
            // Passes the comment id and removed position to the pop created by the last comment
            // tap.
            commentsListPop.update(event.commentId,event.delPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetReplyNum(GetReplyNumEvent event){
        // The reply count is fetched again from the server rather than worked out locally.
        setReplyNum(event.commentId);
    }

    /**
     * Requests the reply list for one comment and writes its reply_num into the reply title as "回复
     * (n)". The title is updated only while the pop's replyPopTitle view exists.
     */
    private void setReplyNum(final int commentId) {
        String token = MyApplication.getInstance().getToken();
        int user_id = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post().url(Constants.GET_COMMENT_REPLY_LISTS)
                .addParams("comment_id", String.valueOf(commentId))
                .addParams("user_id",user_id+"")
                .addParams("token",token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                CommentsReplyDetail  commentsReplyDetail = JSON.parseObject(response).toJavaObject(CommentsReplyDetail.class);
                if (commentsListPop.replyPopTitle != null){
                    commentsListPop.replyPopTitle.setText("回复 ("+commentsReplyDetail.getData().getReply_num()+")");
                }
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetCommentNum(GetCommentNumEvent event){
        setCommentNum(event.articleId);
    }

    /**
     * Sends the same article-info request as getInfoArticle but updates only the pop's comment
     * title, as "共鸣 (n)". The articleId parameter comes from the event and hides the field of the
     * same name.
     */
    private void setCommentNum(int articleId) {
        String token = MyApplication.getInstance().getToken();
        int user_id = MyApplication.getInstance().getMyUserId();
        OkHttpUtils.post().url(Constants.GET_ARTICLE_INFO)
                .addParams("token", token)
                .addParams("user_id", user_id+"")
                .addParams("article_id",articleId+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                ArticleInfoBean articleInfoBean = JSON.parseObject(response, ArticleInfoBean.class);
                if (articleInfoBean.getData() != null){
                    // Nothing else on the screen changes here; the count beside the comment icon
                    // is refreshed only by a full reload.
                    commentsListPop.commentsPopTitle.setText("共鸣 ("+articleInfoBean.getData().getComment_num()+")");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

}
