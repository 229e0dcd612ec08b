/*
 * Shows one month's exhibition card built from the Card passed in the intent: a quote, month and
 * year labels, and a calendar grid of that month's diary entries. It then lets the user export
 * that card as an image. onCreate reads the card and creates the repository, and only then calls
 * initView. initView fills the text and calls initCalendar, which inflates the grid;
 * prepareMonthDiaryData attaches the adapter once the repository callback delivers the entries.
 * Tapping the right title icon runs requestPermission. With storage permission it saves
 * exportExhibition straight away; otherwise it shows a settings dialog or a first-time request.
 */
package com.dalladex.ningguang.diary.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.diary.adapter.ExhibitionDateAdapter
import com.dalladex.ningguang.diary.bean.Card
import com.dalladex.ningguang.diary.utils.ImageSaveUtils
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.tools.shadow.ShadowContainer
import com.dalladex.ningguang.tools.toast.CustomDialog
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExportMonthlyExhibition : BaseActivity(), View.OnClickListener, CustomDialog.CustomDialogListener {

    private val titleView by lazy {
        findViewById<TextView>(R.id.msg_detail_text)
    }

    private val exhibitionMonthly by lazy {
        findViewById<TextView>(R.id.exhibition_monthly)
    }

    private val exhibitionYear by lazy {
        findViewById<TextView>(R.id.exhibition_year)
    }

    private val monthlyCalendarContainer by lazy {
        findViewById<LinearLayout>(R.id.monthly_calendar_container)
    }

    private val monthlyExhibitionWord by lazy {
        findViewById<TextView>(R.id.monthly_exhibition_word)
    }

    private val exportIcon by lazy {
        findViewById<ImageView>(R.id.title_right_icon)
    }

    private val exportButton by lazy {
        findViewById<LinearLayout>(R.id.right_icon_click)
    }

    private val storagePrivacyAim by lazy {
        findViewById<TextView>(R.id.privacy_aim)
    }

    private val exportExhibition by lazy {
        findViewById<ShadowContainer>(R.id.export_exhibition)
    }

    // 要导出的卡片数据
    private var card: Card? = null

    private var diaryEntryRepository: DiaryEntryRepository? = null //数据库操作类

    private var permissionManager: CustomDialog? = null // 自定义对话框

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)

        setContentView(R.layout.activity_export_monthly_exhibition)

        //接收传来的Card对象
        card = intent.extras?.getParcelable<Card>("card")
        Log("receives card", card.toString())

        // The repository must exist before initView runs, because prepareMonthDiaryData calls it
        // with ?. and would silently skip loading, leaving the grid without an adapter.
        diaryEntryRepository = DiaryEntryRepository(mContext)

        initView()
    }


    /**
     * 初始化视图
     */
    private fun initView() {
        titleView.text = mContext.getString(R.string.export)

        val itemBackButton = findViewById<LinearLayout>(R.id.back)
        itemBackButton.setOnClickListener(this)

        exportIcon.setImageDrawable(
            AppCompatResources.getDrawable(
                mContext, R.drawable.icon_download
            )
        )

        exportButton.visibility = View.VISIBLE
        exportButton.setOnClickListener(this@ExportMonthlyExhibition)

        // A missing card or time falls back to the current date, and initCalendar and the year and
        // month-name labels use the same fallback.
        val mDate: Date = card?.time ?: Date()
        val weeksInMonth = DateUtils.getWeeksInMonth(mDate)

        // 根据本月周数决定语录展示行数
        monthlyExhibitionWord.maxLines = if (weeksInMonth >= 6) 2 else 4
        monthlyExhibitionWord.text = card?.words

        // 设置展示月份与年份，示例：01 与 2025. January
        exhibitionMonthly.text = card?.time?.let { SimpleDateFormat("MM", Locale.getDefault()).format(it) }
        // The month name is always formatted with Locale.ENGLISH, so it reads "January" on any
        // device, while the digits follow the default locale.
        val exhibitionMonth = SimpleDateFormat("MMMM", Locale.ENGLISH).format(card?.time ?: Date())
        val exhibitionYearString = SimpleDateFormat("yyyy", Locale.getDefault()).format(card?.time ?: Date())
        exhibitionYear.text = "$exhibitionYearString. $exhibitionMonth"

        // 设置导出的这个视图内容是不带阴影的
        exportExhibition.setDrawShadow(false)

        // 初始化日历组件，当月日记数据从数据库获取
        initCalendar()
    }


    /**
     * 初始化日历组件
     */
    private fun initCalendar() {
        // 根据当前月维度，获取这个月的日记数据，
        monthlyCalendarContainer.removeAllViews()

        val mDate: Date = card?.time ?: Date()
        val yearAndMonth = DateUtils.getYearAndMonth(mDate)
        val year: Int = yearAndMonth[0]
        val month: Int = yearAndMonth[1]

        // 初始化每日组件
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The view is inflated with attachToRoot false so it can be added once at the end with
        // explicit MATCH_PARENT width.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.monthly_card_item_calendar_view, monthlyCalendarContainer, false)

        // 获取月历中的 GridView 并准备数据
        val monthlyCalendarGv = view.findViewById<GridView>(R.id.monthlyCalendarGv)
        // A transparent selector keeps tapped cells from showing a highlight.
        monthlyCalendarGv.setSelector(R.color.transparent)

        // The adapter is attached later in the repository callback, so the calendar view is added
        // to the container before its data arrives.
        prepareMonthDiaryData(year, month, monthlyCalendarGv, mDate)

        monthlyCalendarContainer.addView(view, layoutParams)
    }


    /**
     * 准备本月的日记数据
     * @param mYear      年份
     * @param mMonth     月份
     * @param gridView  展示的视图
     * @param currentDate 本月
     */
    private fun prepareMonthDiaryData(
        mYear: Int,
        mMonth: Int,
        gridView: GridView,
        currentDate: Date,
    ) {
        // The cells depend only on year and month; the diary entries are matched to them inside
        // the adapter.
        val list = DateUtils.generateCalendarCells(mYear, mMonth)

        // The query spans the first to the last day of currentDate's month, and the callback
        // replaces any previous adapter.
        diaryEntryRepository?.getMonthDiaryWithImages(
            DateUtils.monthFirstDay(currentDate),
            DateUtils.monthLastDay(currentDate)
        ) { entries ->
            Log("ExportMonthlyExhibition", "displayDate: ${card?.isVisibleDate ?: true}")
            // 创建日历 Adapter
            val adapter =
                ExhibitionDateAdapter(mContext, list, currentDate, entries, card?.isVisibleDate ?: true)
            gridView.adapter = adapter
        }

    }

    /**
     * Chooses between saving now, reopening settings after an earlier refusal, or a first
     * permission request shown with its purpose.
     */
    private fun requestPermission() {
        // 1、判断是否已经有存储权限
        val result: Boolean = PublicFunction.getStorePermission(mContext)

        // The purpose text is hidden on every tap and is shown again only in the first-request
        // branch.
        storagePrivacyAim.visibility = View.GONE

        // 2、 有权限，就直接执行
        if (result) {
            // Saves the rendered exportExhibition container, which was set to draw without a
            // shadow in initView.
            ImageSaveUtils.ImageSaver.saveImageFromView(this, exportExhibition)
            // 3、没有权限，则判断状态
        } else {
            //true 之前被拒绝过，则弹出弹窗
            val storageRefuseStatus: Boolean = MyApplication.getInstance().storageRefuseStatus
            Log.e("TAG", "current state$storageRefuseStatus")
            if (storageRefuseStatus) {
                Log.e("TAG", "之前拒绝过权限，现在重新再次申请")
                showPermissionDialog(mContext)
            } else {
                Log.e("TAG", "之前没有拒绝过权限，现在第一次申请")
                //false 第一次申请，展示申请目的并申请权限
                storagePrivacyAim.text =
                    mContext.resources.getText(R.string.user_permission_export_diary_aim)
                storagePrivacyAim.visibility = View.VISIBLE
                PublicFunction.commonRequestPermission(this, storagePrivacyAim)
            }
        }
    }

    //请求存储权限
    private fun showPermissionDialog(mContext: Context) {
        // The dialog is created once and reused, and its message is set again before every show.
        if (permissionManager == null) {
            permissionManager = CustomDialog(this, this)
        }
        permissionManager!!.setMessage(mContext.getString(R.string.user_permission_save_content))
        permissionManager!!.show()
    }

    override fun onClick(v: View?) {
        // A null view matches neither id and does nothing.
        when (v?.id) {
            R.id.back -> {
                finish()
            }
            R.id.right_icon_click -> {
                requestPermission()
            }
        }
    }

    override fun onYesClick() {
        // openAppSetting comes from BaseActivity and is called only from this dialog's confirm
        // button.
        openAppSetting()
    }

    /**
     * The decline button does nothing, so nothing is saved until the user taps export again.
     */
    override fun onNoClick() {
    }
}
