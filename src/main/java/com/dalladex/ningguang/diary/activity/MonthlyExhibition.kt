/*
 * Shows one year as twelve swipeable monthly cards, each holding the stored exhibition text for
 * its month or a default string, and lets pro users edit, save, export or hide dates on them.
 * onCreate builds the repositories, then createCards queries the repository once per month and
 * hands the sorted twelve cards to the adapter, jumping to currentCardIndex. currentCardIndex,
 * currentDate and displayDate are shared state: page swipes, the year-month picker, the
 * more-dialog and card taps write them, and the lookup and save code reads them. Editing needs
 * getMonthlyExhibition to run first, since it fills monthlyExhibition and
 * isExistMonthlyExhibitionWord, which saveExhibition uses to choose between update and insert.
 */
package com.dalladex.ningguang.diary.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.database.repository.MonthlyExhibitionsRepository
import com.dalladex.ningguang.diary.adapter.CardStackAdapter
import com.dalladex.ningguang.diary.bean.Card
import com.dalladex.ningguang.diary.dialog.ExhibitionMoreDialog
import com.dalladex.ningguang.diary.dialog.YearMonthPickerDialog
import com.dalladex.ningguang.diary.utils.CardTransformer
import com.dalladex.ningguang.pro.activity.ProActivity
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import java.util.Calendar
import java.util.Date

class MonthlyExhibition : BaseActivity(), View.OnClickListener,
    CardStackAdapter.OnExhibitionWordsClickListener {

    // 基础视图初始化
    private val titleView: TextView by lazy { findViewById(R.id.msg_detail_text) }
    private val selectDate: LinearLayout by lazy { findViewById(R.id.select_data) }
    private val moreIcon: ImageView by lazy { findViewById(R.id.title_right_icon) }
    private val exportClick: LinearLayout by lazy { findViewById(R.id.right_icon_click) }
    private val swipeCardsView: ViewPager2 by lazy { findViewById(R.id.swipe_cards_view) }
    private val monthlyExhibitionShadow: FrameLayout by lazy { findViewById(R.id.monthly_exhibition_shadow) }
    private val inputView: RelativeLayout by lazy { findViewById(R.id.input_view) }
    private val editExhibitionContent: EditText by lazy { findViewById(R.id.edit_exhibition_content) }

    // 数据仓库初始化
    private lateinit var diaryEntryRepository: DiaryEntryRepository
    private lateinit var monthlyExhibitionsRepository: MonthlyExhibitionsRepository

    // 全局变量
    private  var selectDateDialog: YearMonthPickerDialog? = null
    /**
     * True only when the last getMonthlyExhibition lookup returned a stored row; saveExhibition
     * reads it to choose update over insert.
     */
    private var isExistMonthlyExhibitionWord = false
    /**
     * Row from the last lookup, or null; saveExhibition writes the edited content and time into it
     * before updating.
     */
    private var monthlyExhibition: com.dalladex.ningguang.database.bean.MonthlyExhibition? = null

    /**
     * Month whose word is being edited; set from the tapped card or the shown card before the
     * input bar opens.
     */
    internal  var currentDate: Date= Date()
    private var exhibitionWords: String = ""
    /**
     * Index into the sorted January-to-December card list, so 0..11; page selection and the picker
     * (month minus one) change it.
     */
    internal var currentCardIndex: Int=  DateUtils.getMonthForOriginal()
    /**
     * Copied into each new card's isVisibleDate; only the more-dialog changes it, and only for pro
     * users.
     */
    internal var displayDate: Boolean = true
    /**
     * Created with an empty list and filled later through setDate once all twelve months are
     * loaded.
     */
    internal  val cardStackAdapter: CardStackAdapter by lazy { CardStackAdapter(this , ArrayList() , this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.activity_monthly_exhibition)
        diaryEntryRepository = DiaryEntryRepository(mContext )
        monthlyExhibitionsRepository = MonthlyExhibitionsRepository(this)
        // The repositories are created first because createCards queries
        // monthlyExhibitionsRepository straight away.
        createCards()
        initView()
    }

    /**
     * Looks up the word for currentDate, puts it (or the default string) in the edit field and the
     * card at currentCardIndex, so both indexes must point at the same month.
     */
    internal  fun getMonthlyExhibition() {
        monthlyExhibitionsRepository.getMonthlyExhibitionWord(
            DateUtils.getStanderDate(currentDate)
        ) { exhibition ->
            isExistMonthlyExhibitionWord = (exhibition != null)
            monthlyExhibition = exhibition
            exhibitionWords = exhibition?.content ?: mContext.getString(R.string.exhibition_word)
            editExhibitionContent.setText(exhibitionWords)
            // The cursor goes after the last character, e.g. a 10-character word puts the
            // selection at 10, so typing continues the text.
            editExhibitionContent.setSelection(exhibitionWords.length)
            cardStackAdapter.updateCard(currentCardIndex, exhibitionWords)
        }
    }

    // 生成12个月的日期
    private fun createTime(year: Int? = null): List<Date> {
        // One Calendar is reused; each loop sets year, month and day before time is read, and the
        // time of day keeps the current clock value.
        val calendar = Calendar.getInstance()
        val currentYear = year ?: calendar.get(Calendar.YEAR)
        val months = mutableListOf<Date>()
        for (i in 0..11) {
            calendar.set(Calendar.YEAR, currentYear)
            calendar.set(Calendar.MONTH, i)
            // The day is set to 1 before calendar.time is read, so a starting day such as the 31st
            // cannot push a short month into the next one.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            months.add(calendar.time)
        }
        months.forEach { date ->
            Log( "xxxx" ,DateUtils.getStanderDate(date))
        }
        return months
    }

    /**
     * Sends one lookup per month and collects the results in the callbacks; the adapter is updated
     * only when the twelfth card has been added.
     */
    private fun createCards( year: Int? = null) {
        val cardsList = mutableListOf<Card>()
        val dateList = createTime(year)
        for (i in dateList.indices) {
            monthlyExhibitionsRepository.getMonthlyExhibitionWord(
                DateUtils.getStanderDate(dateList[i]),
            ) { exhibition ->
                val content = exhibition?.content ?: mContext.getString(R.string.exhibition_word)
                cardsList.add(
                    Card(
                        time = dateList[i],
                        words = content,
                        isVisibleDate = displayDate
                    )
                )
                if (cardsList.size == 12) {
                    // 根据card的time属性对cardsList进行排序
                    if (cardsList.size > 1) {  // 只在需要排序时进行
                        // Results can arrive in any order, so sorting by time restores
                        // January-to-December order to match currentCardIndex.
                        cardsList.sortBy { it.time }
                    }
                    logCardsTime(cardsList)
                    updateCardStackAdapter(cardsList)
                }
            }
        }
    }

    /**
     * Changes isVisibleDate on every card in the list itself, then hands the same list to the
     * adapter again.
     */
    internal  fun updateVisibleDateCard(displayDate:Boolean , cards: MutableList<Card>) {
        cards.forEach { it.isVisibleDate = displayDate }
        // When called from showMoreDialog, the list is the adapter's own cards, so setDate
        // receives its current list back.
        cardStackAdapter.setDate(cards)
    }

    private fun updateCardStackAdapter(cards: MutableList<Card>) {
        cardStackAdapter.setDate(cards)
        // Jumps without animation, so after a year change the picked month shows, e.g. month 3
        // selects index 2.
        swipeCardsView.setCurrentItem(currentCardIndex, false)

    }

    private fun initView() {
        titleView.text = mContext.getString(R.string.monthly_exhibition)
        exportClick.visibility = View.VISIBLE
        exportClick.setOnClickListener(this)
        moreIcon.setImageResource(R.drawable.icon_more_default)
        selectDate.visibility = View.VISIBLE
        selectDate.setOnClickListener(this)
        monthlyExhibitionShadow.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.save_monthly_exhibition).setOnClickListener(this)

        swipeCardsView.adapter = cardStackAdapter
        swipeCardsView.offscreenPageLimit = 2

        swipeCardsView.setPageTransformer(CardTransformer(mContext))

        // 监听滑动状态
        var lastScrollState: Int? = null
        swipeCardsView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Log("xxx onPageSelected", "position: $position")
                currentCardIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                Log("xxx onPageScrollStateChanged", "state: $state")
                // A swipe that changes page passes through SETTLING; going straight from DRAGGING
                // to IDLE on the first or last card means the user tried to swipe past the year,
                // so a hint to change the date is shown.
                if (lastScrollState == ViewPager2.SCROLL_STATE_DRAGGING &&
                    state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (currentCardIndex == 0 || currentCardIndex == 11) {
                        showToast(getString(R.string.switch_date_to_exhibition))
                    }
                }
                lastScrollState = state
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 返回
            R.id.back -> finish()

            // 更换年份
            R.id.select_data -> {
                // The dialog is built once and reused; its callback sets the index to month minus
                // one (month 5 gives index 4) and rebuilds the cards for that year.
                if (selectDateDialog == null) {
                    selectDateDialog = YearMonthPickerDialog(this) { year, month ->
                        Log("selectDateDialog","$year 年 ${month} 月")
                        currentCardIndex = month - 1
                        createCards(year)
                    }
                }
                selectDateDialog?.show()
            }

            // 弹出卡片操作面板
            R.id.right_icon_click -> showMoreDialog()

            // 保存月度展览词
            R.id.save_monthly_exhibition -> saveExhibition()

            // 点击阴影关闭输入展览词软键盘
            R.id.monthly_exhibition_shadow -> toggleSoftView(false)
        }
    }

    private fun showMoreDialog() {
        // The pro flag is read once when the dialog opens; in each of the three actions non-pro
        // users go to ProActivity instead, and the dialog is then dismissed.
        val isPro = MyApplication.getInstance().pro
        val dialog = ExhibitionMoreDialog.newInstance(displayDate)
        dialog.setListener(object : ExhibitionMoreDialog.ExhibitionSheetListener {
            override fun displayExhibitionDateListener(isChecked: Boolean) {
                if (isPro) {
                    displayDate = isChecked
                    updateVisibleDateCard(isChecked, cardStackAdapter.cards)
                } else {
                    navigateTo(ProActivity::class.java)
                }
                dialog.dismiss()
            }

            override fun editExhibitionWordListener() {
                if (isPro) {
                    // Taken from the shown card so the lookup and the later save both target the
                    // month on screen.
                    currentDate = cardStackAdapter.getCard(currentCardIndex).time
                    toggleSoftView(true)
                    getMonthlyExhibition()
                } else {
                    navigateTo(ProActivity::class.java)
                }
                dialog.dismiss()
            }

            override fun exportImageListener() {
                if (isPro) {
                    // The shown card goes to the export screen through the two-argument navigateTo
                    // below.
                    navigateTo(ExportMonthlyExhibition::class.java, cardStackAdapter.cards[currentCardIndex])
                } else {
                    navigateTo(ProActivity::class.java)
                }
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "ExhibitionDialog")
    }

    private fun navigateTo(activityClass: Class<*>, card: Card) {
        val intent = Intent(mContext, activityClass)
        // The export screen reads the card under the key "card".
        intent.putExtra("card", card)
        mContext.startActivity(intent)
    }

    /**
     * Saves the edit field's text under currentDate's formatted date, updating the loaded row when
     * one exists and inserting a new one otherwise.
     */
    private fun saveExhibition() {
        val content = editExhibitionContent.text.toString()
        val time = DateUtils.getStanderDate(currentDate)
        // When no row was loaded, this does nothing and the insert branch builds a fresh row.
        monthlyExhibition?.apply {
            this.content = content
            this.time = time
        }

        if (isExistMonthlyExhibitionWord) {
            monthlyExhibition?.let { updateExhibition(it) }
        } else {
            insertExhibition(content, time)
        }
    }


    private fun updateExhibition(exhibition: com.dalladex.ningguang.database.bean.MonthlyExhibition) {
        monthlyExhibitionsRepository.update(exhibition) { success ->
            if (success) {
                // Reloading after success refreshes the card and the flag, so a second save of the
                // same month after an insert becomes an update.
                getMonthlyExhibition()
                toggleSoftView(false)
            } else {
                showToast("更新失败")
            }
        }
    }

    private fun insertExhibition(content: String, time: String) {
        val exhibition = com.dalladex.ningguang.database.bean.MonthlyExhibition(content, time)
        monthlyExhibitionsRepository.insert(exhibition) { success ->
            if (success) {
                getMonthlyExhibition()
                toggleSoftView(false)
            } else {
                showToast("添加失败")
            }
        }
    }

    /**
     * The shadow and input bar are shown or hidden together with the keyboard, and the status bar
     * color follows the shadow; tapping the shadow calls this with false.
     */
    internal fun toggleSoftView(isShow:Boolean){
        if (isShow){
            showSoft(editExhibitionContent, mContext)
        }else{
            hideSoftKeyboard(currentFocus)
        }
        val visibleShadow = if (isShow) View.VISIBLE else View.GONE
        // Gives the same result as the line above, so the input bar always matches the shadow.
        val visibleImputBar =  if (!isShow) View.GONE else View.VISIBLE
        val colorBg = if (isShow) mContext.getColor(R.color.shadow_background) else mContext.getColor(R.color.background)
        monthlyExhibitionShadow.visibility = visibleShadow
        inputView.visibility = visibleImputBar
        FullScreenUtil.getInstance().updateStatusBarColor(this, colorBg)
    }

    private fun logCardsTime(dateList : List<Card>) {
        val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        val dateLists = dateList.map { card ->
            dateFormat.format(card.time)
        }
        Log("CardStackView dateList", "dateLists: $dateLists")
    }

    override fun onExhibitionWordsClick(date: Date) {
        Log("selected month", DateUtils.getStanderDate(date))
        if (MyApplication.getInstance().pro) {
            currentDate = date
            // Matches by exact Date equality; when no card matches, index is -1 and
            // currentCardIndex keeps its old value.
            val index = cardStackAdapter.cards.indexOfFirst { it.time == date }
            if (index >= 0) currentCardIndex = index
            // Same steps as the dialog's edit action, but currentDate comes from the tapped card.
            toggleSoftView(true)
            getMonthlyExhibition()
        } else {
            navigateTo(ProActivity::class.java)
        }
    }
}
