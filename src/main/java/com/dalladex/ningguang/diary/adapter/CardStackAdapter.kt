/*
 * Binds a list of monthly cards into RecyclerView items. Each item shows the month number, a
 * "yyyy. Month" heading, the card's words and a calendar grid for that month. On every bind it
 * builds a fresh calendar view inside the item's container and asks DiaryEntryRepository for that
 * month's diaries with images. The repository callback then installs an ExhibitionDateAdapter on
 * the grid. A tap on the words passes the card's date back through OnExhibitionWordsClickListener.
 * setDate replaces the card list and updateCard changes one card's words, and each sends the
 * matching change notification.
 */
package com.dalladex.ningguang.diary.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalladex.ningguang.R
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.diary.bean.Card
import com.dalladex.ningguang.writeDiary.tool.DateUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CardStackAdapter(
    private val context: Context,
    cards: MutableList<Card> = ArrayList(),
    private val onExhibitionWordsClickListener: OnExhibitionWordsClickListener
) : RecyclerView.Adapter<CardStackAdapter.CardViewHolder>() {

    /**
     * Created in onBindViewHolder before prepareMonthDiaryData uses it through a safe call, so no
     * month data is fetched before the first bind.
     */
    private var diaryEntryRepository: DiaryEntryRepository? = null
    /**
     * Holds the grid adapter made by the most recent repository callback; each callback overwrites
     * it, whichever item it belongs to.
     */
    private lateinit var adapter: ExhibitionDateAdapter
    /**
     * Readable from outside, but only setDate can replace the list reference.
     */
    var cards: MutableList<Card> = cards
        private set

    // 定义一个点击监听器接口
    interface OnExhibitionWordsClickListener {
        /**
         * Receives the card's Date, the same value that picks the month shown on the card.
         */
        fun onExhibitionWordsClick(date: Date)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.monthly_card_item,
            parent,
            false
        )
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Returns before any view is touched, leaving the holder as it was.
        if(cards.isEmpty()){
            Log.e("bindCard", "cards is empty")
            return
        }

        diaryEntryRepository = DiaryEntryRepository(context)
        val card = cards[position]
        val weekNums = DateUtils.getWeeksInMonth(card.time)
        // 如果周数大于等于6，则只能显示两行文字
        if (weekNums >= 6) {
            holder.exhibitionWords.maxLines = 2
        } else {
            holder.exhibitionWords.maxLines = 4
        }
        // The month number uses the default locale, but the month name is forced to English, so a
        // March card shows "03" and "yyyy. March" whatever the device language.
        val monthNumber = SimpleDateFormat("MM", Locale.getDefault()).format(card.time);
        holder.monthText.text = monthNumber
        val monthWord = SimpleDateFormat("MMMM", Locale.ENGLISH).format(card.time);
        val yearText = SimpleDateFormat("yyyy", Locale.getDefault()).format(card.time)  + ". " + monthWord;
        holder.year.text = yearText
        holder.exhibitionWords.text =card.words
        // The calendar is rebuilt on every bind, including when a recycled holder is reused for
        // another month.
        initCalendar(holder.calendarContainer, card.time, card.isVisibleDate);



        // The listener is set again on each bind, so it captures this card's time and not the time
        // of a card the holder showed earlier.
        holder.exhibitionWords.setOnClickListener {
            onExhibitionWordsClickListener.onExhibitionWordsClick(card.time)
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * Replaces the container's contents with one newly inflated calendar view, whose grid is
     * filled later by prepareMonthDiaryData.
     */
    private fun initCalendar(container: LinearLayout, date: Date, isVisibleDate: Boolean) {
        // Needed because holders are recycled and this runs on every bind; without it the grids of
        // earlier months would stack up.
        container.removeAllViews()
        // 获取年和月
        val res = DateUtils.getYearAndMonth(date)
        val year = res[0]
        val month = res[1]
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        //false: 不自动附加到 container 中，稍后带 params 手动添加
        val view = LayoutInflater.from(context).inflate(
            R.layout.monthly_card_item_calendar_view,
            container,
            false
        )
        val monthlyCalendar = view.findViewById<GridView>(R.id.monthlyCalendarGv)
        // 去掉网格的点击背景
        monthlyCalendar.setSelector(R.color.transparent)
        // The grid gets its adapter only when the repository callback runs, which may be after the
        // view is added below.
        prepareMonthDiaryData(year, month, monthlyCalendar, date, isVisibleDate)
        // 必须加上params保证正确的高度
        container.addView(view, params)
    }

    /**
     * Builds the month's calendar cells, then fetches the diaries between the first and last day
     * of the month of date and hands both to a new ExhibitionDateAdapter.
     */
    private fun prepareMonthDiaryData(year: Int, month: Int, gridView: GridView, date: Date, isVisibleDate: Boolean) {
        // 获取当前月份的所有日期
        val days = DateUtils.generateCalendarCells(year, month)

        // 从数据库获取当前月份日记
        diaryEntryRepository?.getMonthDiaryWithImages(DateUtils.monthFirstDay(date), DateUtils.monthLastDay(date)) { result ->
            Log.d("ExportMonthlyExhibition", "Fetched diaries: ${result.size}")

            // isVisibleDate comes from the card unchanged and is passed on to the grid adapter.
            adapter = ExhibitionDateAdapter(context, days, date, result, isVisibleDate)
            gridView.adapter = adapter
        }
    }

    /**
     * Changes the Card object in place; index must be within cards or the lookup throws.
     * notifyItemChanged triggers a rebind, which rebuilds that item's calendar and fetches its
     * diaries again.
     */
    fun updateCard(index: Int, words: String) {
        val card = cards[index]
        card.words = words
        notifyItemChanged(index)
    }

    /**
     * Throws for a position outside the list, like any list lookup.
     */
    fun getCard(position: Int): Card {
        return cards[position]
    }

    fun clear() {
        cards.clear()
    }

    /**
     * Takes the caller's list without copying it. A list of the same size reports positions 0 up
     * to its size as changed; one of another size reports the whole data set as changed.
     */
    fun setDate(cards: MutableList<Card>) {
        // The old size is read before the swap, so the comparison is made against the previous
        // list.
        val oldSize = this.cards.size
        this.cards = cards
        if (cards.size == oldSize) notifyItemRangeChanged(0, cards.size) else notifyDataSetChanged()
    }


    /**
     * Looks up its four views once when created; since the fields are non-null, creation fails if
     * any id is missing from the inflated layout.
     */
    class CardViewHolder(cardview: View) : RecyclerView.ViewHolder(cardview) {
        val monthText: TextView = cardview.findViewById(R.id.exhibition_monthly)
        val year: TextView = cardview.findViewById(R.id.exhibition_year)
        val calendarContainer: LinearLayout = cardview.findViewById(R.id.monthly_calendar_container)
        val exhibitionWords: TextView = cardview.findViewById(R.id.monthly_exhibition_word)
    }



}
