/*
 * Menu screen for cloud-disk backup whose single entry opens BackUpToAlibabaCloudDriveActivity.
 * The back button finishes it, and the title comes from the cloud_disk_backup string.
 */
package com.dalladex.ningguang.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;

public class CloudDiskBackUpActivity extends BaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_cloud_disk);
        initView();
    }

    private void initView(){
        findViewById(R.id.backup_to_alibaba).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView)findViewById(R.id.msg_detail_text)).setText(mContext.getString(R.string.cloud_disk_backup));
    }

    @Override
    public void onClick(View v) {
        // Only these two ids are handled; clicks from any other view are ignored.
        if (v.getId() == R.id.backup_to_alibaba){
            navigateTo(BackUpToAlibabaCloudDriveActivity.class);
        }else if (v.getId() == R.id.back){
            finish();
        }
    }
}
