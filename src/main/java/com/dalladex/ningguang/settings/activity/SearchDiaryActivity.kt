/*
 * Runs a search over the user's diary entries and shows the matches as a timeline-style list.
 * Submitting text from the keyboard resets the page counter and the result list, then asks
 * DiaryEntryRepository for page 1. Loading more increments the page and appends results. The page
 * counter, the last submitted text and the result list are shared across these paths. An EventBus
 * subscription keeps displayed entries current when a diary is edited elsewhere, and it is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.dalladex.ningguang.settings.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.header.MaterialHeader
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MainActivity
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.database.repository.DiaryEntryRepository
import com.dalladex.ningguang.databinding.SearchDiaryViewBinding
import com.dalladex.ningguang.diary.adapter.LocalDiaryAdapter
import com.dalladex.ningguang.diary.bean.LocalDiaryBean
import com.dalladex.ningguang.event.UpdateDiaryItem
import com.dalladex.ningguang.settings.tools.MainStyle
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchDiaryActivity : BaseActivity(), View.OnClickListener {

    private lateinit var searchDiaryAdapter: LocalDiaryAdapter
    /**
     * One-based page index sent to the repository with a page size of 10; only submission and the
     * clear button reset it to 1.
     */
    private var page = 1
    /**
     * Text of the last submitted search, or null before any submission; paging reuses it so that
     * text typed but not submitted does not change the query.
     */
    private var submittedSearchText: String? = null
    private var searchDiaryLists = mutableListOf<LocalDiaryBean>()
    private lateinit var diaryEntryRepository: DiaryEntryRepository
    private lateinit var binding: SearchDiaryViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        binding = SearchDiaryViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The isRegistered check guards against registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initView()
        initSearchEdit()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        binding.searchView.searchText.apply {
            showSoft(this, this@SearchDiaryActivity)
        }
        binding.searchView.clearSearch.setOnClickListener(this)
        binding.searchView.cancelSearch.setOnClickListener(this)
        binding.searchDiaryView.layoutManager = GridLayoutManager(this, 1)
        searchDiaryAdapter = LocalDiaryAdapter(mContext, MainStyle.TIMELINE)
        binding.searchDiaryView.adapter = searchDiaryAdapter
        diaryEntryRepository = DiaryEntryRepository(this)

        // The header is kept GONE, so the pull gesture only bounces and shows no indicator.
        val refreshHeader = MaterialHeader(this).apply {
            visibility = View.GONE
        }

        binding.searchDiaryRefreshLayout.setRefreshHeader(refreshHeader)
        binding.searchDiaryRefreshLayout.setDragRate(0.8f)
        binding.searchDiaryRefreshLayout.setHeaderHeight(15f)
        binding.searchDiaryRefreshLayout.setReboundDuration(300)
        binding.searchDiaryRefreshLayout.setEnableOverScrollBounce(true)

        // Increments the page before fetching, so the first load-more after a submission requests
        // page 2 of the same query.
        binding.searchDiaryRefreshLayout.setOnLoadMoreListener {
            page += 1
            getMineDiaryLists(false, submittedSearchText)
        }
    }

    private fun initSearchEdit() {
        binding.searchView.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The clear button and the divider line are visible only while the field holds
                // text.
                binding.searchView.clearSearch.visibility =
                    if (p0.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.searchView.lineView.visibility =
                    if (p0.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(p0: Editable?) = Unit
        })
        binding.searchView.searchText.setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    v: TextView?,
                    actionId: Int,
                    event: KeyEvent?,
                ): Boolean {
                    // Accepts the Search or Done IME action, or a hardware Enter key-down;
                    // returning true consumes the event so the field does not handle it further.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                    ) {
                        // Text made only of whitespace shows a toast and leaves the current
                        // results untouched.
                        if (!binding.searchView.searchText.text.toString().isBlank()) {
                            Log("TAG", "search some thing ")
                            hideSoftKeyboard(currentFocus)
                            // The list is cleared and the page reset before the fetch, so results
                            // from an earlier query are never mixed with the new one.
                            searchDiaryLists.clear()
                            page = 1
                            submittedSearchText = binding.searchView.searchText.text.toString()

                            getMineDiaryLists(
                                true,
                                searchText = submittedSearchText
                            )

                        } else {
                            showToast(getString(R.string.search_is_empty))
                        }
                        return true
                    }
                    return false
                }
            }
        )
    }

    /**
     * isRefresh is true only for a fresh submission; it selects which refresh-layout state is
     * finished and whether results replace or extend the list.
     */
    private fun getMineDiaryLists(isRefresh: Boolean, searchText: String? = null) {
        diaryEntryRepository.getUserWithPagination(
            pageSize = 10,
            page = page,
            isDescending = getHomeDiaryOrder(),
            searchText = searchText,
            callback = { diaryLists ->
                if (isRefresh) {
                    binding.searchDiaryRefreshLayout.finishRefresh(true)
                } else {
                    binding.searchDiaryRefreshLayout.finishLoadMore(true)
                }

                if (page == 1 && diaryLists.isEmpty()) {
                    showEmptyView()
                } else {
                    showSuccessView()
                    if (diaryLists.isNotEmpty()) {
                        if (isRefresh) {
                            // The fetched list replaces the stored reference rather than being
                            // copied into it.
                            searchDiaryLists = diaryLists
                        } else {
                            searchDiaryLists.addAll(diaryLists)
                        }
                        searchDiaryAdapter.setLocalDiaryLists(searchDiaryLists)
                    } else {
                        if (!isRefresh) {
                            showToast(mContext.getString(R.string.refresh_bottom_toast))
                        }
                    }
                }
            }
        )
    }

    private fun showSuccessView() {
        binding.searchDiaryRefreshLayout.visibility = View.VISIBLE
        binding.searchDiaryEmpty.visibility = View.GONE
    }

    /**
     * Hides both the results and the empty message, leaving a blank screen until the next search.
     */
    private fun showNoneView() {
        binding.searchDiaryRefreshLayout.visibility = View.GONE
        binding.searchDiaryEmpty.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.searchDiaryEmpty.visibility = View.VISIBLE
        binding.searchDiaryRefreshLayout.visibility = View.GONE
        binding.emptyViewContainer.emptyContent.text = mContext.getString(R.string.search_empty)
    }

    /**
     * Looks up the entry by id in the current results; an id that is not in them, such as an entry
     * outside the loaded pages, falls back to a full redraw.
     */
    private fun refreshItemById(id: Int, data: LocalDiaryBean) {
        val index = searchDiaryLists.indexOfFirst { it.id == id }
        Log("refreshItemById", "refreshItemById $index")

        if (index != -1) {
            searchDiaryLists[index] = data
            searchDiaryAdapter.notifyItemChanged(index)
        } else {
            // 不存在时刷新整个列表
            Log.e("refreshItemById", "No matching diary for ID: $id")
            // 降级处理
            searchDiaryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Handles an edit made elsewhere: it refetches the entry by id, swaps it into the results, and
     * re-sorts them.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdateDiaryItem(event: UpdateDiaryItem) {
        diaryEntryRepository.getDiaryEntryById(event.editDiaryID) {
            Log("UpdateDiaryItem", "current event ${it?.content}")

            // A null lookup result skips the replacement, but the re-sort and redraw still run.
            if (it != null) {
                refreshItemById(event.editDiaryID, it)
            }
            // The edited entry's date may have changed, so the list is re-sorted. The same
            // getHomeDiaryOrder flag is passed as isDescending to the repository, so the order
            // matches the paged results.
            if (getHomeDiaryOrder()) {
                // 降序
                searchDiaryLists.sortByDescending { bean -> bean.date }
            } else {
                // 升序
                searchDiaryLists.sortBy { bean -> bean.date }
            }
            // A full redraw is needed because the sort can move items to new positions, which the
            // single-item change notified earlier does not cover.
            searchDiaryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clearing resets the text and the page counter but keeps submittedSearchText and the stored
     * results.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.clear_search -> {
                binding.searchView.searchText.text.clear()
                page = 1
                showNoneView()
            }

            R.id.cancel_search -> {
                // Cancel goes back to MainActivity through navigateToTop.
                navigateToTop(MainActivity::class.java)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in onCreate, so no events are delivered
        // after the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
