/*
 * Runs the home screen, which shows the user's local diary entries either as a paged list
 * (timeline or card styles) or, in calendar style, as a swipeable month or week pager with the
 * selected date's entries below it. Repository callbacks fill the shared diaryLists, and one
 * LocalDiaryAdapter shows that list in whichever RecyclerView the current style uses. The calendar
 * pager holds a three-item window of months or weeks. When a swipe settles on an edge page, the
 * window shifts and the pager jumps back to the middle, so selectedDate, the window-center fields
 * and isSelectedDateByUser must stay consistent. EventBus messages, received from onCreate until
 * onDestroy, drive deletions, edits, inserts, reordering, style changes and database swaps.
 */
package com.dalladex.ningguang.app.activity

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ThreadUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.adapter.MonthPagerAdapter
import com.dalladex.ningguang.app.adapter.WeekPagerAdapter
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.dialog.SelectCalendarStyleSheet
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.repository.BaseRepository
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.diary.adapter.LocalDiaryAdapter
import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.event.ChangeDiaryOrder
import com.dalladex.ningguang.event.ChangedMainStyle
import com.dalladex.ningguang.event.DiaryListRefresh
import com.dalladex.ningguang.event.MineItemIsDelete
import com.dalladex.ningguang.event.TokenExpire
import com.dalladex.ningguang.event.UpdateAppDataBase
import com.dalladex.ningguang.event.UpdateDiaryItem
import com.dalladex.ningguang.event.UpdateInsertDiaryForCalendar
import com.dalladex.ningguang.paperBook.activity.PaperBook
import com.dalladex.ningguang.settings.tools.CalendarStyle
import com.dalladex.ningguang.settings.tools.MainStyle
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.utils.setOnClickListenerForAll
import com.dalladex.ningguang.writeDiary.activity.WriteDiaryActivity
import com.dalladex.ningguang.writeDiary.tool.DateUtils

import java.time.LocalDate
import java.time.YearMonth
import java.util.Date

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for every view registered in initView and as the date-selected
 * callback for both pager adapters, which store the tapped date in selectedDate and reload that
 * date's entries.
 */
class MainActivity : BaseActivity(), View.OnClickListener, WeekPagerAdapter.OnDateSelectedListener, MonthPagerAdapter.OnDateSelectedListener {

    /**
     * Created once in initView and attached to the list or calendar RecyclerView, depending on the
     * style. removeById and refreshItemById edit diaryLists and then notify by index, so they
     * assume indexes in diaryLists match the adapter's positions.
     */
    private lateinit var diaryAdapter: LocalDiaryAdapter
    private lateinit var mineRefreshLayout: RefreshLayout
    /**
     * Created in onCreate and replaced only when a database restore is announced. The pager
     * adapters receive the instance when they are built, so adapters built earlier keep the old
     * one until the pager is rebuilt.
     */
    private lateinit var diaryEntryRepository: DiaryEntryRepository
    /**
     * Starts at 0, so currentTimeMillis minus firstTime is far above 2000 on the first back press,
     * which therefore always shows the toast instead of exiting.
     */
    private var firstTime: Long = 0 // 上次按下返回键的时间
    /**
     * Assigned in initView before initMainStyle runs. The switchTo*View and handlePageScroll
     * methods read it, so they must not run earlier.
     */
    lateinit var viewPager: androidx.viewpager2.widget.ViewPager2
    /**
     * One-shot flag that changedSelectedDate reads and then clears. While it is true, the pager
     * keeps selectedDate as the highlighted day instead of choosing today or the page's first day.
     */
    private var isSelectedDateByUser = false

    private val diaryListView: RecyclerView by lazy { findViewById(R.id.mine_diary_lists) }
    /**
     * 1-based page index passed to getUserWithPagination with a page size of 10. Every refresh
     * path resets it to 1, and load-more increments it before fetching.
     */
    private var page = 1
    /**
     * A refresh or a calendar load replaces this reference with the repository's list, and
     * load-more appends to whatever list it currently holds.
     */
    private var diaryLists = mutableListOf<LocalDiaryBean>()

    //日记为空页面
    private val diaryEmptyView: NestedScrollView by lazy { findViewById(R.id.diary_empty_view) }

    //日记内容页面
    private val diaryView: LinearLayout by lazy { findViewById(R.id.diary_view) }

    //日历日志内容
    private val calendarDiary: NestedScrollView by lazy { findViewById(R.id.calendar_diary) }
    /**
     * Placeholder until initView reads the saved style. After that, only MainStyleChanged changes
     * it.
     */
    private var selectedStyle = MainStyle.TIMELINE
    private val appBarLayout: AppBarLayout by lazy { findViewById(R.id.appbar_layout) }
    private val calendarView :View by lazy { findViewById(R.id.main_calendar_view) }
    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val dateLineTitle: TextView by lazy { findViewById(R.id.date_line_title) }
    private val calendarDiaryListView: RecyclerView by lazy { findViewById(R.id.calendar_diary_list) }

    //日历月日期
    private val monthlyDate: TextView by lazy { findViewById(R.id.monthly_date) }

    //日历年日期
    private val yearDate: TextView by lazy { findViewById(R.id.year_date) }

    //空数据文本
    private val emptyContent: TextView by lazy { findViewById(R.id.empty_content) }

    //回到现在
    private val returnCurrentCalendar: TextView by lazy { findViewById(R.id.return_current_calendar) }
    /**
     * Replaced by the saved calendar style in initMainStyle and MainStyleChanged, and by the
     * user's choice in the calendar style sheet.
     */
    private var calendarStyle = CalendarStyle.MONTHLY
    /**
     * Center of the month window. Swiping does not update it; only choosing a date in the sheet or
     * returning to today does. The week center, by contrast, follows every page selection through
     * updateWeeklyTitleDate.
     */
    private var currentCenterMonth: YearMonth = YearMonth.now()

    //当前中间的星期
    private var currentCenterWeek: LocalDate = LocalDate.now()
    /**
     * Three-element windows passed to the pager adapters. handlePageScroll edits them in place and
     * then sends the adapter matching insert, remove and change notifications.
     */
    private val months = mutableListOf<YearMonth>()
    private val weeks = mutableListOf<LocalDate>()

    //当前选择的日期
    private var selectedDate: LocalDate = LocalDate.now()
    private val mainCollapsingToolbar: CollapsingToolbarLayout by lazy { findViewById(R.id.main_collapsing_toolbar) }
    private val dateGroup: Group by lazy { findViewById(R.id.date_group) }

    /**
     * Order matters here: the layout must be set before any lazy findViewById runs, and the
     * repository must exist before initView builds pager adapters with it. List styles request
     * page 1 here, while the calendar style loads its entries through initMainStyle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FullScreenUtil.getInstance().fullScreen(this, true)

        setContentView(R.layout.activity_main)
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard avoids a second registration of the same subscriber, which
            // EventBus rejects with an exception.
            EventBus.getDefault().register(this)
        }
        // Both RecyclerViews get a single-column grid, so entries show one per row in either
        // style.
        diaryEntryRepository = DiaryEntryRepository(this)
        calendarDiaryListView.layoutManager = GridLayoutManager(this,1)
        diaryListView.layoutManager = GridLayoutManager(this,1)
        checkTokenExpire()
        if (loadMainStyle() != MainStyle.CALENDAR){
            getMineDiaryLists(true)
        }
        initView()
    }


    /**
     * Shows selectedDate in the header and loads its entries, then rebuilds the window around
     * currentCenterWeek. With a count of 3, the window holds the week before the center, the
     * center week and the week after, and the pager starts on the middle one.
     */
    private fun initWeekView(){
        updateTitleRefreshDairy(DateUtils.toDate(selectedDate))
        weeks.clear()
        weeks.addAll(generateWeeks(currentCenterWeek,3))
        switchToWeekView()
    }

    /**
     * Same as initWeekView but for months: the window runs from the month before
     * currentCenterMonth to the month after, built around the center month.
     */
    private fun initMonthlyView(){
        updateTitleRefreshDairy(DateUtils.toDate(selectedDate))
        months.clear()
        months.addAll(generateMonths(currentCenterMonth,3))
        switchToMonthView()
    }

    /**
     * Skipped when the stored user id is 0 or negative. Otherwise the remaining token lifetime
     * arrives in seconds and is converted to days, and a refreshed token is stored on the
     * application object.
     */
    private fun checkTokenExpire() {
        val myApplication = MyApplication.getInstance()
        if (myApplication.myUserId <= 0) {
            Log("checkTokenExpire", "User ID is not valid, skipping token expiration check.")
            return
        }

        CommonAPI.checkTokenExpires(object : CommonInterface.OnCheckTokenExpiresListener {
            override fun onCheckTokenExpires(expiresTime: Long) {
                val days = DateUtils.secondsToDays(expiresTime)
                Log("expired day","days: $days")
                // For example, a lifetime that converts to 5 days triggers a refresh, while one
                // that converts to 8 days leaves the token unchanged.
                if (days <= 7) {
                    CommonAPI.refreshToken {
                        // 如果能成功刷新过期时间
                        val application = MyApplication.getInstance()
                        application.token = it!!
                    }
                }
            }

            // On failure the message is always logged, but a toast appears only when the message
            // is non-null.
            override fun onCheckTokenExpiresError(errorMsg: String?) {
                Log("expired day", errorMsg.toString())
                errorMsg?.let { showToast(it)}
            }
        })
    }

    // 设置 Month 视图
    private fun switchToMonthView() {
        Log.d("Main", "switchToMonthView")
        // Removed first because the old callback captured the previous list and adapter, and it
        // would otherwise keep reshaping the wrong window after the adapter is replaced.
        removePageChangeCallback()
        val adapter = MonthPagerAdapter(this, months,diaryEntryRepository,this)
        viewPager.adapter = adapter
        // Index 1 is the center of the three-month window built by initMonthlyView.
        viewPager.setCurrentItem(1, false) // 默认中间索引
        // 等待ViewPager2完成布局并设置了当前项之后
        viewPager.post {
            changedSelectedDate(1,adapter)
        }
        val getPrev: (YearMonth) -> YearMonth = { it.minusMonths(1) }
        val getNext: (YearMonth) -> YearMonth = { it.plusMonths(1) }
        // Stepping lambdas of one month let the generic listener extend the window at either end.
        // Page selections update the header through updateMonthlyTitleDate.
        setupViewPagerListener(months, getPrev, getNext, viewPager.adapter as MonthPagerAdapter){ updateMonthlyTitleDate(it) }
    }

    // 设置 Week 视图
    private fun switchToWeekView() {
        removePageChangeCallback()
        // The adapter receives the weeks list itself, so later in-place edits by handlePageScroll
        // change this same window.
        val adapter = WeekPagerAdapter(this, weeks,diaryEntryRepository,this)
        viewPager.adapter = adapter
        viewPager.setCurrentItem(1, false) // 默认中间索引
        //等待ViewPager2完成布局后
        viewPager.post {
            changedSelectedDate(1,adapter)
        }
        val getPrev: (LocalDate) -> LocalDate = { it.minusWeeks(1) }
        val getNext: (LocalDate) -> LocalDate = { it.plusWeeks(1) }
        // The week version of the same wiring, stepping by one week. Page selections also move
        // currentCenterWeek through updateWeeklyTitleDate.
        setupViewPagerListener(weeks, getPrev, getNext, viewPager.adapter as WeekPagerAdapter){ updateWeeklyTitleDate(it) }

    }

    // setupViewPagerListener 定义变量
    private var pageChangeCallback: androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback? = null

    /**
     * Clears the field after unregistering, so a second call does nothing.
     */
    private fun removePageChangeCallback() {
        pageChangeCallback?.let {
            viewPager.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }
    }


    /**
     * selectedStyle is loaded before the adapter is built because LocalDiaryAdapter takes the
     * style. viewPager is assigned before initMainStyle because the calendar path builds the pager
     * immediately.
     */
    private fun initView(){
        selectedStyle = loadMainStyle()
        mineRefreshLayout = findViewById(R.id.mine_refreshLayout)
        viewPager = findViewById(R.id.calendar_view_page)
        diaryAdapter = LocalDiaryAdapter(mContext,selectedStyle)
        findViewById<ImageView>(R.id.write_diary).setOnClickListener(this)
        findViewById<View>(R.id.settings_menu).setOnClickListener(this)
        findViewById<View>(R.id.icon_storybook_home).setOnClickListener(this)
        dateGroup.setOnClickListenerForAll(this)
        returnCurrentCalendar.setOnClickListener(this)
        initMainStyle()
        listenerBar()
        changeToolBar()
    }

    /**
     * The calendar path first switches the visible containers and loads selectedDate's entries. It
     * then builds the week or month pager, whose initWeekView or initMonthlyView reloads the same
     * date through updateTitleRefreshDairy. Any other style gets the paged list.
     */
    private fun initMainStyle(){
        //2. 切换样式
        if (selectedStyle == MainStyle.CALENDAR){
            calendarStyle = loadCalendarStyle()
            updateCalendarView()
            when (calendarStyle) {
                CalendarStyle.WEEKLY -> {
                    initWeekView()
                }
                CalendarStyle.MONTHLY -> {
                    initMonthlyView()
                }
            }
        }else{
            initNormalStyle()
        }
    }

    /**
     * Chooses the day to highlight on the page at position. If the user picked a date,
     * selectedDate wins. Otherwise, in weekly mode today is used when it falls in that page's
     * week, and the page's anchor date is used when it does not. In monthly mode today is used for
     * the current month and day 1 for any other month. For example, swiping from the current month
     * to the next highlights day 1 of the next month.
     */
    private fun changedSelectedDate(position: Int, adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>) {
        // 检查当前日期是否在新的 adapter 的范围内
        var newSelectedDate = LocalDate.now()
        when (calendarStyle) {
            CalendarStyle.WEEKLY -> {
                val selectDate = weeks[position]
                // The page is tested against the days DateUtils.getWeekList returns for its anchor
                // date, not against the anchor date alone.
                val pagerWeekList = DateUtils.getWeekList(selectDate)
                // 使用当前实例变量而不是参数
                newSelectedDate = if (isSelectedDateByUser) selectedDate else if (pagerWeekList.contains(newSelectedDate)) newSelectedDate else selectDate
            }
            CalendarStyle.MONTHLY -> {
                val currentMonth = months[position]
                newSelectedDate = if (isSelectedDateByUser) selectedDate else if (currentMonth.year == newSelectedDate.year && currentMonth.monthValue == newSelectedDate.monthValue) newSelectedDate else currentMonth.atDay(1)
            }
        }
        // Cleared on every call, so a user's choice survives exactly one pass of this method.
        isSelectedDateByUser = false
        Log.d("MainActivity", "changedSelectedDate newSelectedDate: $newSelectedDate")
        when (calendarStyle) {
            // The as? casts skip the update when the given adapter is not of the type the current
            // calendarStyle expects.
            CalendarStyle.WEEKLY -> (adapter as? WeekPagerAdapter)?.updateWeekSelectedDate(newSelectedDate)
            CalendarStyle.MONTHLY -> (adapter as? MonthPagerAdapter)?.updateMonthSelectedDate(newSelectedDate)
        }
    }

    /**
     * Generic over YearMonth or LocalDate so one implementation serves both pagers. It builds a
     * single callback, registers it and keeps it in pageChangeCallback so the next pager rebuild
     * can remove it.
     */
    private fun <T> setupViewPagerListener(
        list: MutableList<T>,
        getPrev: (T) -> T,
        getNext: (T) -> T,
        adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
        updateTitle: (T) -> Unit
    ) {
        object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                //更新月份顶部想情
                Log.d("xxxxx", "setupViewPagerListener newSelectedDate: ${"$position"}}")
                // Updates the header as soon as a page is selected, before the window is reshaped.
                updateTitle(list[position])
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The window is only reshaped once scrolling has settled, so the list never
                // changes under an in-progress swipe. IDLE is reported from inside the pager's
                // scroll callback, so the reshape runs on the next message.
                if (state == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE) {
                    // Reads viewPager.currentItem when the posted block runs, not when the idle
                    // state was reported.
                    viewPager.post {
                        handlePageScroll(
                            viewPager.currentItem,
                            list, getPrev, getNext,
                            adapter,
                        )
                    }
                }
            }
        }.also {
            pageChangeCallback = it
            viewPager.registerOnPageChangeCallback(it)
        }
    }

    /**
     * Keeps the window at three items so the user can swipe forever. Settling on index 0 of [M-1,
     * M, M+1] inserts M-2 at the front and drops M+1, giving [M-2, M-1, M]. Settling on the last
     * index appends M+2 and drops M-1, giving [M, M+1, M+2]. Either way, the page being viewed
     * then sits at index 1. The middle index returns without any change.
     */
    fun <T> handlePageScroll(
        currentPosition: Int,
        list: MutableList<T>,
        getPrev: (T) -> T,
        getNext: (T) -> T,
        adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>
    ) {
        when (currentPosition) {
            0 -> {
                // 左滑边界：插入前一个数据，保持视觉效果
                list.add(0, getPrev(list.first()))
                list.removeAt(list.lastIndex)
                // After the insert the list briefly has 4 items, and the removed item was at index
                // 3, which equals list.size once the removal is done. Index 2 is rebound so the
                // new last page draws its own data.
                adapter.notifyItemInserted(0)
                adapter.notifyItemRemoved(list.size)
                adapter.notifyItemChanged(2)
            }
            list.lastIndex -> {
                // 右滑边界：添加后一个数据，保持视觉效果
                list.add(getNext(list.last()))
                list.removeAt(0)
                // The removal happens first, so list.size - 1 is the index 2 where the appended
                // item now sits. Index 0 is rebound for the same reason as in the other branch.
                adapter.notifyItemRemoved(0)
                adapter.notifyItemInserted(list.size - 1)
                adapter.notifyItemChanged(0)
            }
            else -> return
        }
        Log.d("MainActivity", "handlePageScroll")

        // 重置位置但不平滑滚动，避免视觉跳动
        viewPager.setCurrentItem(1, false)
        // 等待ViewPager2完成布局并设置了当前项之后
        viewPager.post {
            // Uses whatever adapter the pager holds when this runs. Because swipes never set
            // isSelectedDateByUser, the highlight becomes today or the page's first day.
            viewPager.adapter?.let { adapter ->
                changedSelectedDate(1,adapter)
            }
        }
    }

    // 初始化 Month 数据
    private fun generateMonths(centerMonth: YearMonth, count: Int): List<YearMonth> {
        // Offsets run from -half to count - 1 - half. A count of 3 gives -1, 0 and +1 months. An
        // even count such as 4 gives -2 to +1, which puts the center at index 2.
        val half = count / 2
        return List(count) { index ->
            centerMonth.plusMonths((index - half).toLong())
        }
    }

    /**
     * Loads entries for today if the page is the current month, and for day 1 otherwise. It
     * changes neither selectedDate nor currentCenterMonth.
     */
    private fun updateMonthlyTitleDate(currentMonth: YearMonth){
        val date = LocalDate.now()
        // 如果currentMonth就是当前月份，使用当前日期作为日期部分
        val dayOfMonth = if (currentMonth.year == date.year && currentMonth.monthValue == date.monthValue) {
            date.dayOfMonth
        } else {
            1 // 选择月份的第一天作为默认日期
        }
        // The date is always valid, because the day is either 1 or today's day within today's own
        // month.
        val monthDate = LocalDate.of(currentMonth.year, currentMonth.monthValue, dayOfMonth)
        updateTitleRefreshDairy(DateUtils.toDate(monthDate))
    }

    /**
     * Stores the page's anchor date as the week center, so a later initWeekView rebuilds around
     * the week the user swiped to, while selectedDate stays unchanged.
     */
    private fun updateWeeklyTitleDate(currentWeek: LocalDate){
        currentCenterWeek = currentWeek
        updateTitleRefreshDairy(DateUtils.toDate(currentWeek))
    }

    // 初始化 Week 数据
    private fun generateWeeks(centerWeek: LocalDate, count: Int): List<LocalDate> {
        val half = count / 2
        return List(count) { index ->
            centerWeek.plusWeeks((index - half).toLong())
        }
    }

    /**
     * progress is |verticalOffset| / totalScrollRange, from 0 (expanded) to 1 (collapsed). For
     * example, a range of 300 with an offset of -150 gives 0.5. When fully collapsed, the date
     * title becomes readable, and the toolbar gets elevation only in calendar style. When fully
     * expanded, the title is transparent. In between, the empty view's top padding scales with
     * progress up to dp_100.
     */
    private fun listenerBar(){
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // Avoids dividing by zero when the app bar has nothing to scroll.
            if (totalScrollRange <= 0) return@OnOffsetChangedListener
            val progress = abs(verticalOffset).toFloat() / totalScrollRange
            val color = getColor(R.color.background)
            val transparent = getColor(R.color.transparent)
            val appFontColor = getColor(R.color.content1)
            val currentMainStyle = loadMainStyle()
            val isCalendarStyle = currentMainStyle == MainStyle.CALENDAR
            val maxPadding = mContext.resources.getDimension(R.dimen.dp_100).toInt()
            // Uses exact float equality, so only offsets of exactly 0 or exactly -range reach the
            // two end branches. Every other value falls into the padding branch.
            if (progress == 1.0f) {

                dateLineTitle.setTextColor(appFontColor)
                toolbar.setBackgroundColor(color)
                toolbar.elevation = if (isCalendarStyle) 1.0f else 0.0f
                Log("AppBarLayout", "完全折叠")
            } else if (progress == 0.0f) {
                dateLineTitle.setTextColor(transparent)
                // 完全展开：隐藏日期标题
                toolbar.setBackgroundColor(color)
                toolbar.elevation = 0f  // 设置不显示阴影
                Log("AppBarLayout", "完全展开")
            } else {
                //进行view边距调整
                if (diaryEmptyView.visibility == View.VISIBLE){
                    // The padding is applied only while the empty view is showing. At a progress
                    // of 0.5 it is half of dp_100.
                    diaryEmptyView.setPadding(0,(maxPadding * progress).toInt(),0,0)
                }

                Log("AppBarLayout", "滑动中，偏移量百分比: $progress")
            }
        })
    }
    /**
     * 改变Toolbar
     */
    private fun changeToolBar(){
        // The calendar header is shown only in calendar style and collapsed with GONE in every
        // other style.
        val isCalendarStyle = selectedStyle == MainStyle.CALENDAR
        if (!isCalendarStyle){
            // **普通样式**：隐藏日历视图
            calendarView.visibility = View.GONE
        }else{
            // **日历样式**：显示日历视图
            calendarView.visibility = View.VISIBLE
        }
    }

    /**
     * Empties the shared list, switches to the calendar container, attaches the shared adapter
     * there and loads selectedDate's entries.
     */
    private fun updateCalendarView(){
        diaryLists.clear()
        calendarDiary.visibility = View.VISIBLE
        diaryView.visibility = View.GONE
        calendarDiaryListView.adapter = diaryAdapter
        getDiaryByDate(DateUtils.toDate(selectedDate))
    }

    /**
     * Switches to the list container and configures the refresh layout with a hidden header. Each
     * call replaces the header and the load-more listener, which matters because style changes
     * call it again.
     */
    private fun initNormalStyle(){
        diaryLists.clear()
        diaryView.visibility = View.VISIBLE
        calendarDiary.visibility = View.GONE
        diaryListView.adapter = diaryAdapter
        val materialHeader = MaterialHeader(this)
        materialHeader.visibility = View.GONE
        mineRefreshLayout.setRefreshHeader(materialHeader)
        mineRefreshLayout.setDragRate(0.8f)
        mineRefreshLayout.setHeaderHeight(15.0f)
        mineRefreshLayout.setReboundDuration(300)
        mineRefreshLayout.setEnableOverScrollBounce(true)
        mineRefreshLayout.setOnLoadMoreListener {
            // page is incremented before the fetch, so the load-more request asks for the next
            // page.
            page += 1
            getMineDiaryLists(false)
        }
    }

    /**
     * Results are applied on the UI thread. An empty day disables app bar scrolling, clears the
     * empty view's margin and shows the empty view. A non-empty day restores scroll-and-collapse
     * behavior and passes the list to the adapter. When the day is empty the adapter keeps its
     * previous entries, but their container is hidden.
     */
    private fun getDiaryByDate(targetDate: Date){
        diaryEntryRepository.getDiaryByDate(targetDate,getHomeDiaryOrder()) { diaries ->
            ThreadUtils.runOnUiThread {
                diaryLists = diaries
                val isEmpty = diaries.isEmpty()
                (mainCollapsingToolbar.layoutParams as AppBarLayout.LayoutParams).apply {
                    if (isEmpty) {
                        PublicFunction.setMargin(diaryEmptyView, 0, 0, 0, 0)
                        scrollFlags = 0 // 禁用AppBarLayout滚动
                    } else {
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED // 启用AppBarLayout滚动
                    }
                }.also {
                    // The params are assigned back so the changed scroll flags take effect on the
                    // layout.
                    mainCollapsingToolbar.layoutParams = it
                }
                diaryEmptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                calendarDiary.visibility = if (isEmpty) View.GONE else View.VISIBLE
                // The calendar uses empty_content2 as its empty text, while showEmptyView uses
                // empty_content.
                emptyContent.text = mContext.getString(R.string.empty_content2)
                if (!isEmpty) {
                    diaryAdapter.setLocalDiaryLists(diaryLists)
                }
            }
        }
    }

    /**
     * 获取本地日记
     */
    private fun getMineDiaryLists(isRefresh: Boolean, searchText: String? = null) {
        // Fetches 10 entries for the current page in the saved order, optionally filtered by
        // searchText. An empty first page shows the empty view. Otherwise a refresh replaces the
        // list, load-more appends to it, and a load-more that returns nothing shows a toast.
        diaryEntryRepository.getUserWithPagination(10,page,getHomeDiaryOrder(),searchText) { diaries ->
            if (isRefresh) {
                // The refresh or load-more indicator is finished before the results are handled,
                // whatever they contain.
                mineRefreshLayout.finishRefresh(true)
            } else {
                mineRefreshLayout.finishLoadMore(true)
            }

            if (page == 1 && diaries.isEmpty()) {
                // 情况1: 第一页且空数据
                showEmptyView()
            } else {
                showSuccessView()
                if (diaries.isNotEmpty()) {
                    // 情况2: 有数据，更新数据源
                    if (isRefresh) {
                        // The list reference is replaced with the repository's list, so later
                        // load-mores append into that list.
                        diaryLists = diaries
                    } else {
                        diaryLists.addAll(diaries)
                    }
                    diaryAdapter.setLocalDiaryLists(diaryLists)
                } else if (!isRefresh) {
                    // 情况3: 加载更多时无新数据
                    val message = mContext.getString(R.string.refresh_bottom_toast)
                    showToast(message)
                }
            }
        }
    }

    /**
     * Removes the entry with the given id and animates its removal. Later rows are rebound because
     * their positions shifted. When the list becomes empty, calendar style reloads the date, which
     * shows the empty view, and list style shows the empty view directly. An unknown id triggers a
     * full redraw instead.
     */
    private fun removeById(id: Int) {
        // 1. 使用 Kotlin 的 indexOfFirst（更简洁的函数式写法）
        val position = diaryLists.indexOfFirst { it.id == id }
        Log("removeById", "removeById $position")
        // 2. 检查是否找到目标元素
        if (position != -1) {
            // 3. 移除元素
            diaryLists.removeAt(position)

            // 4. 更新 UI
            diaryAdapter.notifyItemRemoved(position)

            // 5. 调整影响范围（如需）
            if (position != diaryLists.size) {
                // For example, removing position 2 from 5 items leaves 4, so items 2 and 3 are
                // rebound. Removing the last item, at position 4, leaves a size of 4 and skips
                // this step.
                diaryAdapter.notifyItemRangeChanged(position, diaryLists.size - position)
            }
            //6. 判断数据大小
            if (diaryLists.isEmpty()) {
                if (selectedStyle == MainStyle.CALENDAR) getDiaryByDate(DateUtils.toDate(selectedDate)) else showEmptyView()
            }
        } else {
            Log.w("removeById", "No item found for id: $id")
            // 6. 异常处理（强制刷新）
            diaryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 根据ID精准更新列表项
     * @param targetId 要更新的日记ID
     * @param newData 包含新数据的日记对象
     */
    private fun refreshItemById(targetId: Int, newData: LocalDiaryBean) {
        // 查找目标索引
        val position = diaryLists.indexOfFirst { it.id == targetId }
        // Replaces the entry in place and rebinds only that row. An id that is not in the list
        // triggers a full redraw.
        Log("refreshItemById", "refreshItemById $position")
        // 有效性检查
        if (position != -1) {
            // 更新数据源
            diaryLists[position] = newData

            // 更新UI
            diaryAdapter.notifyItemChanged(position)
        } else {
            // 错误处理 | 日志记录
            Log.e("refreshItemById", "No matching diary for ID: $targetId")
            // 备用方案：全量刷新 （非必要时不推荐）
            diaryAdapter.notifyDataSetChanged()

        }
    }

    /**
     * Delivered on the main thread. It acts only when the event marks a deletion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEventBus(event: MineItemIsDelete) {
        Log("MineItemIsDelete", "isDelete: " + event.isDelete + "} ")
        // 判断接收到的消息是否是删除项的ID
        if (event.isDelete) {
            // 删除项的逻辑
            removeById(event.deleteDiaryID)
        }
    }

    /**
     * 刷新日记列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RefreshList(refreshInfo: DiaryListRefresh) {
        // Ignored in calendar style, which reloads by date instead. List styles restart from page
        // 1.
        Log("RefreshList", "RefreshList " + refreshInfo.refresh)
        val mainStyle = loadMainStyle()
        if (refreshInfo.refresh && mainStyle != MainStyle.CALENDAR) {
            page = 1
            getMineDiaryLists(true)
        }
    }

    /**
     * 更新用户数据库
     * @param updateAppDataBase 切换当前App数据库
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdateAppDataBase(updateAppDataBase: UpdateAppDataBase) {
        // Replaces the repository only after a restore. Pager adapters already built keep the
        // previous instance until the pager is rebuilt.
        Log("updateAppDataBase", "isRestoreDatabase " + updateAppDataBase.restoreDatabase)
        //如果还原，重新创建数据仓库
        if (updateAppDataBase.restoreDatabase) {
            diaryEntryRepository = DiaryEntryRepository(mContext)
        }
    }

    /**
     * 更新日记列表
     * @param event 更新指定日记
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdateDiaryItem(event: UpdateDiaryItem) {
        // Loads the edited entry and replaces it in the list. The list is then sorted by date,
        // newest first when getHomeDiaryOrder() is true and oldest first otherwise, and redrawn.
        // The sort and redraw run even when no entry is found.
        diaryEntryRepository.getDiaryEntryById(event.editDiaryID) { diaryEntry ->
            // 这里可以更新 UI
            Log("UpdateDiaryItem", "current event " + diaryEntry?.content)
            // 更新 RecyclerView 的数据源
            diaryEntry?.let { refreshItemById(event.editDiaryID,it) }
            //按照时间排序
            diaryLists.sortWith(if (getHomeDiaryOrder()) compareByDescending<LocalDiaryBean> { it.date } else compareBy<LocalDiaryBean> { it.date })
            // 更新Adapter数据
            diaryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新日记列表
     * @param updateInsertDiaryForCalendar 更新指定日记
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdateCalendarViewDiary(updateInsertDiaryForCalendar: UpdateInsertDiaryForCalendar) {
        //更新日历控件
        Log.d("MainActivity", "already add diary")
        // Acts only when an entry was actually inserted. It reloads the selected day's entries,
        // then refreshes the middle page's highlight.
        if (updateInsertDiaryForCalendar.hasInsertDiary) {
            // 更新当前日期的日记
            getDiaryByDate(DateUtils.toDate(selectedDate))
            // 等待ViewPager2完成布局并设置了当前项之后
            viewPager.post {
                // Setting the flag makes changedSelectedDate keep selectedDate rather than jumping
                // to today or the first day of the month.
                isSelectedDateByUser = true
                viewPager.adapter?.let { adapter ->
                    changedSelectedDate(1,adapter)
                }
            }
        }
    }

    /**
     * 更新MainStyle
     * @param changedMainStyle 更新MainStyle
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MainStyleChanged(changedMainStyle: ChangedMainStyle) {
        // Applies a style chosen elsewhere. List styles reset to page 1 and refetch. The calendar
        // style reloads its saved mode, swaps containers and rebuilds the pager, which also
        // replaces the page callback.
        Log.d("MainActivity", "changed style: ${changedMainStyle.selectedMainStyle}")
        selectedStyle = changedMainStyle.selectedMainStyle
        changeToolBar()
        when (selectedStyle) {
            MainStyle.TIMELINE, MainStyle.CARD_LIST -> {
                initNormalStyle()
                page = 1
                getMineDiaryLists(true)
            }
            MainStyle.CALENDAR -> {
                calendarStyle = loadCalendarStyle()
                updateCalendarView()
                when (calendarStyle) {
                    CalendarStyle.WEEKLY -> {
                        initWeekView()
                    }
                    CalendarStyle.MONTHLY -> {
                        initMonthlyView()
                    }
                }
            }
        }
        // The adapter's style is updated last, after its data reload has been requested.
        diaryAdapter.listStyle = selectedStyle
    }

    /**
     * 接收Token过期通知
     * @param event Token过期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun TokenExpire(event: TokenExpire) {
        // Shows the login prompt only when the event reports an expired token.
        if (event.tokenExpire) showHintLoginDialog()
    }

    /**
     * 改变数据顺序
     * @param event 切换日记顺序
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ChangeDiaryOrder(event: ChangeDiaryOrder) {
        // Reloads under the new order: list styles from page 1, calendar style for selectedDate.
        Log("ChangeDiaryOrder", "change diary order: $event")
        if (event.chanDiaryOrder){
            when (selectedStyle) {
                MainStyle.TIMELINE, MainStyle.CARD_LIST -> {
                    diaryLists.clear()
                    page = 1
                    getMineDiaryLists(true)
                }
                MainStyle.CALENDAR -> {
                    diaryLists.clear()
                    getDiaryByDate(DateUtils.toDate(selectedDate))
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Created on the first tap with the calendar style saved at that moment. Later taps reuse the
     * same sheet and replace its listener.
     */
    private var selectCalendarStyleSheet: SelectCalendarStyleSheet? = null
    override fun onClick(view: View) {
        when (view.id) {
            R.id.write_diary -> {
                checkDiaryLimitAndPost()
            }

            R.id.settings_menu -> {
                navigateTo(SideBarActivity::class.java)
                // 左滑进入
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }

            R.id.icon_storybook_home -> {
                navigateTo(PaperBook::class.java)
            }

            R.id.monthly_date,R.id.year_date ->{
                if (selectCalendarStyleSheet == null){
                    //选择样式与日历样式
                    selectCalendarStyleSheet = SelectCalendarStyleSheet(this,loadCalendarStyle())
                }
                selectCalendarStyleSheet?.setListener(object : SelectCalendarStyleSheet.SelectCalendarStyleSheetListener {
                    override fun onSelectedTimeAndCalendarStyle(
                        time: LocalDate,
                        selectedCalendarStyle: CalendarStyle
                    ) {
                        Log.d("SelectCalendarStyleSheet", "time: $time calendarStyle: $selectedCalendarStyle")
                        // The style is saved only when it differs from the current one. This
                        // activity's calendarStyle is then updated, so the when below follows the
                        // new choice.
                        if (selectedCalendarStyle != calendarStyle){
                            saveCalendarStyle(selectedCalendarStyle)
                            this@MainActivity.calendarStyle = selectedCalendarStyle
                        }
                        // Each branch sets both selectedDate and the matching window center to the
                        // chosen day before rebuilding. For example, choosing a date in another
                        // month recenters the month window on that month.
                        when (calendarStyle) {
                            CalendarStyle.WEEKLY -> {
                                selectedDate = time
                                currentCenterWeek = selectedDate
                                initWeekView()
                            }
                            CalendarStyle.MONTHLY -> {
                                selectedDate = time
                                currentCenterMonth = YearMonth.of(selectedDate.year, selectedDate.monthValue)
                                initMonthlyView()
                            }
                        }
                        // Set after the rebuild call, but the rebuild's changedSelectedDate is
                        // posted to the pager, so it runs after this line and keeps the chosen day
                        // highlighted.
                        isSelectedDateByUser = true
                    }
                })
                selectCalendarStyleSheet?.show()
            }

            R.id.return_current_calendar ->{
                // The flag is not set here. The rebuilt middle page contains today, so
                // changedSelectedDate highlights today anyway.
                selectedDate = LocalDate.now()
                //还原至当前日期
                when(calendarStyle){
                    CalendarStyle.WEEKLY -> {
                        currentCenterWeek = selectedDate
                        initWeekView()
                    }
                    CalendarStyle.MONTHLY -> {
                        currentCenterMonth = YearMonth.of(selectedDate.year, selectedDate.monthValue)
                        initMonthlyView()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * In calendar style the editor receives selectedDate combined with the current time of day.
     * Other styles open the editor without a date.
     */
    private fun toWrite() {
        val mainStyle = loadMainStyle()
        if (mainStyle == MainStyle.CALENDAR){
            PublicFunction.goToActivity(WriteDiaryActivity::class.java,this, DateUtils.toDateWithCurrentTime(selectedDate))
        }else{
            navigateTo(WriteDiaryActivity::class.java)
        }
    }

    /**
     * Pro users skip the limit. Otherwise the free-entry count (0 when the result is null) must be
     * below 100: a count of 99 opens the editor, and 100 shows the limit dialog. On error, the
     * error's message is shown, or a fallback string if there is none.
     */
    private fun checkDiaryLimitAndPost() {
        if (isPro()) {
            toWrite()
            return
        }

        diaryEntryRepository.getFreeDiary(object :
            BaseRepository.DataResultCallback<Int> {
                override fun onSuccess(result: Int?) {
                    val count = result ?: 0
                    Log.d("ATG","freeCount: $count")
                    if (100 > count) {
                        toWrite()
                    } else {
                        showDiaryLimitDialog()
                    }
                }

                override fun onError(error: Throwable?) {
                    val message = error?.message ?: getString(R.string.add_dairy_failed)
                    showToast(message)
                }
            })
    }

    /**
     * 显示成功视图
     */
    private fun showSuccessView(){
        // Swaps back from the empty view to the list container.
        diaryView.visibility = View.VISIBLE
        diaryEmptyView.visibility = View.GONE
    }

    /**
     * 显示空视图
     */
    private fun showEmptyView(){
        // **设置空视图上边距**
        val marginTopForEmpty = mContext.resources.getDimension(R.dimen.dp_150).toInt()
        // In list style the empty view gets a dp_150 top margin, while the calendar path in
        // getDiaryByDate resets it to 0.
        PublicFunction.setMargin(diaryEmptyView,0,marginTopForEmpty,0,0)

        diaryEmptyView.visibility = View.VISIBLE
        diaryView.visibility = View.GONE
        emptyContent.text = mContext.getString(R.string.empty_content)
    }

    /**
     * 双击返回键退出
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Two back presses less than 2000 ms apart finish the activity. A press at t+1500 exits,
        // while a press at t+2500 shows the toast again and restarts the timer from that press.
        // Returning true consumes the key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 获取当前系统时间
            val secondTime = System.currentTimeMillis()
            if (secondTime - firstTime < 2000) {
                // 如果两次按下的时间差小于2秒，则退出程序
                finish()
            } else {
                // 更新firstTime为当前时间
                firstTime = secondTime
                // 显示Toast提示用户再次按下以退出
                val string = mContext.getString(R.string.tap_again_exit)
                showToast(string)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Called by the month adapter when a day is tapped. It stores the day and reloads its entries,
     * and the date title is then set again in the same format updateTitleRefreshDairy already
     * uses.
     */
    override fun onDateSelected(monthlySelectedDate: LocalDate) {
        selectedDate = monthlySelectedDate
        updateTitleRefreshDairy(DateUtils.toDate(monthlySelectedDate))
        dateLineTitle.text = DateUtils.customCalendarDisplay(DateUtils.toDate(monthlySelectedDate),"yyyy年MM月dd日")
    }

    /**
     * The week adapter's counterpart to onDateSelected, with the same effect.
     */
    override fun onWeeklyDateSelected(weeklySelectedDate: LocalDate) {
        selectedDate = weeklySelectedDate
        updateTitleRefreshDairy(DateUtils.toDate(weeklySelectedDate))
        dateLineTitle.text = DateUtils.customCalendarDisplay(DateUtils.toDate(weeklySelectedDate),"yyyy年MM月dd日")
    }


    /**
     * The parameter shadows the selectedDate field, and this method never changes the field. It
     * fills the month and year texts, loads that day's entries and sets the collapsed title. The
     * return-to-today button is shown only when the date is not today.
     */
    private fun updateTitleRefreshDairy(selectedDate: Date){
        monthlyDate.text = DateUtils.getMonthlyDate(selectedDate)
        yearDate.text = DateUtils.getYearTime(selectedDate)
        getDiaryByDate(selectedDate)
        dateLineTitle.text = DateUtils.customCalendarDisplay(selectedDate,"yyyy年MM月dd日")
        returnCurrentCalendar.visibility = if (DateUtils.isSameDay(selectedDate,Date())) View.GONE else View.VISIBLE
    }
}
