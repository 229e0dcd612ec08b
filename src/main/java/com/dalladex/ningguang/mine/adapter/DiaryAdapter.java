/*
 * Shows the user's own diary and note posts as a RecyclerView list, one row per
 * DiaryListBean.DataBean. The caller hands in the list with setDiaryLists, and onBindViewHolder
 * passes each entry and its position to DiaryViewHolder.setData. setData fills the date texts,
 * picks the diary or note block from the type, shows one, two or three images, sets the weather
 * and mood icons and wires the row click. remove deletes from the same list the rows are bound
 * from, so the list and the notifications stay in step.
 */
package com.dalladex.ningguang.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.InfoActivity;
import com.dalladex.ningguang.app.activity.MainActivity;
import com.dalladex.ningguang.diary.bean.DiaryListBean;
import com.dalladex.ningguang.tools.appreance.DividerView;
import com.dalladex.ningguang.utils.Constants;
import com.dalladex.ningguang.utils.StringUtils;

import java.util.List;

/**
 * The adapter is declared without a holder type, so onBindViewHolder casts to DiaryViewHolder;
 * every holder comes from onCreateViewHolder, so the cast holds.
 */
public class DiaryAdapter extends RecyclerView.Adapter {

    private MainActivity mActivity;
    /**
     * Holds the caller's list reference itself, so remove changes the caller's list as well.
     */
    private List<DiaryListBean.DataBean> diaryLists;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Only swaps the reference and sends no notification, so the caller must refresh the adapter
     * after setting a new list.
     */
    public void setDiaryLists(List<DiaryListBean.DataBean> diaryLists) {
        this.diaryLists = diaryLists;
    }

    /**
     * The inflater is built once from the context here and reused for every row.
     */
    public DiaryAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setActivity(MainActivity activity) {
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the parent's layout params but
        // leaves attaching to RecyclerView.
        DiaryViewHolder diaryViewHolder = new DiaryViewHolder(mContext, mLayoutInflater.inflate(R.layout.item_diary_mine, parent, false));
        return diaryViewHolder;
    }

    /**
     * The position is also passed to setData, which uses it to hide the divider on the first row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DiaryViewHolder) holder).setData(diaryLists.get(position), position);
    }

    /**
     * Removes the entry at position and tells RecyclerView, then refreshes the rows after it so
     * they rebind with their new positions.
     */
    public void remove(int position) {//删除数据
        diaryLists.remove(position);
        notifyItemRemoved(position);
        // For example, with 5 items and position 2, size becomes 4, so rows 2 and 3 rebind (count
        // 4 - 2 = 2); removing the last item makes position equal size, and nothing follows it to
        // refresh.
        if (position != diaryLists.size()) { // 如果移除的是最后一个，忽略

            notifyItemRangeChanged(position, diaryLists.size() - position);

            // 这个方法的作用是当刷新我们删除掉的那个item时，

            // 我们将后面的item补到这个位置，

            // 这样就不会出现我们删除的那个item还在的现象。

        }

    }

    /**
     * 跳转至日记和止贴详情界面
     *
     * @param id
     * @param type
     * @param cls
     * @param isDelete
     */
    private void goToActivityInfo(int id, int type, Class cls, boolean isDelete, int position) {

        // Starts cls from the adapter's context, passing the article id, type, list position and
        // delete flag as extras under the keys shown.
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("article_id", id);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        intent.putExtra("isDelete", isDelete);
        mContext.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so no row binds before setDiaryLists supplies data.
        if ((this.diaryLists != null) && (this.diaryLists.size() > 0)) {
            return this.diaryLists.size();
        }
        return 0;
    }

    /**
     * Inner class, so click handlers can call the adapter's goToActivityInfo; it keeps its own
     * copy of the context for Glide.
     */
    class DiaryViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        //用作显示时间和星期
        private TextView mineDiaryTimes;

        //用作显示“日记”或者“只贴”时间
        private TextView mineZhitiaoTimes;

        //显示天气icon
        private ImageView mineDiaryWeather;
        //显示心情icon
        private ImageView mineDiaryMood;
        //单张图片
        private ImageView mineDiaryImg;

        //部分文本内容
        private TextView mineDiaryContent;

        //图片数目为3
        private LinearLayout mineDiaryImgThird;

        //图片数目为2
        private LinearLayout mineDiaryImgDouble;

        //分居“日记“和“止贴”发表时间的灰色竖线
        private DividerView mineDiaryIsfirst;

        private LinearLayout diaryBelongs;
        private LinearLayout zhitiaoBelongs;

        //显示3张图片
        private ImageView mineThirdImg1;
        private ImageView mineThirdImg2;
        private ImageView mineThirdImg3;

        //显示2张图片
        private ImageView mineDoubleImg1;
        private ImageView mineDoubleImg2;

        /**
         * Looks up each child view once here, so setData only reads fields.
         */
        public DiaryViewHolder(Context context, View convertView) {
            super(convertView);
            this.mContext = context;
            mineDiaryTimes = convertView.findViewById(R.id.mine_diary_times);
            mineDiaryWeather = convertView.findViewById(R.id.mine_diary_weather);
            mineDiaryMood = convertView.findViewById(R.id.mine_diary_mood);
            mineDiaryImg = convertView.findViewById(R.id.mine_diary_img);
            mineDiaryContent = convertView.findViewById(R.id.mine_diary_content);
            mineDiaryImgThird = convertView.findViewById(R.id.mine_diary_img_third);
            mineDiaryImgDouble = convertView.findViewById(R.id.mine_diary_img_double);
            mineDiaryIsfirst = convertView.findViewById(R.id.mine_diary_isfirst);
            mineZhitiaoTimes = convertView.findViewById(R.id.mine_zhitiao_times);
            diaryBelongs = convertView.findViewById(R.id.diary_belongs);
            zhitiaoBelongs = convertView.findViewById(R.id.zhitiao_belongs);
            mineThirdImg1 = convertView.findViewById(R.id.mine_third_img1);
            mineThirdImg2 = convertView.findViewById(R.id.mine_third_img2);
            mineThirdImg3 = convertView.findViewById(R.id.mine_third_img3);
            mineDoubleImg1 = convertView.findViewById(R.id.mine_double_img1);
            mineDoubleImg2 = convertView.findViewById(R.id.mine_double_img2);
        }

        /**
         * 为item设置数据信息
         *
         * @param diaryLists
         * @param position
         */
        public void setData(DiaryListBean.DataBean diaryLists, Integer position) {
            // Both the week text and the date text come from the same createtime string; tempDate
            // joins the formatted time and the week with two spaces.
            String weeks = StringUtils.getWeek(diaryLists.getCreatetime());
            String times = StringUtils.subString(diaryLists.getCreatetime());
            String tempDate = StringUtils.formatTime(times) + "  " + weeks;

            //根据条目类型切换显示的布局
            int type = diaryLists.getType();
            // Type 1 shows the note block and type 2 the diary block; any other type leaves both
            // blocks as the recycled view last had them.
            if (type == 1) {
                diaryBelongs.setVisibility(View.GONE);
                zhitiaoBelongs.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                diaryBelongs.setVisibility(View.VISIBLE);
                zhitiaoBelongs.setVisibility(View.GONE);
            }

            //当position=0时，隐藏第一条灰色竖线
            if (position == 0) {
                // INVISIBLE rather than GONE keeps the line's space, so the first row lays out
                // like the others.
                mineDiaryIsfirst.setVisibility(View.INVISIBLE);
            } else {
                mineDiaryIsfirst.setVisibility(View.VISIBLE);
            }
            mineDiaryTimes.setText(tempDate);
            mineZhitiaoTimes.setText(StringUtils.getZhitiaoTime(diaryLists.getCreatetime()));
            String content = StringUtils.changeCharacter(diaryLists.getContent());
            mineDiaryContent.setText(content);
            //判断图片的数目
            if (diaryLists.getImages().get(0).equals(Constants.GET_IMG_URL + "null ")) {
                // A first image equal to the image URL prefix followed by "null " means the post
                // has no picture, so all three image areas are hidden.
                mineDiaryImgDouble.setVisibility(View.GONE);
                mineDiaryImg.setVisibility(View.GONE);
                mineDiaryImgThird.setVisibility(View.GONE);
            } else if (diaryLists.getImages().size() == 1) {
                // Each branch shows one image area and hides the other two, because a recycled row
                // may still show a different count.
                mineDiaryImg.setVisibility(View.VISIBLE);
                mineDiaryImgThird.setVisibility(View.GONE);
                mineDiaryImgDouble.setVisibility(View.GONE);
                Glide.with(mContext).load(diaryLists.getImages().get(0)).into(mineDiaryImg);

            } else if (diaryLists.getImages().size() == 2) {
                mineDiaryImgDouble.setVisibility(View.VISIBLE);
                mineDiaryImg.setVisibility(View.GONE);
                mineDiaryImgThird.setVisibility(View.GONE);
                Glide.with(mContext).load(diaryLists.getImages().get(0)).into(mineDoubleImg1);
                Glide.with(mContext).load(diaryLists.getImages().get(1)).into(mineDoubleImg2);
            } else if (diaryLists.getImages().size() == 3) {
                // Lists longer than three match no branch and keep the image areas of the previous
                // binding.
                mineDiaryImgThird.setVisibility(View.VISIBLE);
                mineDiaryImgDouble.setVisibility(View.GONE);
                mineDiaryImg.setVisibility(View.GONE);
                Glide.with(mContext).load(diaryLists.getImages().get(0)).into(mineThirdImg1);
                Glide.with(mContext).load(diaryLists.getImages().get(1)).into(mineThirdImg2);
                Glide.with(mContext).load(diaryLists.getImages().get(2)).into(mineThirdImg3);
            }
            // Set anew on every bind, so the listener always captures the entry currently in this
            // row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition is read at click time, so the position sent reflects any
                    // removals since the row was bound.
                    goToActivityInfo(diaryLists.getId(), diaryLists.getType(), InfoActivity.class, false, getAdapterPosition());
                }
            });

            //根据返回值设置相应的天气icon图片
            if (diaryLists.getWeather_icon() == 1) {
                // Weather codes 1 to 6 each map to one icon; any other code leaves the image the
                // view already shows.
                mineDiaryWeather.setImageResource(R.mipmap.icon_fine);
            } else if (diaryLists.getWeather_icon() == 2) {
                mineDiaryWeather.setImageResource(R.mipmap.icon_yin);
            } else if (diaryLists.getWeather_icon() == 3) {
                mineDiaryWeather.setImageResource(R.mipmap.icon_rain);
            } else if (diaryLists.getWeather_icon() == 4) {
                mineDiaryWeather.setImageResource(R.mipmap.icon_wind);
            } else if (diaryLists.getWeather_icon() == 5) {
                mineDiaryWeather.setImageResource(R.mipmap.icon_snow);
            } else if (diaryLists.getWeather_icon() == 6) {
                mineDiaryWeather.setImageResource(R.mipmap.icon_wu);
            }

            //根据返回值设置相应的心情icon图片
            if (diaryLists.getMood_icon() == 1) {
                // Mood codes 1 to 6 map the same way; other codes set nothing.
                mineDiaryMood.setImageResource(R.mipmap.icon_calm);
            } else if (diaryLists.getMood_icon() == 2) {
                mineDiaryMood.setImageResource(R.mipmap.icon_happy);
            } else if (diaryLists.getMood_icon() == 3) {
                mineDiaryMood.setImageResource(R.mipmap.icon_excitement);
            } else if (diaryLists.getMood_icon() == 4) {
                mineDiaryMood.setImageResource(R.mipmap.icon_satisfy);
            } else if (diaryLists.getMood_icon() == 5) {
                mineDiaryMood.setImageResource(R.mipmap.icon_low);
            } else if (diaryLists.getMood_icon() == 6) {
                mineDiaryMood.setImageResource(R.mipmap.icon_sad);
            }

        }
    }
}
