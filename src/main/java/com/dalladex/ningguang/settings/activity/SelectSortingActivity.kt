/*
 * Chooses ascending or descending order for either the home diary list or the note diary list,
 * depending on the "homeDiarySort" extra. initView runs on every resume, so the saved order and
 * pro status are read again after returning from ProActivity. Descending is open to everyone,
 * while ascending needs pro. Each save updates the check hints at once, and only a home order
 * change posts ChangeDiaryOrder.
 */
package com.dalladex.ningguang.settings.activity

import android.os.Bundle
import android.view.View

import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.databinding.DiarySortingViewBinding
import com.dalladex.ningguang.event.ChangeDiaryOrder
import com.dalladex.ningguang.pro.activity.ProActivity
import com.dalladex.ningguang.tools.screen.FullScreenUtil

import org.greenrobot.eventbus.EventBus

/**
 * 选择日记排序
 */
class SelectSortingActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: DiarySortingViewBinding

    /**
     * When true, the screen edits the home order; otherwise it edits the note order.
     */
    private var homeDiarySort = false

    private var diaryOrderDesc = false

    private var noteOrderDesc = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        binding = DiarySortingViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the extra, the screen falls back to note order.
        homeDiarySort = intent.getBooleanExtra("homeDiarySort", false)
    }

    override fun onResume() {
        super.onResume()
        initView()
    }

    private fun initView() {
        binding.title.back.setOnClickListener(this)
        binding.title.msgDetailText.text = getString(
            if (homeDiarySort) {
                R.string.home_diary_order
            } else {
                R.string.note_diary_order_title
            })
        binding.aseDiary.setOnClickListener(this)
        binding.descDiary.setOnClickListener(this)
        refreshHint()
    }

    /**
     * The flag read for the current mode decides the hints. With pro and a true flag, descHint
     * shows and aseHint hides; with pro and a false flag, the reverse. Without pro, aseHint stays
     * hidden and the Pro badge is shown.
     */
    private fun refreshHint() {
        if (homeDiarySort) {
            diaryOrderDesc = getHomeDiaryOrder()
            binding.descHint.visibility = if (diaryOrderDesc) View.VISIBLE else View.GONE
            if (isPro()) {
                binding.aseHint.visibility = if (diaryOrderDesc) View.GONE else View.VISIBLE
            } else {
                binding.aseHint.visibility = View.GONE
                binding.aseDiaryPro.visibility = View.VISIBLE
            }
        } else {
            noteOrderDesc = getNoteDiaryOrder()
            binding.descHint.visibility = if (noteOrderDesc) View.VISIBLE else View.GONE
            if (isPro()) {
                binding.aseHint.visibility = if (noteOrderDesc) View.GONE else View.VISIBLE
            } else {
                binding.aseHint.visibility = View.GONE
                binding.aseDiaryPro.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()
            R.id.desc_diary -> {
                // Descending is saved without a pro check.
                saveDiarySort(true)
            }

            R.id.ase_diary -> {
                if (isPro()) {
                    saveDiarySort(false)
                } else {
                    navigateTo(ProActivity::class.java)
                }
            }
        }
    }

    /**
     * The screen stays open after saving, so refreshHint redraws the hints from the newly stored
     * value.
     */
    private fun saveDiarySort(isDesc: Boolean) {
        if (homeDiarySort) {
            saveHomeDiaryOrder(isDesc)
            // Only the home order is announced on the EventBus; a note order change is just
            // stored.
            EventBus.getDefault().post(ChangeDiaryOrder(true))
        } else {
            saveNoteDiaryOrder(isDesc)
        }
        refreshHint()
    }
}
