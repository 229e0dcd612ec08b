/*
 * Shows one diary fetched from the server by the id in the launching Intent, and lets the user
 * move it into the local database. onResume fetches the diary again and fills the date, text and
 * image banner. The loaded data is kept in pArticleInfo, which the save action needs. Tapping the
 * more button downloads each image with DownloadImageTask and waits on a CountDownLatch from a
 * worker thread. It then inserts a DiaryEntry with the saved file paths, and only after a
 * successful insert does it delete the server copy, post refresh events and close.
 */
package com.dalladex.ningguang.diary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;
import com.dalladex.ningguang.database.bean.DiaryEntry;
import com.dalladex.ningguang.database.repository.BaseRepository;
import com.dalladex.ningguang.database.repository.DiaryEntryRepository;
import com.dalladex.ningguang.diary.bean.ArticleInfoBean;
import com.dalladex.ningguang.event.DiaryListRefresh;
import com.dalladex.ningguang.event.MineItemIsDelete;
import com.dalladex.ningguang.tools.customDialog.CustomProgressDialog;
import com.dalladex.ningguang.tools.network.API;
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI;
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface;
import com.dalladex.ningguang.tools.screen.FullScreenUtil;
import com.dalladex.ningguang.utils.ImageDownloader;
import com.dalladex.ningguang.utils.StringUtils;
import com.dalladex.ningguang.writeDiary.tool.StorageHelper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;

/**
 * 展示日记详情
 */
public class DiaryInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView diaryMonthDay;
    private TextView diaryYear;
    private ImageView infoDiaryWeather;
    private LinearLayout weatherView;
    private ImageView infoDiaryMood;
    private TextView infoDiaryContent;
    private Banner infoDiaryImg;
    private TextView diaryWeek;
    private View spacing;
    /**
     * Server id of the diary, read from the "id" extra (0 when absent). It is used both to fetch
     * the diary and to delete it.
     */
    private int articleId;
    /**
     * Null until a fetch returns code 200. The save action in onClick does nothing while it is
     * null.
     */
    private ArticleInfoBean.DataBean pArticleInfo;
    private DiaryEntryRepository diaryEntryRepository;
    /**
     * A new dialog is created for each save tap. It is dismissed from the insert callbacks on the
     * UI thread.
     */
    private CustomProgressDialog progressDialog;
    private RecyclerView newImagesView;
    private int fromWhichDiary;
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this, true);
        setContentView(R.layout.diary_info_view);
        Intent serviceIntent = getIntent();
        articleId = serviceIntent.getIntExtra("id", 0);
        position = serviceIntent.getIntExtra("position", 0);
        fromWhichDiary = serviceIntent.getIntExtra("from", 0);
        initView();
    }

    private void initView() {
        diaryEntryRepository = new DiaryEntryRepository(mContext);
        diaryMonthDay = findViewById(R.id.diary_info_month_day);
        diaryYear = findViewById(R.id.diary_info_year);
        infoDiaryWeather = findViewById(R.id.icon_weather);
        weatherView = findViewById(R.id.weather_view);
        infoDiaryMood = findViewById(R.id.icon_mood);
        infoDiaryContent = findViewById(R.id.info_diary_content);
        diaryWeek = findViewById(R.id.diary_info_week);
        infoDiaryImg = findViewById(R.id.info_diary_img);
        spacing = findViewById(R.id.spacing);
        TextView hours = findViewById(R.id.diary_info_hours);
        // The hours and bias views, the group row and newImagesView of the layout are hidden, so
        // this screen shows only the date, weather, mood, text and banner.
        hours.setVisibility(View.GONE);
        TextView bias = findViewById(R.id.bias);
        bias.setVisibility(View.GONE);
        LinearLayout groupLinearLayout = findViewById(R.id.diary_belongs);
        groupLinearLayout.setVisibility(View.GONE);
        LinearLayout detailMore = findViewById(R.id.detail_more);
        ImageView iconMore = findViewById(R.id.icon_more);
        newImagesView = findViewById(R.id.info_diary_image);
        newImagesView.setVisibility(View.GONE);
        // The detail_more button acts as the save-to-local action on this screen, so it gets the
        // download icon.
        iconMore.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.icon_downloaddata));
        detailMore.setOnClickListener(this);
        findViewById(R.id.info_back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the diary each time the screen returns to
        // the foreground.
        getInfoArticle();
    }

    /**
     * 从服务器获取日记详情
     */
    public void getInfoArticle() {
        CommonInterface.OnDiaryInfoListener getDiaryInfoListener = new CommonInterface.OnDiaryInfoListener() {
            @Override
            public void onDiaryInfo(ArticleInfoBean articleInfo) {
                // Any other code leaves the views and pArticleInfo as they were, so after a failed
                // first load the save button does nothing.
                if (articleInfo.code == 200) {
                    pArticleInfo = articleInfo.data;
                    formatDate(diaryYear, diaryMonthDay, diaryWeek, pArticleInfo.getCreatetime());
                    infoDiaryContent.setText(StringUtils.changeCharacter(pArticleInfo.getContent()));
                    Log.e("TAG", "getCreatetime" + pArticleInfo.getCreatetime());
                    List<String> imageList = pArticleInfo.getImages();
                    // Only the first entry is checked against the API.IMAGE_NULL marker, so the
                    // list must hold at least one entry. When it matches, the banner is hidden and
                    // the spacer takes its place.
                    if (imageList.get(0).equals(API.IMAGE_NULL)) {
                        infoDiaryImg.setVisibility(View.GONE);
                        spacing.setVisibility(View.VISIBLE);
                    } else {
                        infoDiaryImg.setVisibility(View.VISIBLE);
                        spacing.setVisibility(View.GONE);
                        List<String> images = pArticleInfo.getImages();
                        // Each banner page loads its URL with Glide into the holder's ImageView.
                        // Looping is turned off, and a rectangle indicator shows the current page.
                        Banner banner = infoDiaryImg.setAdapter(new BannerImageAdapter<String>(images) {
                            @Override
                            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                Glide.with(holder.itemView)
                                     .load(data)
                                     .into(holder.imageView);
                            }
                        });
                        banner.isAutoLoop(false);
                        banner.setIndicator(new RectangleIndicator(mContext));
                    }
                }
            }
        };
        CommonAPI.getDiaryInfo(getDiaryInfoListener, articleId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.info_back) {
            finish();
        } else if (v.getId() == R.id.detail_more && pArticleInfo != null) {
            progressDialog = new CustomProgressDialog(this);
            progressDialog.show(mContext.getString(R.string.diary_save_to_local_in_progress));
            turnDiaryToLocal();
        }
    }

    private void turnDiaryToLocal() {
        ArrayList<String> list = new ArrayList<>();
        List<String> strings = pArticleInfo.getImages();
        // The latch gets one count per image entry. Marker entries count down here at once, and
        // real URLs count down in onPostExecute whether or not the download worked. Example:
        // [url1, IMAGE_NULL, url2] starts at 3, drops to 2 in this loop and to 0 after both tasks
        // finish. An empty list gives a count of 0, so await returns at once.
        CountDownLatch latch = new CountDownLatch(strings.size());
        for (String imageUrl : strings) {
            if (!imageUrl.equals(API.IMAGE_NULL)) {
                // execute() uses AsyncTask's default serial executor, so the downloads run one
                // after another. Their paths are added on the UI thread in image order, and failed
                // downloads are skipped.
                new DownloadImageTask(imageUrl, list, latch, mContext).execute();
            } else {
                latch.countDown();
            }
        }
        // The wait runs on a separate thread because await on the UI thread would block the
        // onPostExecute calls that count the latch down.
        new Thread(() -> {
            try {
                // 等待所有图片处理完成
                latch.await();
                DiaryEntry diaryEntry;
                // Weather and mood icon values above 20 are stored as 0. The first argument and
                // the last three are null.
                diaryEntry = new DiaryEntry(null, pArticleInfo.getContent(), pArticleInfo.getCreatetime(),
                        pArticleInfo.getWeather_icon() > 20 ? 0 : pArticleInfo.getWeather_icon(),
                        pArticleInfo.getMood_icon() > 20 ? 0 : pArticleInfo.getMood_icon(), null, null, null);
                // On a true result the server copy is deleted. On false or an error the diary
                // stays on the server and a failure toast is shown. Both paths switch to the UI
                // thread before touching views or the dialog.
                diaryEntryRepository.insertDiaryEntryWithImage(diaryEntry, list, new BaseRepository.DataResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        runOnUiThread(() -> {
                            if (isSuccess) {
                                deleteDiary();
                            } else {
                                showToast(mContext.getString(R.string.diary_failed_save_to_local));
                            }
                            progressDialog.dismiss();
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DiarySaveError", "Local insert failed", e);
                        runOnUiThread(() -> {
                            showToast(mContext.getString(R.string.diary_failed_save_to_local));
                            progressDialog.dismiss();
                        });
                    }
                });
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                Log.e("DiarySaveError", "Thread interrupted", e);
            } catch (Exception e) {
                Log.e("DiarySaveError", "Unexpected error", e);
            }
        }).start();
    }

    /**
     * Deletes the diary on the server once it is stored locally. Only a code 200 reply shows the
     * success toast, posts MineItemIsDelete with the id and a DiaryListRefresh so lists drop or
     * reload the entry, and closes the screen. Any other reply leaves the screen open.
     */
    private void deleteDiary() {
        CommonAPI.deleteDiary(bean -> {
            if (bean.code == 200) {
                this.showToast(mContext.getString(R.string.diary_have_save_to_local));
                Log.d("EventBus", "Sending MineItemIsDelete event");
                EventBus.getDefault().post(new MineItemIsDelete(true, articleId));
                EventBus.getDefault().post(new DiaryListRefresh(true));
                Log.d("EventBus", "MineItemIsDelete event sent");
                finish();
            }
        }, articleId);
    }

    /**
     * Downloads one image, decodes it and writes it to internal storage, then adds the path to the
     * shared list and counts the latch down. It keeps the application context, so the task does
     * not hold a reference to the activity.
     */
    private static class DownloadImageTask extends AsyncTask<String, Void, String> {
        private final String url;
        private final List<String> imagePaths;
        private final CountDownLatch latch;
        private final Context context;

        public DownloadImageTask(String url, List<String> imagePaths, CountDownLatch latch, Context context) {
            this.url = url;
            this.imagePaths = imagePaths;
            this.latch = latch;
            this.context = context.getApplicationContext();
        }

        @Override
        protected String doInBackground(String... strings) {
            ImageDownloader imageDownloader = new ImageDownloader();
            try {
                // A null byte array or a result that cannot be decoded gives a null path, which
                // onPostExecute skips.
                byte[] compressedImageBytes = imageDownloader.downloadAndCompressImage(url, 80);
                if (compressedImageBytes == null) return null;
                Bitmap bitmap = BitmapFactory.decodeByteArray(compressedImageBytes, 0, compressedImageBytes.length);
                if (bitmap == null) return null;
                return StorageHelper.INSTANCE.saveImageToInternalStorage(context, bitmap,
                        "diary_" + System.currentTimeMillis() + ".jpg");
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            // This runs on the UI thread, so adds to the shared list never overlap. The count-down
            // happens on every outcome, which releases the waiting thread.
            if (path != null) {
                imagePaths.add(path);
            }
            latch.countDown();
        }
    }
}
