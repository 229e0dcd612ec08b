/*
 * Hosts the app's four bottom tabs and checks for an app update at startup. A RadioGroup selection
 * maps to an index into a fixed list of four fragments, and switchFragment hides the current one
 * and adds or shows the chosen one in the frame layout. An intent extra "id" can pick a tab each
 * time the activity resumes. When the update endpoint reports a newer version, a dialog leads to a
 * background download into the external cache, with a handler driving the progress bar and the
 * finished file handed to the package installer.
 */
package com.dalladex.ningguang.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.base.BaseActivity;
import com.dalladex.ningguang.base.BaseFragment;
import com.dalladex.ningguang.bean.UpdataInfo;
import com.dalladex.ningguang.calendar.fragment.CalendarFragment;
import com.dalladex.ningguang.mine.fragment.MineFragment;
import com.dalladex.ningguang.recommend.fragment.RecommendFragment;
import com.dalladex.ningguang.tools.APKVersionCodeUtils;
import com.dalladex.ningguang.tools.FullScreenUtil;
import com.dalladex.ningguang.utils.CacheDataManager;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.zhiji.fragment.AnthologyFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.Call;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.btn_calendar)
    RadioButton btnCalendar;
    @BindView(R.id.btn_zhiji)
    RadioButton btnZhiji;
    @BindView(R.id.btn_recommend)
    RadioButton btnRecommend;
    @BindView(R.id.btn_mine)
    RadioButton benMine;
    /**
     * Index into fragments: 0 is MineFragment, 1 CalendarFragment, 2 AnthologyFragment, 3
     * RecommendFragment, matching the order in initFragment.
     */
    private int position = 1;
    private ArrayList<BaseFragment> fragments;//管理fragment的集合
    /**
     * switchFragment compares against this to skip re-showing the same fragment, and passes it in
     * as the one to hide.
     */
    private Fragment tempFragment; //最近被使用的fragment
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    private boolean isHomePageCreated = false;
    private boolean isLive = true;

    private Context mContext;
    /* 下载中 */
    private static final int DOWNLOAD = 1;
    /* 下载保存路径 */
    private String mSavePath;
    /* 进度 */
    private int mProgress;
    /* 是否取消更新 */
    private boolean mIsCancel;
    /**
     * Created in showDownloadDialog and updated from the handler; it is null until a download
     * dialog has been shown.
     */
    private ProgressBar mProgressBar;
    private Dialog mDownloadDialog;
    private String versionCode;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this, true);
        setContentView(R.layout.activity_main);
        mContext = this;
        // Binding must come before initListener, which uses the bound rgMain.
        ButterKnife.bind(this);
        // The fragment list has to exist before initListener, because its final rgMain.check fires
        // the listener, which reads fragments.
        initFragment();
        initListener();
        versionCode = APKVersionCodeUtils.getVerName(this);
        // The installed version string is sent to the update endpoint and also becomes the
        // downloaded file's name.
        getVisition(versionCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Missing extra gives 0, which matches neither branch, so the current tab stays.
        int intExtra = intent.getIntExtra("id", 0);
        if (intExtra == 1) {
            rgMain.check(R.id.btn_mine);
            // rgMain.check only fires the listener when the checked button changes. If it did
            // fire, that fragment is already tempFragment and this call does nothing. Otherwise
            // this call performs the switch.
            switchFragment(tempFragment, fragments.get(0));
        } else if (intExtra == 4) {
            rgMain.check(R.id.btn_recommend);
            switchFragment(tempFragment, fragments.get(3));
        }
        // Removing the extra stops a later resume of the same intent from forcing the tab again.
        intent.removeExtra("id");
    }

    /**
     * Posts the version string. On a success code with the update flag set, it opens the update
     * dialog. With no network it shows a toast and sends no request.
     */
    private void getVisition(final String versionCode) {
        if (!CacheDataManager.isNetworkAvalible(this)) {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils
                .post()
                .url(Constants.IS_UPDATA)
                .addParams("versions", versionCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UpdataInfo updataInfo = JSON.parseObject(response, UpdataInfo.class);
                        // Any of 2000, 200 or 1 counts as success; other codes show nothing.
                        if (updataInfo.getCode() == 2000 || updataInfo.getCode() == 200 || updataInfo.getCode() == 1) {
                            if (updataInfo.getData().isUpdate()) {
                                String updataContent = updataInfo.getData().getContent();
                                final String versionName = updataInfo.getData().getVersions();
                                String wgtUrl = updataInfo.getData().getWgtUrl();
                                showUploadApkDialog(updataContent, versionName, wgtUrl);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the update prompt with the version as title and the rich-text release notes. "Wait"
     * only closes it; "update" starts the download dialog.
     */
    private void showUploadApkDialog(String updataContent, String versionName, String wgtUrl) {
        View contentView = View.inflate(this, R.layout.updata_dialog, null);

        final AlertDialog dialog = new AlertDialog.Builder(this).setView(contentView).create();


        Window window = dialog.getWindow();

        // A transparent window background lets the custom layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Width is 78/103 of the screen width, using integer math: a 1080 px display gives
        // 1080*78/103 = 817 px.
        layoutParams.width = getWindowManager().getDefaultDisplay()
                .getWidth() * 78 / 103;

        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        dialog.show();
        TextView dialogWait = contentView.findViewById(R.id.dialog_wait);
        TextView dialogUpdata = contentView.findViewById(R.id.dialog_updata);
        TextView dialogUpdataContent = contentView.findViewById(R.id.dialog_updata_content);
        TextView dialogUpDataTitle = contentView.findViewById(R.id.dialog_updata_title);
        dialogUpDataTitle.setText(versionName);
        // Renders updataContent as rich text. Integer.MIN_VALUE for both size arguments is passed
        // through to RichText unchanged.
        RichText.from(updataContent).bind(this).showBorder(false).autoFix(true).size(Integer.MIN_VALUE, Integer.MIN_VALUE).into(dialogUpdataContent);
        dialogWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download dialog opens before the prompt is dismissed. Both are built on this
                // activity.
                showDownloadDialog(wgtUrl);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a non-dismissable-by-touch progress dialog and starts the download at once. Its cancel
     * button sets mIsCancel, which the download loop checks before each read.
     */
    private void showDownloadDialog(String wgtUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载中");
        View view = View.inflate(this, R.layout.dialog_progress, null);
        mProgressBar = view.findViewById(R.id.updata_progress);
        builder.setView(view);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mIsCancel = true;
            }
        });
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        mDownloadDialog.setCanceledOnTouchOutside(false);
        //下载APK文件
        downloadAPK(wgtUrl);
    }

    private void showExitDialog() {
        new AlertDialog.Builder(this).
                setMessage("已经是当前最新版本").
                setPositiveButton("确定", null).show();
    }

    /**
     * Runs on a new thread so network and file I/O stay off the main thread. It only proceeds when
     * external storage is mounted, and any exception is printed and ends the thread.
     */
    private void downloadAPK(final String wgtUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //判断SD卡是否已挂载
                    if (Environment.getExternalStorageState()
                            .equals(Environment.MEDIA_MOUNTED)) {
                        // getExternalCacheDir() is turned into a string by concatenation, giving a
                        // path like ".../cache/tzrj".
                        String cacheDir = getExternalCacheDir() + "/";
                        // 拼接路径
                        mSavePath = cacheDir + "tzrj";
                        File dir = new File(mSavePath);
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        //开始请求
                        URL url = new URL(wgtUrl);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        int length = conn.getContentLength();
                        // The file name is the versionCode field, so each download for the same
                        // installed version reuses one path.
                        File apkFile = new File(mSavePath, versionCode);
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        int count = 0;
                        byte[] buffer = new byte[1024];
                        // Reads 1024-byte chunks until cancelled or until read returns a negative
                        // value. That marks end of stream: the dialog is dismissed and the install
                        // starts.
                        while (!mIsCancel) {
                            int numread = is.read(buffer);
                            count += numread;
                            // Progress is a percentage of the Content-Length header: 512000 of
                            // 2048000 bytes gives 25.
                            mProgress = (int) (((float) count / length) * 100);
                            //更新进度
                            mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD);
                            if (numread < 0) {
                                //下载完成
                                mDownloadDialog.dismiss();
                                installApk(apkFile);
                                break;
                            } else {
                                fos.write(buffer, 0, numread);
                            }
                        }
                        fos.close();
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Opens the system installer for the downloaded file, or shows a toast if it does not exist.
     */
    protected void installApk(File apkfile) {
        if (!apkfile.exists()) {
            Toast.makeText(this, "下载的安装包不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            //需要添加这两行代码
            Uri uriForFile = FileProvider.getUriForFile(this, "tzrj.fileprovider", apkfile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK starts the installer as its own task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    /* 更新进度条 */
    private Handler mUpdateProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only DOWNLOAD messages move the bar, using the latest mProgress written by the
            // download thread.
            if (msg.what == DOWNLOAD) {
                //设置进度条
                mProgressBar.setProgress(mProgress);
            }
        }
    };

    /**
     * Turns the checked button id into a fragment index and switches to it. Unknown ids fall back
     * to the calendar tab.
     */
    private void initListener() {
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.btn_mine:
                        position = 0;
                        break;
                    case R.id.btn_calendar:
                        position = 1;
                        break;
                    case R.id.btn_zhiji:
                        position = 2;
                        break;

                    case R.id.btn_recommend:
                        position = 3;
                        break;

                    default:
                        position = 1;
                        break;
                }
                BaseFragment baseFragment = getFragment(position);
                switchFragment(tempFragment, baseFragment);
            }
        });
        // Checking the calendar button fires the listener right away, so the calendar fragment is
        // the first one shown.
        rgMain.check(R.id.btn_calendar);
    }

    /**
     * List order defines the tab indices used by position, onResume and getFragment.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new MineFragment());
        fragments.add(new CalendarFragment());
        fragments.add(new AnthologyFragment());
        fragments.add(new RecommendFragment());
    }

    //根据位置得到对应的fragment
    private BaseFragment getFragment(int position) {
        // Returns null only when the list is empty or missing; an index outside 0..3 throws.
        if (fragments != null && fragments.size() > 0) {
            BaseFragment baseFragment = fragments.get(position);
            return baseFragment;
        }
        return null;
    }

    //切换fragment
    private void switchFragment(Fragment fromFragment, BaseFragment nextFragment) {

        //判断需要切换的是否是当前选中的fragment
        if (tempFragment != nextFragment) {
            // The field is updated before the transaction, but fromFragment still holds the
            // previous fragment because the caller passed the old value.
            tempFragment = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                //判断nextFragment是否添加
                if (!nextFragment.isAdded()) {
                    //隐藏当前的fragment
                    if (fromFragment != null) {
                        beginTransaction.hide(fromFragment);
                    }
                    //添加fragment
                    beginTransaction.add(R.id.frameLayout, nextFragment).commit();

                } else {

                    //隐藏当前的fragment
                    if (fromFragment != null) {
                        beginTransaction.hide(fromFragment);
                    }
                    //显示fragment
                    beginTransaction.show(nextFragment).commit();
                }
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long firstTime = 0;

    //双击返回键退出app
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms ends the process; otherwise the hint is shown and
            // the timer restarts.
            if (secondTime - firstTime < 2000) {
                System.exit(0);
            } else {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }
            // Returning true consumes the back key, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void navigateTo(Class aClass) {
        // Starts the given activity class with a plain explicit intent.
        startActivity(new Intent(mContext, aClass));
    }


    @Override
    public void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.3 alpha makes the whole activity window mostly transparent; lighton restores 1.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
