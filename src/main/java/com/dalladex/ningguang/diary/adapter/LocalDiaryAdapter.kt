/*
 * Binds a list of local diary entries into RecyclerView rows, using either a calendar layout or a
 * dated card/timeline layout depending on the public listStyle. The adapter owns the list and
 * passes each entry, its position and the current style to a private view holder. The holder looks
 * up its child views once when it is built. On each bind it shows or hides sections, sets padding
 * and margins, shows zero, one or several images, and sets a click that opens the detail activity.
 * The list is replaced only through setLocalDiaryLists, which redraws every row.
 */
package com.dalladex.ningguang.diary.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.diary.activity.LocalDiaryInfoActivity
import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.settings.tools.MainStyle
import com.dalladex.ningguang.tools.appreance.DividerView
import com.dalladex.ningguang.tools.shadow.ShadowContainer
import com.dalladex.ningguang.utils.ConstantsString
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import com.dalladex.ningguang.writeDiary.tool.StorageHelper

/**
 * listStyle is read on every bind, so changing it affects only rows bound afterwards until the
 * caller triggers a rebind.
 */
class LocalDiaryAdapter (
    private val context: Context,
    var listStyle: MainStyle,
    private var diaryLists: List<LocalDiaryBean> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Keeps a reference to the given list rather than copying it, and calls notifyDataSetChanged,
     * so every visible row is rebound with no diffing.
     */
    fun setLocalDiaryLists(diaryLists: List<LocalDiaryBean>){
        this.diaryLists = diaryLists
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        val view = layoutInflater.inflate(R.layout.item_local_diary, parent, false)
        // viewType is ignored, so every row uses the same layout and holder class.
        return DiaryViewHolder(context, view)
    }

    /**
     * The cast in the body cannot fail, because onCreateViewHolder only ever creates
     * DiaryViewHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as DiaryViewHolder).setData(diaryLists[position], position, listStyle)
    }

    override fun getItemCount(): Int {
        return diaryLists.size
    }


    /**
     * Keeps the context for resource lookups, Glide loads and starting the detail activity.
     */
    private class DiaryViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val diaryWeek: TextView = itemView.findViewById(R.id.diary_week)
        private val diaryYear: TextView = itemView.findViewById(R.id.diary_year)
        private val diaryMonthDay: TextView = itemView.findViewById(R.id.diary_month_day)
        private val diaryFirstSpacing: DividerView = itemView.findViewById(R.id.line_down)
        private val mineDiaryContent: TextView = itemView.findViewById(R.id.adapter_diary_content)
        private val diaryImages: GridView = itemView.findViewById(R.id.adapter_diary_img)
        private val itemDiary: LinearLayout = itemView.findViewById(R.id.item_diary)
        private val hours: TextView = itemView.findViewById(R.id.hours)
        private val belongsInfo: LinearLayout = itemView.findViewById(R.id.belongs_info)
        private val belongs: TextView = itemView.findViewById(R.id.belongs)
        private val lineView: LinearLayout = itemView.findViewById(R.id.line_view)
        private val diaryShadow: ShadowContainer = itemView.findViewById(R.id.diary_shadow)
        private val singleImage: ImageView = itemView.findViewById(R.id.single_image)
        private val iconMood: ImageView = itemView.findViewById(R.id.icon_mood)

        //日历排版
        private val normalTime: LinearLayout = itemView.findViewById(R.id.normal_time)
        private val calendarTime: LinearLayout = itemView.findViewById(R.id.calendar_time)
        private val diaryTime: TextView = itemView.findViewById(R.id.diary_time)
        private val iconWeather: ImageView = itemView.findViewById(R.id.icon_weather)

        /**
         * Holders are recycled, so every view property touched here is set again on each call, in
         * both branches, instead of relying on layout defaults.
         */
        fun setData(localDiary: LocalDiaryBean, position: Int, listStyle: MainStyle){
            when(listStyle){
                MainStyle.CALENDAR ->{
                    calendarTime.visibility = View.VISIBLE
                    normalTime.visibility = View.GONE
                    // Takes the text after the first space of date, so "day time" shows "time". A
                    // date with no space throws IndexOutOfBoundsException.
                    diaryTime.text = localDiary.date.split(" ")[1]
                    PublicFunction.visibleOrGoneWeatherIcon(
                        PublicFunction.resolveIcon(context, localDiary.weather, ConstantsString.weatherIcon, localDiary.icon_weather),
                        iconWeather
                    )
                }
                MainStyle.CARD_LIST, MainStyle.TIMELINE -> {
                    normalTime.visibility = View.VISIBLE
                    calendarTime.visibility = View.GONE
                    PublicFunction.formatDate(diaryYear, diaryMonthDay, diaryWeek, localDiary.date)
                }

            }

            mineDiaryContent.text = StringUtils.changeCharacter(localDiary.content)
            hours.text = DateUtils.extractTime(localDiary.date)
            // The first row hides its top divider but, being INVISIBLE rather than GONE, still
            // keeps its space.
            diaryFirstSpacing.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            // The connecting line appears for CALENDAR and TIMELINE, and the shadow is drawn only
            // for CARD_LIST.
            lineView.visibility = if (listStyle == MainStyle.CARD_LIST) View.GONE else View.VISIBLE
            diaryShadow.setDrawShadow(listStyle == MainStyle.CARD_LIST)
            // This is reset to VISIBLE first because a recycled row may have left it GONE; the
            // branch below hides it again when nothing owns the entry.
            belongsInfo.visibility = View.VISIBLE
            PublicFunction.visibleOrGoneMoodIcon(
                PublicFunction.resolveIcon(context, localDiary.mood, ConstantsString.moodIcon, localDiary.icon_mood),
                iconMood
            )
            // Chooses the most specific owner, with section before chapter before notebook. For
            // example, an entry with chapter_id and notebook_id but no section_id gets
            // belongs_chapter, filled with the notebook and chapter names.
            val belongType: Int? = when {
                localDiary.section_id != null -> R.string.belongs_section
                localDiary.chapter_id != null -> R.string.belongs_chapter
                localDiary.notebook_id != null -> R.string.belongs_book
                else -> null
            }
            if (belongType != null) {
                // belongType serves both as the branch key and as the string resource id, so the
                // else case is not reached.
                belongs.text = when (belongType) {
                    R.string.belongs_section -> context.getString(R.string.belongs_section, localDiary.noteBookName, localDiary.chapterName, localDiary.sectionName)
                    R.string.belongs_chapter -> context.getString(R.string.belongs_chapter, localDiary.noteBookName, localDiary.chapterName)
                    R.string.belongs_book -> context.getString(R.string.belongs_book, localDiary.noteBookName)
                    else -> ""
                }
            } else {
                belongsInfo.visibility = View.GONE
            }
            // getDimension returns pixels as a float, and toInt truncates them.
            val dp16 = context.resources.getDimension(R.dimen.dp_16).toInt()
            val dp0 = context.resources.getDimension(R.dimen.dp_0).toInt()
            val dp12 = context.resources.getDimension(R.dimen.dp_12).toInt()
            val dp4 = context.resources.getDimension(R.dimen.dp_4).toInt()
            if (listStyle == MainStyle.CARD_LIST){
                itemDiary.setBackgroundResource(R.drawable.export_default_background)
                // The bottom padding reads belongsInfo visibility, so this must run after the
                // ownership block. A card with no ownership line gets dp4 at the bottom instead of
                // dp0.
                itemDiary.setPadding(dp16, dp16, dp16, if (belongsInfo.visibility == View.VISIBLE) dp0 else dp4)
                PublicFunction.setMargin(diaryShadow, dp16, if (position == 0) dp0 else 0, dp16, dp12)
            } else {
                // Outside card mode the row is transparent, with narrower side padding and no side
                // margins on the shadow container.
                itemDiary.setBackgroundColor(Color.TRANSPARENT)
                itemDiary.setPadding(dp12, dp16, dp12, dp0)
                PublicFunction.setMargin(diaryShadow, 0, if (position == 0) dp0 else 0, 0, 0)
            }
            // There are three image cases: none hides both views, one uses the sized single view,
            // and several use the grid.
            if (localDiary.images == null || localDiary.images!!.isEmpty()){
                diaryImages.visibility = View.GONE
                singleImage.visibility = View.GONE
            } else if (localDiary.images!!.size == 1){
                diaryImages.visibility = View.GONE
                singleImage.visibility = View.VISIBLE
                val isLandscape = PublicFunction.isImageLandscape(localDiary.images!!.first(), context)
                // Landscape images get a 240 by 180 box and portrait images 180 by 240, in the
                // dimension resources' units.
                val width = (context.resources.getDimension(if (isLandscape) R.dimen.dp_240 else R.dimen.dp_180).toInt())
                val height = (context.resources.getDimension(if (isLandscape) R.dimen.dp_180 else R.dimen.dp_240).toInt())
                PublicFunction.setFixedSize(singleImage, width, height)
                // An image with a file reference is loaded through Glide from local storage;
                // otherwise its stored bytes are decoded directly.
                if (localDiary.images!!.first().imageUrl != null){
                    Glide.with(context)
                        .load(StorageHelper.getImageFilePath(context, localDiary.images!!.first().imageUrl!!))
                        .centerCrop()
                        .into(singleImage)
                } else {
                    // Clearing cancels any Glide load still pending on this recycled view, so it
                    // cannot later overwrite the bitmap set on the next line.
                    Glide.with(context).clear(singleImage)
                    singleImage.setImageBitmap(StringUtils.byteArrayToBitmap(localDiary.images!!.first().imageBase64))
                }
            } else {
                singleImage.visibility = View.GONE
                diaryImages.visibility = View.VISIBLE
                // A new DiaryImageAdapter is built on every bind for this entry's images.
                diaryImages.adapter = DiaryImageAdapter(context, localDiary.images)
            }
            // The listener is replaced on each bind and captures this entry's id and the position
            // it had at bind time.
            itemView.setOnClickListener {
                PublicFunction.goToActivity(LocalDiaryInfoActivity::class.java, localDiary.id, position, context, 1)
            }
        }
    }
}
