/*
 * Feeds a row of day cells, one per Weekly, to an AdapterView, drawing the day number and name and
 * highlighting the cell whose date matches the held selected date. A click stores the new date,
 * tells the OnSelectedDateListener and calls notifyDataSetChanged, so every cell re-binds and the
 * highlight moves. updateData and updateSelectedDate let the owner replace the list or the
 * selection in the same way. Each bind also asks DiaryEntryRepository whether the date has a diary
 * entry and colours the day number from the answer.
 */
package com.dalladex.ningguang.diary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.dalladex.ningguang.R
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.diary.bean.Weekly
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import java.util.Date

class WeeklyAdapter(
    private val context: Context,
    private var weekList: List<Weekly>,
    selectedDate: Date,
    private val onSelectedDateListener: OnSelectedDateListener,
    private val diaryEntryRepository: DiaryEntryRepository
) : BaseAdapter() {
    /**
     * Mutable copy of the constructor argument; clicks and updateSelectedDate change it, and every
     * bind reads it to pick the highlighted cell.
     */
    private var selectedDate = selectedDate
    override fun getCount(): Int {
        return weekList.size
    }

    override fun getItem(position: Int): Weekly {
        return weekList[position]
    }

    /**
     * Ids are plain positions, so an id does not follow its Weekly across updateData.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View
        val holder: ViewHolder
        // Only a fresh view is inflated and given a ViewHolder; a recycled view carries its
        // ViewHolder in its tag, which the else branch reads back.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_weekly_monthly, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position)
        holder.dayText.text = item.day.toString()
        holder.weeklyNameText.text = item.weeklyName
        // Both branches set a background because a recycled view may still show the highlight from
        // the row it held before.
        if (DateUtils.isSameDay2(item.date, selectedDate)) {
            holder.weeklyItem.background =
                AppCompatResources.getDrawable(context, R.drawable.item_weekly_background)
        } else {
            holder.weeklyItem.setBackgroundColor(Color.TRANSPARENT)
        }
        // The text colour is set inside the repository callback: content1 when the date has an
        // entry, content5 when it has none.
        diaryEntryRepository.haveDiaryInCurrentDate(
            newDate = item.date
        ) { hasDiaryEntry ->
            holder.dayText.setTextColor(context.getColor(if (hasDiaryEntry) R.color.content1 else R.color.content5))
        }
        // The listener is attached again on every bind so that it captures this position's item,
        // not the one the recycled view showed before.
        holder.weeklyItem.setOnClickListener {
            Log.e("weekly click", item.day.toString())
            selectedDate = item.date
            onSelectedDateListener.onSelectedDate(item.date)
            notifyDataSetChanged()
        }
        return view
    }

    fun updateData(weekList: List<Weekly>) {
        this.weekList = weekList
        notifyDataSetChanged()
    }

    fun updateSelectedDate(selectedDate: Date) {
        this.selectedDate = selectedDate
        notifyDataSetChanged()
    }

    /**
     * Holds the three child views found once per inflated view, so rebinding needs no
     * findViewById.
     */
    private class ViewHolder(view: View) {
        val dayText: TextView = view.findViewById(R.id.weekly_item_day)
        val weeklyNameText: TextView = view.findViewById(R.id.weekly_item_week)
        val weeklyItem: LinearLayout = view.findViewById(R.id.weekly_item)
    }

    interface OnSelectedDateListener {
        fun onSelectedDate(weeklySelectedDate: Date)
    }
}
