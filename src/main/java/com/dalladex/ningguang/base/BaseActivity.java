/*
 * Shared base for the app's activities: it stores the context, re-checks a server-side splash
 * count on every resume, and offers helpers for navigation, window dimming, the soft keyboard and
 * draft storage. On each onResume a POST sends the device ID and a start/end time window. The
 * response sets splashCount, registers an app foreground/background listener once, and may open a
 * splash or launcher screen when the app came back from the background after a long enough gap.
 * Zhitiao and diary drafts are written to and cleared from named SharedPreferences files using one
 * key layout, where a size key counts photos stored under type0, type1 and so on.
 */
package com.dalladex.ningguang.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.dalladex.ningguang.ad.activity.SplashActivity;
import com.dalladex.ningguang.app.LauncherActivity;
import com.dalladex.ningguang.put_out.bean.HasPutCount;
import com.dalladex.ningguang.tools.APKVersionCodeUtils;
import com.dalladex.ningguang.utils.CommonUtils;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Set to this activity in onCreate and used by the helpers below, so it is null until onCreate
     * has run.
     */
    public Context mContext;
    private Long startTime;
    private Long endTime;
    /**
     * Count from the latest splash-count response; it decides which of the two screens
     * getSplashCounts opens.
     */
    private int splashCount;
    private boolean isLive = true;
    /**
     * Set by statusListener when the app comes to the foreground and when it goes to the
     * background; both stay null until the listener has seen those events, and while either is
     * null no screen is opened.
     */
    private Long startOnlineTiming;
    private Long stopOnlineTiming;
    private Utils.OnAppStatusChangedListener statusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The window is read once per instance and sent unchanged as createTime and closingTime on
        // every resume; string concatenation turns a null Long into the text null.
        startTime = StringUtils.getStartTime();
        endTime = StringUtils.getEndTime();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Moving between the app's own activities leaves isLive true; it only turns false once no
        // activity is in the foreground, and it is set back to true once a splash-count response
        // has been handled.
        if (!CommonUtils.isAppOnForeground(mContext)) {
            isLive = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the server is queried
        // each time this screen comes back.
        getSplashCounts();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here keeps the app-wide listener from outliving the activity; setting it
        // to null lets a later getStatusTime register again.
        if (statusListener != null) {
            AppUtils.unregisterAppStatusChangedListener(statusListener);
            statusListener = null;
        }
        super.onDestroy();
    }

    //获取在线时长
    private void getStatusTime() {
        // Repeated splash-count responses reach this method, and this guard keeps it to one
        // listener per activity instance.
        if (statusListener != null) {
            return;
        }
        statusListener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                startOnlineTiming = StringUtils.dateToStamp(StringUtils.getNowTime());
            }

            @Override
            public void onBackground(Activity activity) {
                stopOnlineTiming = StringUtils.dateToStamp(StringUtils.getNowTime());
            }
        };
        AppUtils.registerAppStatusChangedListener(statusListener);
    }

    private void getSplashCounts() {
        OkHttpUtils.post()
                .url(Constants.GET_SPLASH_COUNTS)
                .addParams("user_id", APKVersionCodeUtils.getUniquePsuedoID())
                .addParams("createTime", startTime + "")
                .addParams("closingTime", endTime + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body must parse into HasPutCount, whose data becomes splashCount.
                        HasPutCount count = JSON.parseObject(response, HasPutCount.class);
                        splashCount = count.getData();
                        // The listener is registered only after the first response, so the
                        // timestamps it records start from then.
                        getStatusTime();
                        // Navigation needs all of these: the app has gone to the background since
                        // the last handled response, both timestamps are set, and the foreground
                        // stamp exceeds the background stamp by more than 30 in dateToStamp units.
                        // When they hold, a count of 5 or less opens SplashActivity here. Because
                        // this branch is tested first, the next one only runs for counts of 6 or
                        // more; for example, 7 opens LauncherActivity.
                        if (isLive == false && startOnlineTiming != null && stopOnlineTiming != null && (startOnlineTiming - stopOnlineTiming) > 30 && splashCount < 6) {
                            navigateTo(SplashActivity.class);
                        } else if (isLive == false && startOnlineTiming != null && stopOnlineTiming != null && (startOnlineTiming - stopOnlineTiming) > 30 && splashCount >= 5) {
                            navigateTo(LauncherActivity.class);
                        }
                        // Reset after every handled response, whether or not a screen was opened,
                        // so another trip to the background is needed before navigating again.
                        isLive = true;
                    }
                });
    }

    /**
     * 消息通知
     */
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void navigateTo(Class cls) {
        // Starts cls with no flags or extras; the current activity stays on the back stack.
        startActivity(new Intent(mContext, cls));
    }

    public void navigateToWithFlag(Class cls, int flags) {
        Intent intent = new Intent(mContext, cls);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(flags);
        startActivity(intent);
    }

    public void navigateToWithParams(Class cls, int article_id) {
        Intent intent = new Intent(mContext, cls);
        // Sent as an int extra under article_id, so the receiving screen must read it as an int.
        intent.putExtra("article_id", article_id);
        startActivity(intent);
    }

    public void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window to 30% opacity; lighton restores 1.0.
        lp.alpha = 0.3f; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    public void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * Probes the keyboard by hiding it. hideSoftInputFromWindow returns true only when the
     * keyboard was showing and got hidden, so in that case it is shown again and true is returned;
     * otherwise nothing changes and false is returned.
     */
    public static boolean isSHowKeyboard(Context con, View v) {
        //Context con ：上下文对象  View v ：获取焦点的控件
        InputMethodManager imm = (InputMethodManager) con.getSystemService(Context.INPUT_METHOD_SERVICE);
        //获取是否打开软键盘
        boolean status = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        if (status) {//判断已经打开
            imm.showSoftInput(v, 0);
            return true;
        }
        return false;
    }

    //保存Zhitiao 数据
    public void saveZhitiaoText(String content, ArrayList<String> photoPath, int visition) {
        // Photo paths are stored as type0, type1 and so on, with size holding the count; for
        // example, two paths give size=2, type0 and type1.
        SharedPreferences sharedPreferences = getSharedPreferences("zhitiaoData", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("zhitiaoContent", content);
        edit.putInt("visition", visition);
        edit.putInt("size", photoPath.size());
        for (int i = 0; i < photoPath.size(); i++) {
            edit.putString("type" + i, photoPath.get(i));
        }
        // commit writes synchronously before finish closes the activity, so the draft is stored by
        // the time the screen goes away.
        edit.commit();
        finish();
    }

    //保存Diary 数据
    public void saveDiaryText(String content, int weather, int mood, ArrayList<String> photoPath, int visition) {
        // Same key layout as the zhitiao draft, plus weather and mood ints, in the diaryData file.
        SharedPreferences sharedPreferences = getSharedPreferences("diaryData", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("diaryContent", content);
        edit.putInt("weather", weather);
        edit.putInt("mood", mood);
        edit.putInt("visition", visition);
        edit.putInt("size", photoPath.size());
        for (int i = 0; i < photoPath.size(); i++) {
            edit.putString("type" + i, photoPath.get(i));
        }
        edit.commit();
        finish();
    }

    public void removeZhitiaoText(ArrayList<String> photoPath) {
        SharedPreferences sharedPreferences = getSharedPreferences("zhitiaoData", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove("zhitiaoContent");
        edit.remove("visition");
        edit.remove("size");
        // Only indices below photoPath.size() are removed, so the caller should pass the list that
        // was saved.
        for (int i = 0; i < photoPath.size(); i++) {
            edit.remove("type" + i);
        }
        edit.commit();
    }

    public void removeDiaryText(ArrayList<String> photoPath) {
        SharedPreferences sharedPreferences = getSharedPreferences("diaryData", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove("diaryContent");
        edit.remove("weather");
        edit.remove("mood");
        edit.remove("visition");
        edit.remove("size");
        for (int i = 0; i < photoPath.size(); i++) {
            edit.remove("type" + i);
        }
        edit.commit();
    }

    //保存编辑的草稿的Zhitiao 数据
    public void saveEditDraftZhitiaoText(boolean isDraft, String articleId, String content, ArrayList<String> photoPath, int visition) {
        // The file name includes articleId, so each edited article keeps its own draft; for
        // example, articleId 42 uses editDraftZhitiaoData42.
        SharedPreferences sharedPreferences = getSharedPreferences("editDraftZhitiaoData" + articleId, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isDraft", isDraft);
        edit.putString("zhitiaoContent", content);
        edit.putInt("visition", visition);
        edit.putInt("size", photoPath.size());
        for (int i = 0; i < photoPath.size(); i++) {
            edit.putString("type" + i, photoPath.get(i));
        }
        edit.commit();
        finish();
    }

    public void removeEditDraftZhitiaoText(String articleId) {
        SharedPreferences sharedPreferences = getSharedPreferences("editDraftZhitiaoData" + articleId, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove("isDraft");
        edit.remove("visition");
        edit.remove("zhitiaoContent");
        edit.remove("size");
        // Clears photo keys type0 to type2 by a fixed count instead of reading the stored size.
        for (int i = 0; i < 3; i++) {
            edit.remove("type" + i);
        }
        edit.commit();
    }

    //保存编辑的草稿的Diary 数据
    public void saveEditDraftDiaryText(boolean isDraft, int weather, int mood, String articleId, String content, ArrayList<String> photoPath, int visition) {
        SharedPreferences sharedPreferences = getSharedPreferences("editDraftDiaryData" + articleId, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isDraft", isDraft);
        edit.putString("diaryContent", content);
        edit.putInt("weather", weather);
        edit.putInt("mood", mood);
        edit.putInt("visition", visition);
        edit.putInt("size", photoPath.size());
        for (int i = 0; i < photoPath.size(); i++) {
            edit.putString("type" + i, photoPath.get(i));
        }
        edit.commit();
        finish();
    }

    public void removeEditDraftDiaryText(String articleId) {
        SharedPreferences sharedPreferences = getSharedPreferences("editDraftDiaryData" + articleId, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove("isDraft");
        edit.remove("diaryContent");
        edit.remove("weather");
        edit.remove("mood");
        edit.remove("visition");
        edit.remove("size");
        for (int i = 0; i < 3; i++) {
            edit.remove("type" + i);
        }
        edit.commit();
    }

    //保存编辑的Zhitiao 数据
    public void saveEditZhitiaoText(String content, ArrayList<String> photoPath, int visition) {
        // Unlike the draft savers, this one does not call finish, so the activity stays open after
        // saving.
        SharedPreferences sharedPreferences = getSharedPreferences("editZhitiaoData", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("zhitiaoContent", content);
        edit.putInt("visition", visition);
        edit.putInt("size", photoPath.size());
        for (int i = 0; i < photoPath.size(); i++) {
            edit.putString("type" + i, photoPath.get(i));
        }
        edit.commit();
    }

    public void removeEditZhitiaoText() {
        SharedPreferences sharedPreferences = getSharedPreferences("editZhitiaoData", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove("zhitiaoContent");
        edit.remove("visition");
        edit.remove("size");
        for (int i = 0; i < 3; i++) {
            edit.remove("type" + i);
        }
        edit.commit();
    }

    //保存编辑的Dirary 数据
    public void saveEditDiaryText(String content, ArrayList<String> photoPath, int weatherIcon, int moodIcon, int visition) {
        SharedPreferences sharedPreferences = getSharedPreferences("editDiaryData", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("diaryContent", content);
        edit.putInt("weather", weatherIcon);
        edit.putInt("mood", moodIcon);
        edit.putInt("visition", visition);
        edit.putInt("size", photoPath.size());
        for (int i = 0; i < photoPath.size(); i++) {
            edit.putString("type" + i, photoPath.get(i));
        }
        edit.commit();
    }

    public void removeEditDiaryText() {
        SharedPreferences sharedPreferences = getSharedPreferences("editDiaryData", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove("diaryContent");
        edit.remove("weather");
        edit.remove("mood");
        edit.remove("visition");
        edit.remove("size");
        for (int i = 0; i < 3; i++) {
            edit.remove("type" + i);
        }
        edit.commit();
    }

    //隐藏软键盘
    public static void hideSoftKeyboard(View view) {
        // Uses the view's own context and window token, so the view must be attached to a window.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoft(EditText editText, Context mContext) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setShowSoftInputOnFocus(true);
        // The 100 ms delay lets the focus request take effect before the keyboard is asked for.
        // new Handler() posts to the calling thread's looper, so this must be called from the UI
        // thread; the passed context is used, not the field.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 100);
    }
}
