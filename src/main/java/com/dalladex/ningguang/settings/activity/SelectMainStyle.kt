/*
 * Lets the user pick a home page style from a grid and save it with the title's right icon. The
 * saved style is loaded once and passed to ItemStyleAdapter, which draws the selection border and
 * the Pro badges. Each tap goes through handleStyleSelection, which either opens ProActivity or
 * moves the selection. Saving stores the style, posts ChangedMainStyle and closes the screen; back
 * closes without saving.
 */
package com.dalladex.ningguang.settings.activity

import android.os.Bundle
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.event.ChangedMainStyle
import com.dalladex.ningguang.pro.activity.ProActivity
import com.dalladex.ningguang.settings.adapter.ItemStyleAdapter
import com.dalladex.ningguang.settings.tools.MainStyle
import com.dalladex.ningguang.tools.screen.FullScreenUtil

import org.greenrobot.eventbus.EventBus

/**
 * 主页样式选择
 */
class SelectMainStyle : BaseActivity(), View.OnClickListener {

    // region View references
    private val titleView: TextView by lazy { findViewById(R.id.msg_detail_text) }
    private val iconView: ImageView by lazy { findViewById(R.id.title_right_icon) }
    private val gridView: GridView by lazy { findViewById(R.id.select_style_view) }
    private val rightView: LinearLayout by lazy { findViewById(R.id.right_icon_click) }
    // endregion
    
    // region Data
    private lateinit var adapter: ItemStyleAdapter
    /**
     * This is only a starting value; initView replaces it with loadMainStyle() before the adapter
     * is built.
     */
    private var selectedStyle: MainStyle = MainStyle.TIMELINE
    /**
     * isPro() runs on first access and its result is kept for the life of this instance.
     */
    private val isProUser by lazy { isPro() }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        // The lazy view fields use findViewById, so they must not be read before this layout is
        // set.
        setContentView(R.layout.select_style_view)
        initView()
    }

    private fun initView() {
        // 加载已保存的样式
        selectedStyle = loadMainStyle()
        
        setupTitle()
        // This must come after selectedStyle is loaded, because the adapter receives the selection
        // when it is constructed.
        setupGridView()
        setupClickListeners()
    }

    private fun setupTitle() {
        titleView.text = getString(R.string.main_style)
        rightView.visibility = View.VISIBLE
        iconView.setImageDrawable(
            AppCompatResources.getDrawable(this, R.drawable.icon_save_title)
        )
    }

    private fun setupGridView() {
        // A transparent selector leaves the adapter's border as the only mark of the chosen cell.
        gridView.setSelector(R.color.transparent)
        adapter = ItemStyleAdapter(this, MainStyle.getAllStyles(), selectedStyle, isProUser)
        gridView.adapter = adapter
        
        // The adapter lists MainStyle.getAllStyles(), but a tap is mapped back through
        // MainStyle.fromPosition, so both must order the styles the same way.
        gridView.setOnItemClickListener { _, _, position, _ ->
            handleStyleSelection(MainStyle.fromPosition(position))
        }
    }

    private fun setupClickListeners() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener(this)
        rightView.setOnClickListener(this)
    }

    /**
     * 处理样式选择
     */
    private fun handleStyleSelection(style: MainStyle) {
        // Free users can keep only TIMELINE; any other style opens ProActivity and leaves the
        // selection unchanged.
        if (!isProUser && style != MainStyle.TIMELINE) {
            // 免费用户点击高级样式，跳转到PRO页面
            navigateTo(ProActivity::class.java)
        } else {
            // 更新选择并刷新UI
            selectedStyle = style
            Log("style picker", "selectedStyle: $style")
            adapter.updateSelectedStyle(style)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> finish()
            R.id.right_icon_click -> {
                // 保存并通知更改
                saveMainStyle(selectedStyle)
                EventBus.getDefault().post(ChangedMainStyle(selectedStyle))
                finish()
            }
        }
    }
}
