/*
 * A full-screen preferences screen, built through view binding, that shows the current sort order
 * of the home diary list and the notebook list and opens SelectSortingActivity to change either
 * one. The hints are rewritten in onResume, so they show any change made on the sorting screen
 * once the user comes back. initView only wires the back button, the title and the two order rows.
 */
package com.dalladex.ningguang.settings.activity

import android.os.Bundle
import android.view.View
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.databinding.PreferenceSettingsViewBinding
import com.dalladex.ningguang.tools.screen.FullScreenUtil

class PreferenceSettingsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: PreferenceSettingsViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        binding = PreferenceSettingsViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        refreshHintView()
    }

    private fun refreshHintView() {
        // A true result shows the DESC_diary_time text and false shows ASE_diary_time. The
        // notebook row reads getNoteDiaryOrder the same way.
        binding.diaryOrderHint.text = getString(if(getHomeDiaryOrder()) R.string.DESC_diary_time else R.string.ASE_diary_time)
        binding.noteBookOrderHint.text = getString(if(getNoteDiaryOrder()) R.string.DESC_diary_time else R.string.ASE_diary_time)
    }

    private fun initView() {
        binding.title.back.setOnClickListener(this)
        binding.title.msgDetailText.text = getString(R.string.preferences)
        binding.diaryOrder.setOnClickListener(this)
        binding.noteBookOrder.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()
            // The flag tells the sorting screen whether the home diary list (true) or the notebook list (false) is edited
            R.id.diary_order -> navigateToWithFlag(SelectSortingActivity::class.java, true, "homeDiarySort")
            // Both rows pass the same key, homeDiarySort, and only the boolean value tells them
            // apart.
            R.id.note_book_order -> navigateToWithFlag(SelectSortingActivity::class.java, false, "homeDiarySort")
        }
    }
}
