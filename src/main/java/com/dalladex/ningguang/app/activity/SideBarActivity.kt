/*
 * Builds the side-bar screen from views in calendar_sidebar_view. On creation it fills three diary
 * statistics through repository callbacks and registers the fixed click listeners. On every resume
 * it recomputes the pro banners, the style title, the login label and the version text from
 * BaseActivity state. All taps go through the single onClick, which maps view ids to navigateTo
 * targets, web pages or finish. The lazily bound views must not be read before setContentView runs
 * in onCreate, because each lookup happens on first access.
 */
package com.dalladex.ningguang.app.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.diary.activity.DataRecovery
import com.dalladex.ningguang.diary.activity.MonthlyExhibition
import com.dalladex.ningguang.oauth.activity.LoginActivity
import com.dalladex.ningguang.pro.activity.ProActivity
import com.dalladex.ningguang.pro.bean.ProType
import com.dalladex.ningguang.settings.activity.AccountSettingsActivity
import com.dalladex.ningguang.settings.activity.CloudDiskBackUpActivity
import com.dalladex.ningguang.settings.activity.CommonWebActivity
import com.dalladex.ningguang.settings.activity.PreferenceSettingsActivity
import com.dalladex.ningguang.settings.activity.SearchDiaryActivity
import com.dalladex.ningguang.settings.activity.SelectMainStyle
import com.dalladex.ningguang.settings.webactivity.XHSActivity
import com.dalladex.ningguang.tools.info.APKVersionCodeUtils
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.writeDiary.tool.DateUtils
import com.dalladex.ningguang.zhiji.activity.ZhiJiActivity

/**
 * Acts as its own click listener, so every view registered in initClick, initView or
 * initSettingButton needs a branch in onClick, or the tap does nothing.
 */
class SideBarActivity : BaseActivity(), View.OnClickListener {

    /**
     * Each lazy lookup resolves once, on first use, and the same instance is then reused on every
     * resume.
     */
    private val monthlyProRange: TextView by lazy { findViewById(R.id.pro_range_time) }
    private val monthlyProView: LinearLayout by lazy { findViewById(R.id.monthly_pro_view) }
    private val statisticalView: View by lazy { findViewById(R.id.statistical_view) }
    private val diaryDays: TextView by lazy { findViewById(R.id.diary_days) }
    private val diaryCount: TextView by lazy { findViewById(R.id.diary_count) }
    private val wordsCount: TextView by lazy { findViewById(R.id.words_count) }
    private val stylePicker: TextView by lazy { findViewById(R.id.style_picker) }

    /**
     * Assigned in onCreate with mContext and lateinit, so any use before onCreate throws.
     */
    private lateinit var diaryEntryRepository: DiaryEntryRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.calendar_sidebar_view)
        // The repository must exist before initStatisticalView, which queries it at once.
        diaryEntryRepository = DiaryEntryRepository(mContext)
        // Statistics load only once per creation, so the counts are not refreshed on resume.
        initStatisticalView()
        initClick()
    }

    override fun onResume() {
        super.onResume()
        // Pro state, monthly time and login state are read again on every resume, so the screen
        // reflects changes made in screens opened from here.
        initView()
    }

    private fun initStatisticalView() {
        // Each count arrives in its own callback and is formatted with
        // PublicFunction.formatNumber; each callback writes only its own TextView.
        diaryEntryRepository.getDiaryDaysCount {
            diaryDays.text = PublicFunction.formatNumber(it!!)
        }
        diaryEntryRepository.getAllDiaryCounts {
            diaryCount.text = PublicFunction.formatNumber(it!!)
        }
        diaryEntryRepository.getAllWordCounts {
            wordsCount.text = PublicFunction.formatNumber(it!!)
        }
    }

    private fun initView() {
        val monthlyTime = getMonthlyProTime()
        Log("SiSideBarActivity","monthlyTime: $monthlyTime")
        val hintProView = findViewById<View>(R.id.hint_pro_view)
        // The upgrade hint shows only when the user is not pro and no monthly time is stored. For
        // example, isPro false with an empty monthlyTime gives VISIBLE, and either condition being
        // true hides it.
        hintProView.visibility = if (isPro() || monthlyTime.isNotEmpty()) View.GONE else View.VISIBLE
        hintProView.setOnClickListener(this)
        val proMark = findViewById<ImageView>(R.id.pro_mark)
        proMark.visibility = if (isPro()) View.VISIBLE else View.GONE
        proMark.setOnClickListener(this)
        // Only pro users see the statistics block, though the counts are loaded for everyone in
        // onCreate.
        statisticalView.visibility = if (isPro()) View.VISIBLE else View.GONE
        // Three cases apply. Monthly pro shows the first-to-last day range. A non-pro user with a
        // stored monthly time sees an expiry date. Permanent pro hides the view. Any other state
        // leaves the view's visibility as it was.
        if (proType() == ProType.MONTHLY) {
            monthlyProView.visibility = View.VISIBLE
            val (firstDay, lastDay) = DateUtils.getMonthlyProTimeRange(monthlyTime)
            monthlyProRange.text = getString(R.string.monthly_pro_range_for_side_bar, firstDay, lastDay)
        } else if (!isPro() && monthlyTime.isNotEmpty()) {
            monthlyProView.visibility = View.VISIBLE
            // calculateOneMonthLater receives the stored time together with the two date patterns,
            // and its result is the only argument of the expiry string.
            val lastDay = DateUtils.calculateOneMonthLater(
                monthlyTime,
                "yyyy-MM-dd HH:mm:ss",
                "yyyy.MM.dd"
            )
            monthlyProRange.text = getString(R.string.monthly_pro_expire, lastDay)
        } else if (proType() == ProType.PERMANENT) {
            monthlyProView.visibility = View.GONE
        }
        // The label comes from the titleRes of loadMainStyle, so it updates after returning from
        // SelectMainStyle.
        val styleTitle = loadMainStyle()
        stylePicker.text = getString(styleTitle.titleRes)
        initSettingButton()
    }


    private fun initSettingButton() {
        // Uses the same unLogin check as the account_manager branch in onClick, so the label and
        // the tap target stay consistent.
        findViewById<TextView>(R.id.user_state).text = mContext.getString(
            if (unLogin()) R.string.not_logged_in else R.string.already_login
        )
        findViewById<TextView>(R.id.version_code).text =
            "Version ${APKVersionCodeUtils.getVerName(mContext)}"
        val icloudPro = findViewById<ImageView>(R.id.icloud_pro)
        // The cloud pro badge is the inverse of isPro, so only non-pro users see it.
        icloudPro.visibility = if (isPro()) View.GONE else View.VISIBLE
        icloudPro.setOnClickListener(this)
    }

    private fun initClick() {

        // Listeners for views whose state never changes are set once here; the pro-dependent ones
        // are set in initView and initSettingButton on each resume.
        findViewById<View>(R.id.cloud_disk_backup).setOnClickListener(this)
        findViewById<View>(R.id.zhiji).setOnClickListener(this)
        findViewById<View>(R.id.navigation_xhs).setOnClickListener(this)
        findViewById<View>(R.id.navigation_privacy).setOnClickListener(this)
        findViewById<View>(R.id.data_linear).setOnClickListener(this)
        findViewById<View>(R.id.close_sidebar).setOnClickListener(this)
        findViewById<View>(R.id.account_manager).setOnClickListener(this)
        findViewById<View>(R.id.navigation_user_agreement).setOnClickListener(this)
        findViewById<View>(R.id.preference_view).setOnClickListener(this)
        findViewById<View>(R.id.monthly_calendar).setOnClickListener(this)
        findViewById<View>(R.id.main_style).setOnClickListener(this)
        findViewById<View>(R.id.search_diary).setOnClickListener(this)
        monthlyProView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.zhiji -> navigateTo(ZhiJiActivity::class.java)
            R.id.cloud_disk_backup -> {
                // Non-pro users are sent to ProActivity instead of the backup screen.
                if (isPro()) {
                    navigateTo(CloudDiskBackUpActivity::class.java)
                } else {
                    navigateTo(ProActivity::class.java)
                }
            }
            R.id.search_diary -> navigateTo(SearchDiaryActivity::class.java)
            R.id.monthly_calendar -> navigateTo(MonthlyExhibition::class.java)
            R.id.preference_view -> navigateTo(PreferenceSettingsActivity::class.java)
            R.id.navigation_xhs -> navigateTo(XHSActivity::class.java)
            R.id.data_linear -> navigateTo(DataRecovery::class.java)
            R.id.close_sidebar -> finish()
            // All four upgrade entry points open the same ProActivity.
            R.id.hint_pro_view, R.id.pro_mark, R.id.icloud_pro, R.id.monthly_pro_view -> navigateTo(
                ProActivity::class.java
            )
            R.id.main_style -> navigateTo(SelectMainStyle::class.java)
            R.id.account_manager -> {
                // The destination is chosen from unLogin at tap time, not when the screen was
                // drawn.
                val accountClass = if (unLogin()) LoginActivity::class.java else AccountSettingsActivity::class.java
                navigateTo(accountClass)
            }
            R.id.navigation_privacy -> {
                // Both legal pages open CommonWebActivity with a URL taken from string resources.
                CommonWebActivity.start(this, getString(R.string.privacy_url))
            }
            R.id.navigation_user_agreement -> {
                CommonWebActivity.start(this, getString(R.string.agreement_url))
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the slide animation applies to this activity's exit,
        // including the close_sidebar tap.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
