/*
 * Shows the detail page for one article, using the Intent extras that ZhiJiItemAdapter puts in
 * when a card is tapped. onCreate reads the title, author, image URL and content. The content goes
 * through StringUtils.getZhijiImg before use. onCreate then sets the layout, prepares the RichText
 * cache and calls initView, which binds the plain fields, loads the header image with Glide and
 * renders the content as rich text. onDestroy undoes the RichText binding made in initView.
 */
package com.dalladex.ningguang.zhiji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;
import com.dalladex.ningguang.utils.StringUtils;
import com.zzhoujay.richtext.RichText;

public class ZhiJiInfoActivity extends BaseActivity {

    private String zhiJiInfoTitle;
    private String zhiJiInfoContent;
    private String zhiJiInfoAuthor;
    private String zhiJiInfoImg;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivBack;
    private ImageView ivImg;
    private TextView tvAuthor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        Intent intent = getIntent();
        // The extra keys here must match the ones written by ZhiJiItemAdapter's click handler. A
        // missing extra comes back as null, and the text views show it as empty text.
        zhiJiInfoTitle = intent.getStringExtra("title");
        zhiJiInfoContent = intent.getStringExtra("content");
        // The rendered content is the helper's output, not the raw extra, so anything the helper
        // rewrites is already applied when RichText parses it.
        zhiJiInfoContent = StringUtils.getZhijiImg(zhiJiInfoContent);
        zhiJiInfoAuthor = intent.getStringExtra("author");
        zhiJiInfoImg = intent.getStringExtra("img");

        Log.e("TAG","content"+zhiJiInfoContent);
        setContentView(R.layout.zhiji_info);
        // The cache directory is set before initView calls RichText.from, so the render below can
        // use it.
        RichText.initCacheDir(this);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.zhiji_info_title);
        tvContent = findViewById(R.id.zhiji_info_content);
        ivBack = findViewById(R.id.zhiji_info_back);
        ivImg = findViewById(R.id.zhiji_info_img);
        tvAuthor = findViewById(R.id.zhiji_info_author);
        tvAuthor.setText(zhiJiInfoAuthor);
        tvTitle.setText(zhiJiInfoTitle);
        Glide.with(mContext).load(zhiJiInfoImg).into(ivImg);
        // bind(this) ties this render to the activity as its tag, which lets RichText.clear(this)
        // in onDestroy release exactly the work started here.
        RichText.from(zhiJiInfoContent)
                .bind(this)
                .showBorder(false)
                .autoFix(true)
                .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(tvContent);


        // The back icon only finishes this activity, returning to whichever screen launched it.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }


    /**
     * 不再使用Rich Text时、调用此方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing with the same object passed to bind() in initView releases only the renders
        // started by this activity.
        RichText.clear(this);
    }

}
