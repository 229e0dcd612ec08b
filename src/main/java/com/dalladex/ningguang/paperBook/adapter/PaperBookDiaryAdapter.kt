/*
 * Lists LocalDiaryBean entries in a RecyclerView, one row each. It holds whatever list was last
 * passed to setLocalDiaryLists and redraws all rows when that list changes. Each row shows the
 * date split into year, month-day and weekday, the converted text, the time, an image grid, a mood
 * icon and a label naming where the diary is filed. Tapping a row opens LocalDiaryInfoActivity
 * through PublicFunction.goToActivity.
 */
package com.dalladex.ningguang.paperBook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.diary.activity.LocalDiaryInfoActivity
import com.dalladex.ningguang.diary.adapter.DiaryImageAdapter
import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.utils.ConstantsString
import com.dalladex.ningguang.utils.StringUtils
import com.dalladex.ningguang.writeDiary.tool.DateUtils

class PaperBookDiaryAdapter(private val context: Context) : RecyclerView.Adapter<PaperBookDiaryAdapter.DiaryViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    private var diaryLists: List<LocalDiaryBean> = emptyList()

    /**
     * Keeps the caller's list reference rather than a copy, then rebinds every row.
     */
    fun setLocalDiaryLists(diaryLists: List<LocalDiaryBean>) {
        this.diaryLists = diaryLists
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaryViewHolder {
        val view = layoutInflater.inflate(R.layout.item_paper_book_diary, parent, false)
        return DiaryViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: DiaryViewHolder, position: Int) {
        holder.setData(diaryLists[position], position)
    }

    override fun getItemCount(): Int {
        return diaryLists.size
    }

    /**
     * Nested rather than inner, so it takes the context as its own parameter.
     */
    class DiaryViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val diaryWeek: TextView = itemView.findViewById(R.id.diary_week)
        private val diaryYear: TextView = itemView.findViewById(R.id.diary_year)
        private val diaryMonthDay: TextView = itemView.findViewById(R.id.diary_month_day)
        private val mineDiaryContent: TextView = itemView.findViewById(R.id.adapter_diary_content)
        private val diaryImages: GridView = itemView.findViewById(R.id.adapter_diary_img)
        private val hours: TextView = itemView.findViewById(R.id.hours)
        private val belongsInfo: LinearLayout = itemView.findViewById(R.id.belongs_info)
        private val belongs: TextView = itemView.findViewById(R.id.belongs)
        private val iconMood: ImageView = itemView.findViewById(R.id.icon_mood)
        fun setData(localDiary: LocalDiaryBean, position: Int) {
            PublicFunction.formatDate(diaryYear,diaryMonthDay,diaryWeek,localDiary.date)
            mineDiaryContent.text = StringUtils.changeCharacter(localDiary.content)
            hours.text = DateUtils.extractTime(localDiary.date)
            // The grid is disabled and not clickable, which leaves taps to the row's click
            // listener set below.
            diaryImages.isEnabled = false
            diaryImages.isClickable = false
            // With no images the grid is hidden and its old adapter is left in place; the adapter
            // is only replaced when there are images to show.
            if (localDiary.images.isEmpty()) {
                diaryImages.visibility = View.GONE
            } else {
                diaryImages.visibility = View.VISIBLE
                diaryImages.adapter = DiaryImageAdapter(context, localDiary.images)
            }
            PublicFunction.visibleOrGoneMoodIcon(PublicFunction.resolveIcon(context,localDiary.mood, ConstantsString.moodIcon, localDiary.icon_mood),iconMood)
            itemView.setOnClickListener {
                // The diary id and this row's list position are passed along with a fixed 2.
                PublicFunction.goToActivity(LocalDiaryInfoActivity::class.java, localDiary.id, position, context, 2)
            }
            // Reset to visible on every bind, because a recycled row may have been hidden by the
            // last branch.
            belongsInfo.visibility = View.VISIBLE
            // Picks the most specific level that is set: a section id shows the notebook, chapter
            // and section names; a chapter id shows notebook and chapter; a notebook id shows only
            // the notebook; with none of them the label is hidden.
            if (localDiary.section_id != null){
                belongs.text = context.getString(R.string.belongs_section, localDiary.noteBookName, localDiary.chapterName, localDiary.sectionName)
            } else if (localDiary.chapter_id != null){
                belongs.text = context.getString(R.string.belongs_chapter, localDiary.noteBookName, localDiary.chapterName)
            } else if (localDiary.notebook_id != null){
                belongs.text = context.getString(R.string.belongs_book, localDiary.noteBookName)
            } else {
                belongsInfo.visibility = View.GONE
            }
        }
    }
}
