/*
 * Provides the screen for writing a short post of text plus up to three images, either as a new
 * post or as an edit of an existing article chosen by the "article_id" extra. onCreate asks the
 * server for a form token, restores any saved text, images and visibility from SharedPreferences
 * in initView, and then binds the image strip adapter to that restored list. A text watcher sets
 * isFinish, and isFinish gates publishing, saving and the back-dialog actions. Publishing uploads
 * images to Qiniu under generated keys and posts the comma-joined URLs; both publish and edit open
 * MainActivity in a cleared task on success.
 */
package com.dalladex.ningguang.put_out.activity;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.util.Auth;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.app.activity.MyApplication;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.app.bean.BaseBean;
import com.dalladex.ningguang.writeDiary.tool.GlideEngine;
import com.dalladex.ningguang.put_out.adapter.SelectPlotAdapter;
import com.dalladex.ningguang.put_out.bean.FromVerifyDataBean;
import com.dalladex.ningguang.put_out.tool.QiniuUploadManager;
import com.dalladex.ningguang.put_out.tool.Tools;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

/**
 * Serves as its own click listener for the toolbar views, so onClick dispatches on view id.
 */
public class PutZhitiaoActivity extends BaseActivity implements View.OnClickListener {


    private ImageView putZhiTiaosubmit;
    private EditText zhitiao_content;
    private RecyclerView zhitiao_img_view;
    private SelectPlotAdapter adapter;
    private ImageView put_zhitiao_back;
    private LinearLayout put_zhitiao_select_status;
    /**
     * Created lazily by singleUpload; param holds the most recent upload request, and callers read
     * its key straight after each singleUpload call.
     */
    private QiniuUploadManager manager;
    private QiniuUploadManager.QiniuUploadFile param;
    /**
     * Last Qiniu upload token, separate from the user session token that onClick reads into a
     * local of the same name.
     */
    private String token;
    /**
     * Image entries in display order, shared with the adapter: local paths for new picks, or
     * strings restored from preferences; the picker is offered only the free slots, so it stays at
     * three or fewer.
     */
    private ArrayList<String> allSelectList = new ArrayList<>();
    /**
     * Rebuilt from allSelectList each time an image is tapped, because the preview API takes
     * LocalMedia objects.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String accessKey = "YOUR_QINIU_ACCESS_KEY";
    private String secretKey = "YOUR_QINIU_SECRET_KEY";
    /**
     * Bucket name signed into each upload token alongside the object key.
     */
    private String bucket = "maoxiantuan";
    /**
     * upImages is the value sent as the images field: comma-joined URLs, or the literal "null"
     * when there are no images.
     */
    private String upimage, upImages, imageDouble, imageThird;

    private TextView put_zhitiao_content_total;
    private TextView put_status_text, put_zhitiao_status, put_cancle;
    private ImageView put_status_icon;

    private int visition = 2;//两代表仅自己可见，1代表公开可见
    private ImageView put_save_text;
    /**
     * True only while the text box holds non-blank text; submit and both save paths do nothing
     * while it is false.
     */
    private boolean isFinish = false;
    /**
     * Stays null until the getFromVerifyToken response arrives; submitZhitiao refuses to post
     * without it.
     */
    private String from_token;
    private String sharedContent;//草稿箱中分享的内容
    /**
     * Images restored from preferences, compared with allSelectList at publish time to decide
     * whether the saved draft is cleared.
     */
    private ArrayList<String> sharedImages = new ArrayList<>();
    /**
     * Points at whichever preferences file initView chose; keys read are "zhitiaoContent", "size",
     * "type<i>" and "visition".
     */
    private SharedPreferences sp;
    private String savePublishZhitiao = "zhitiaoData";//新发布的文章保存
    private String saveEditZhitiao = "editZhitiaoData";//修改文章的保存
    private int articleId;
    private boolean isEditZhitiao = false;
    private boolean isDraft = false;
    private RelativeLayout put_zhitiao_close_keyboard;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.put_zhitiao);
        //根布局
        rootView = this.getWindow().getDecorView();
        //权限申请
        Tools.requestPermissions(this);
        Intent intent = getIntent();
        // Defaults to 0 when no article id is passed, as in the new-post case.
        articleId = intent.getIntExtra("article_id",0);
        isEditZhitiao = intent.getBooleanExtra("isEditZhitiao",false);
        // Started before the views are built so the token can arrive before the user taps publish.
        getFromVerifyToken();
        initView();
        // Must follow initView, which fills allSelectList from preferences; the adapter then shows
        // those restored images.
        initAdapter();
    }

    private void initAdapter() {
        // The 3 matches the three-image limit used by add() and saveImages.
        adapter = new SelectPlotAdapter(mContext, 3);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zhitiao_img_view.setLayoutManager(manager);
        adapter.setImageList(allSelectList);
        zhitiao_img_view.setAdapter(adapter);
        adapter.setListener(new SelectPlotAdapter.CallbackListener() {
            @Override

            public void add() {
                // Free slots left, e.g. one image already chosen gives the gallery a limit of 2.
                int num = 3 - allSelectList.size();
                Tools.openGallery(PutZhitiaoActivity.this, num);
            }

            @Override
            public void delete(int position) {
                // position indexes allSelectList directly; removal shifts later images down, and
                // setImageList redraws the strip.
                allSelectList.remove(position);
                adapter.setImageList(allSelectList);
            }

            @Override
            public void item(int position, List<String> mList) {
                selectList.clear();
                for (int i = 0; i < allSelectList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(allSelectList.get(i));
                    selectList.add(localMedia);
                }
                PictureSelector.create(PutZhitiaoActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)//预览图片长按是否可以下载
                        .isCompress(true)//开启压缩
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
    }

    private void initView() {
        putZhiTiaosubmit = findViewById(R.id.put_zhitiao_submit);
        put_zhitiao_back = findViewById(R.id.put_zhitiao_back);
        zhitiao_content = findViewById(R.id.zhitiao_content);
        zhitiao_img_view = findViewById(R.id.zhitiao_img_view);
        put_zhitiao_select_status = findViewById(R.id.put_zhitiao_select_status);
        put_status_text = findViewById(R.id.put_status_text);
        put_status_icon = findViewById(R.id.put_status_icon);
        put_save_text = findViewById(R.id.put_save_text);
        put_zhitiao_content_total = findViewById(R.id.put_zhitiao_content_total);
        put_zhitiao_close_keyboard = findViewById(R.id.put_zhitiao_close_keyboard);
        put_save_text.setOnClickListener(this);
        put_zhitiao_back.setOnClickListener(this);
        putZhiTiaosubmit.setOnClickListener(this);
        put_zhitiao_select_status.setOnClickListener(this);
        put_zhitiao_close_keyboard.setOnClickListener(this);
        //不是修改，就用显示保存的新发布的直道内容和图片
        if (!isEditZhitiao) {
            sp = getSharedPreferences(savePublishZhitiao, MODE_PRIVATE);
            showSharedPrefsZhitiaoImgs();
        }
        //否则就是编辑，用显示之前保存的编辑文章的内容和图片
        else {
            // Per-article file name, e.g. article 42 reads "editDraftZhitiaoData42"; its "isDraft"
            // flag shows a draft was saved for this article.
            sp = getSharedPreferences("editDraftZhitiaoData" + articleId, MODE_PRIVATE);
            if (sp.getBoolean("isDraft", false)) {
                showSharedPrefsZhitiaoImgs();
            } else {
                // Otherwise falls back to the shared edit file, and its images are restored only
                // when entry "type0" differs from GET_IMG_URL + "null ".
                sp = getSharedPreferences(saveEditZhitiao, MODE_PRIVATE);
                //如果以前存过修改过的文章
                if (!sp.getString("type0", null).equals(Constants.GET_IMG_URL + "null ")) {
                    showSharedPrefsZhitiaoImgs();
                }
            }

        }

        // Content comes from whichever file was selected above; with nothing stored it is "".
        zhitiao_content.setText(sp.getString("zhitiaoContent", ""));
        sharedContent = sp.getString("zhitiaoContent", "");
        // Counter text, e.g. 25 restored characters shows "25/1000".
        put_zhitiao_content_total.setText(sp.getString("zhitiaoContent", "").length() + "/1000");
        // Defaults to 2, self-only, when nothing was saved.
        visition = sp.getInt("visition", 2);
        if (visition == 1) {
            put_status_text.setText(R.string.put_public_status);
            put_status_icon.setImageResource(R.mipmap.mine_icon_unlock);
        } else if (visition == 2) {
            put_status_text.setText(R.string.put_self_status);
            put_status_icon.setImageResource(R.drawable.mine_icon_lock);
        }
        // Sets the initial button state from restored text so a restored draft can be published
        // without edits.
        if (sp.getString("zhitiaoContent", "").length() > 0) {
            publishStatus();
        } else {
            unPublishStatus();
        }
        zhitiao_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each edit first resets to the disabled state; onTextChanged then re-enables when
                // the new text is non-empty, so isFinish follows the current text.
                unPublishStatus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    unPublishStatus();
                } else {
                    publishStatus();
                }
                put_zhitiao_content_total.setText(s.length() + "/1000");
                // Shows the limit toast once length reaches 1000; this watcher does not cut the
                // text itself.
                if (s.length() >= 1000) {
                    Toast.makeText(mContext, R.string.put_zlimit_text, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Appends entries "type0" to "type(size-1)" to both lists; it appends, so a second call would
     * duplicate the images.
     */
    public void showSharedPrefsZhitiaoImgs() {
        int size = sp.getInt("size", 0);
        for (int i = 0; i < size; i++) {
            allSelectList.add(sp.getString("type" + i, null));
            sharedImages.add(sp.getString("type" + i, null));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored and requestCode is not checked.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            showSelectPic(PictureSelector.obtainMultipleResult(data));
        }
    }

    private void showSelectPic(List<LocalMedia> list) {
        for (int i = 0; i < list.size(); i++) {
            String img;
            // On Android 10 (Q) and later the file path comes from getRealPath, earlier versions
            // use getPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                img = list.get(i).getRealPath();
            } else {
                img = list.get(i).getPath();
            }
            allSelectList.add(img);
        }
        adapter.setImageList(allSelectList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.put_zhitiao_back:
                onBackPressed();
                break;
            case R.id.put_zhitiao_submit:
                // Session token and user id come from MyApplication; content is trimmed before
                // sending or saving.
                String token = MyApplication.getInstance().getToken();
                Integer user_id = MyApplication.getInstance().getMyUserId();
                String zhitiaoContent = zhitiao_content.getText().toString().trim();
                // With isFinish false neither branch runs, so tapping the disabled submit icon
                // does nothing.
                if (isFinish && !isEditZhitiao) {
                    submitZhitiao(token, user_id, zhitiaoContent);
                } else if (isFinish && isEditZhitiao) {
                    editSubmitZhitiao(token, user_id, zhitiaoContent);
                }
                break;
            case R.id.put_zhitiao_select_status:
                changeStatus();
                break;
            case R.id.put_save_text:
                String zhitiaoContent2 = zhitiao_content.getText().toString().trim();
                //在按下保存之前判断是不是所有内容都可以得到
                if (isFinish && !isEditZhitiao) {
                    //如果是新发布的保存草稿箱
                    saveZhitiaoText(zhitiaoContent2, allSelectList, visition);
                    showToast("保存成功");
                } else if (isFinish && isEditZhitiao) {
                    //如果是修改信息的保存草稿箱
                    isDraft = true;
                    // The per-article draft is cleared first and then rewritten, so no keys from
                    // an earlier save are left behind.
                    removeEditDraftZhitiaoText(String.valueOf(articleId));
                    saveEditDraftZhitiaoText(isDraft, String.valueOf(articleId), zhitiaoContent2, allSelectList, visition);
                    showToast("保存成功");
                }
                break;
            case R.id.put_zhitiao_close_keyboard:
                //点击弹起输入法，收起输入法
                isSHowKeyboard(mContext, rootView);
                break;
            default:
                break;
        }
    }


    //修改直道之后提交
    private void editSubmitZhitiao(String token, Integer user_id, String zhitiaoContent) {
        // Entries whose prefix from StringUtils.getImgHttp is not "http" count as local; each is
        // uploaded and replaced in place by IMG_URL plus its key, while remote URLs are kept as
        // they are.
        for (int i = 0; i < allSelectList.size(); i++) {
            if (!StringUtils.getImgHttp(allSelectList.get(i)).equals("http")) {
                singleUpload(allSelectList.get(i));
                upimage = Constants.IMG_URL + param.getKey();
                allSelectList.set(i, upimage);
            }
        }
        // Sends the literal "null" when the article has no images, matching saveImages.
        if (allSelectList.size() == 0) {
            upImages = "null";
        } else {
            upImages = StringUtils.arrayList2String(allSelectList);
        }
        // The edit request carries article_id and no form_token; the response body is not checked
        // before the success path runs.
        OkHttpUtils.post().url(Constants.EDIT_ZHITIAO)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(user_id))
                .addParams("article_id", String.valueOf(articleId))
                .addParams("article_content", zhitiaoContent)
                .addParams("article_imgs", upImages)
                .addParams("visition", String.valueOf(visition))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "首页请求失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showToast("修改成功");
                        //修改完成，把保存在xml文件中的数据清掉
                        removeEditDraftZhitiaoText(String.valueOf(articleId));
                        Intent intent = new Intent(PutZhitiaoActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK drops this screen and its back stack; extra
                        // "id" 4 is passed to MainActivity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("id", 4);
                        startActivity(intent);
                    }
                });
    }

    private void changeStatus() {
        View view = View.inflate(mContext, R.layout.put_change_status, null);
        // Focusable popup, so back or an outside tap dismisses it and fires onDismiss.
        PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //设置动画
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //切换返回按钮图标
        put_zhitiao_back.setImageResource(R.mipmap.put_zhitiao_closepop);
        //设置背景
        lightoff();
        //pop消失后恢复背景
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
                put_zhitiao_back.setImageResource(R.mipmap.put_back);
            }
        });
        put_zhitiao_status = view.findViewById(R.id.put_status);
        put_cancle = view.findViewById(R.id.put_cancle);
        // The popup offers the opposite of the current visibility: self-only (2) offers public,
        // public offers self-only.
        if (visition == 2) {
            put_zhitiao_status.setText(R.string.put_pop_public);
        } else {
            put_zhitiao_status.setText(R.string.put_pop_self);
        }
        put_zhitiao_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label text "切换为仅自己可见" selects self-only; any other label makes the post public.
                if (put_zhitiao_status.getText().equals("切换为仅自己可见")) {
                    onlyToMySelf();
                } else {
                    allVisible();
                }
                mPopWindow.dismiss();
            }
        });
        put_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    //发布直道的方法
    private void submitZhitiao(String token, int user_id, String zhitiaoContent) {
        // The form token is fetched asynchronously, so a tap before it arrives fails with a toast
        // and starts a new fetch.
        if (from_token == null) {
            showToast("发布失败，请重试");
            getFromVerifyToken();
            return;
        }
        //上传图片
        saveImages();
        //如果内容与草稿箱中的分享内容相同，就把草稿箱中的分享删除
        if (sharedContent.equals(zhitiaoContent) && allSelectList.equals(sharedImages)) {
            removeZhitiaoText(allSelectList);
        }
        // The form_token goes with the post, and upImages holds the value set by saveImages just
        // above.
        OkHttpUtils.post().url(Constants.PUT_ZHITIAO).addParams("token", token)
                .addParams("user_id", String.valueOf(user_id))
                .addParams("content", zhitiaoContent)
                .addParams("images", upImages)
                .addParams("form_token", from_token)
                .addParams("visition", String.valueOf(visition))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "首页请求失败" + e.getMessage());
                showToast("发布失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Only a parsed body with code 200 counts as success.
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (bean == null || bean.code != 200) {
                    showToast("发布失败");
                    // The form token is spent by this attempt; a new one is taken for a retry.
                    getFromVerifyToken();
                    return;
                }
                showToast("发布成功");
                Intent intent = new Intent(PutZhitiaoActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("id", 4);
                startActivity(intent);
            }
        });
    }

    //获取form_token
    public void getFromVerifyToken() {
        // Uses the same session token and user id as the publish request.
        String token = MyApplication.getInstance().getToken();
        Integer user_id = MyApplication.getInstance().getMyUserId();

        OkHttpUtils.post()
                .url(Constants.FROM_VERIFY_TOKEN)
                .addParams("token", token)
                .addParams("user_id", String.valueOf(user_id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "form_token请求失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FromVerifyDataBean fromVerifyDataBean = JSON.parseObject(response, FromVerifyDataBean.class);
                        // Kept for the next publish; a response arriving later replaces any
                        // earlier token.
                        from_token = fromVerifyDataBean.getData();
                    }
                });
    }

    private void singleUpload(String imgpath) {
        if (manager == null) {
            manager = QiniuUploadManager.getInstance(this);
        }
        // Key has the form "files/<millis>_<uuid>.jpg", so two uploads in the same millisecond
        // still get different keys.
        String currentTime = String.valueOf(System.currentTimeMillis());
        String key = "files/" + currentTime + "_" + UUID.randomUUID().toString() + ".jpg";
        // The upload token is signed locally for this bucket and this exact key.
        Auth auth = Auth.create(accessKey, secretKey);
        token = auth.uploadToken(bucket, key);
        // param is assigned before upload starts, so the caller's param.getKey() gives this key
        // whatever the upload's outcome.
        param = new QiniuUploadManager.QiniuUploadFile(imgpath, key, "image/jpeg", token);
        // Each listener callback only logs, and failures are not reported to the caller.
        manager.upload(param, new QiniuUploadManager.OnUploadListener() {
            @Override
            public void onStartUpload() {
                Log.e(TAG, "onStartUpload");

            }

            @Override
            public void onUploadFailed(String key, String error) {
                Log.e(TAG, "onUploadFailed:" + error);

            }

            @Override
            public void onUploadBlockComplete(String key) {
                Log.e(TAG, "onUploadBlockComplete" + key);

            }

            @Override
            public void onUploadCompleted() {
                Log.e(TAG, "onUploadCompleted");
            }

            @Override
            public void onUploadProgress(String key, double percent) {

            }

            @Override
            public void onUploadCancel() {
                Log.e(TAG, "onUploadCancel");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The keep/discard dialog appears only for non-blank text; otherwise the default back
        // behaviour runs.
        final String zhitiaoContent = zhitiao_content.getText().toString().trim();
        if (!TextUtils.isEmpty(zhitiaoContent)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("保留此次编辑？");
            builder.setPositiveButton("保留", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isFinish && !isEditZhitiao) {
                        //如果是新发布的保存草稿箱
                        saveZhitiaoText(zhitiaoContent, allSelectList, visition);
                    } else if (isFinish && isEditZhitiao) {
                        //如果是修改信息的保存草稿箱
                        isDraft = true;
                        saveEditDraftZhitiaoText(isDraft, String.valueOf(articleId), zhitiaoContent, allSelectList, visition);
                    }
                }
            });
            builder.setNegativeButton("不保留", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Discard removes the matching draft, new or per-article, and then closes the
                    // screen.
                    if (isFinish && !isEditZhitiao) {
                        removeZhitiaoText(allSelectList);
                    } else if (isFinish && isEditZhitiao) {
                        //如果是修改，不保留草稿箱，就把草稿箱删掉
                        removeEditDraftZhitiaoText(String.valueOf(articleId));
                    }
                    finish();
                }
            });
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Unrolled for 0 to 3 images; each key is read right after its singleUpload call because param
     * is overwritten by the next one, e.g. two images give "URL1,URL2". Any other size leaves
     * upImages unchanged.
     */
    public void saveImages() {
        if (allSelectList.size() == 1) {
            //图片是本地上传图片
            singleUpload(allSelectList.get(0));
            upimage = Constants.IMG_URL + param.getKey();

            upImages = upimage;
        } else if (allSelectList.size() == 2) {
            singleUpload(allSelectList.get(0));
            upimage = Constants.IMG_URL + param.getKey();
            singleUpload(allSelectList.get(1));
            imageDouble = Constants.IMG_URL + param.getKey();

            upImages = upimage + "," + imageDouble;
        } else if (allSelectList.size() == 3) {
            singleUpload(allSelectList.get(0));
            upimage = Constants.IMG_URL + param.getKey();
            singleUpload(allSelectList.get(1));
            imageDouble = Constants.IMG_URL + param.getKey();
            singleUpload(allSelectList.get(2));
            imageThird = Constants.IMG_URL + param.getKey();

            upImages = upimage + "," + imageDouble + "," + imageThird;
        } else if (allSelectList.size() == 0) {
            upImages = "null";
        }
    }

    /**
     * Disabled icons and isFinish false always change together; publishStatus below is the
     * reverse.
     */
    private void unPublishStatus() {
        put_save_text.setImageResource(R.mipmap.put_save_undraft);
        putZhiTiaosubmit.setImageResource(R.mipmap.put_save_unpublish);
        isFinish = false;
    }

    private void publishStatus() {
        put_save_text.setImageResource(R.mipmap.put_save_draft);
        putZhiTiaosubmit.setImageResource(R.mipmap.put_save_publish);
        isFinish = true;
    }

    /**
     * Sets self-only visibility (2) with the lock icon; allVisible sets 1 with the unlock icon,
     * matching what initView shows on restore.
     */
    private void onlyToMySelf() {
        visition = 2;
        put_status_text.setText(R.string.put_self_status);
        put_status_icon.setImageResource(R.drawable.mine_icon_lock);
    }

    private void allVisible() {
        visition = 1;
        put_status_text.setText(R.string.put_public_status);
        put_status_icon.setImageResource(R.mipmap.mine_icon_unlock);
    }

}
