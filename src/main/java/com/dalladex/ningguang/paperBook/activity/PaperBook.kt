/*
 * Shows the notebooks in a two-column grid, loading them through the repository callback and
 * switching between the grid and an empty-state view. The screen registers with EventBus in
 * onCreate and unregisters in onDestroy. While it is alive, the delete and edit subscribers patch
 * single adapter items in place. Meanwhile onResume reloads the whole list and onPause posts a
 * diary-list refresh event. The add button opens the notebook creator directly for pro users;
 * other users reach it only while no notebook exists.
 */
package com.dalladex.ningguang.paperBook.activity

import android.util.Log
import android.view.View
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.database.bean.Notebook
import com.dalladex.ningguang.database.repository.NotebookRepository
import com.dalladex.ningguang.event.DeletePapBookEvent
import com.dalladex.ningguang.event.DiaryListRefresh
import com.dalladex.ningguang.event.EditPaperBook
import com.dalladex.ningguang.paperBook.adapter.ItemPaperBook
import com.dalladex.ningguang.pro.activity.ProActivity
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.utils.MiddleSpacingItemDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaperBook : BaseActivity(), View.OnClickListener {
    private lateinit var paperBookView: RecyclerView
    private lateinit var emptyView: LinearLayout
    private lateinit var itemPaperBook: ItemPaperBook
    private lateinit var notebookRepository: NotebookRepository
    /**
     * Never set to true within this class, so every onResume reloads the list.
     */
    private var refreshItem: Boolean = false
    /**
     * Holds the last loaded list; each getData callback replaces it as a whole.
     */
    private var noteBooks: MutableList<Notebook> = mutableListOf<Notebook>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.activity_paper_book)
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is missing.
        if (!EventBus.getDefault()
                .isRegistered(this)
        ) { //加上判断
            EventBus.getDefault().register(this)
        }
        // Must be created before initView, which hands it to the adapter and triggers the first
        // load.
        notebookRepository = NotebookRepository(mContext)
        initView()
    }

    override fun onResume() {
        super.onResume()
        Log.d("TAG", "paperBook onResume ")
        if (!refreshItem) {
            getData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Tells DiaryListRefresh subscribers to reload whenever this screen is left or covered.
        EventBus.getDefault().post(DiaryListRefresh(true))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, which the adapter update needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deletePaperBookItem(event: DeletePapBookEvent) {
        // An event with isDelete false is ignored, and the list stays unchanged.
        if (event.isDelete) {
            itemPaperBook.removeItemById(event.deleteID)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshNoteBookItem(noteBookInfo: EditPaperBook) {
        // The item is replaced only when the edit succeeded and a notebook is attached.
        if (noteBookInfo.editStatus && noteBookInfo.notebook != null) {
            itemPaperBook.updateItemById(noteBookInfo.editNoteBookID, noteBookInfo.notebook)
        }
    }

    private fun initView() {
    findViewById<View>(R.id.add_paper_book).setOnClickListener(this)
        paperBookView = findViewById(R.id.paper_book_view)
        // The span count of 2 here must match the 2 passed to the spacing decoration below.
        paperBookView.layoutManager =
            GridLayoutManager(mContext, 2) //vertical

        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.dp_12)
        paperBookView.addItemDecoration(
            MiddleSpacingItemDecoration(
                2,
                spacingInPixels
            )
        )
        // Tapping a notebook opens PaperBookInfoActivity with that notebook's id.
        itemPaperBook = ItemPaperBook(mContext, notebookRepository
        ) { notebook ->
            PublicFunction.goToActivity(
                PaperBookInfoActivity::class.java,
                notebook.id,
                -1,
                mContext
            )
        }


        emptyView = findViewById(R.id.empty_view)
        findViewById<TextView>(R.id.empty_view_content).text =
            getString(R.string.add_paper_book_hint)
        // Because onResume also calls getData when refreshItem is false, the first display loads
        // the list twice.
        getData()
    }

    private fun getData() {
        notebookRepository.getAllNoteBooks {
            list ->
            noteBooks = list.toMutableList()

            // An empty result hides the grid, and the adapter is not touched.
            if (list.isEmpty()) {
                showEmptyView()
            } else {
                showDataView()
                // The adapter is attached only after a non-empty list arrives, and it is set again
                // on every such load before receiving the data.
                paperBookView.adapter = itemPaperBook
                itemPaperBook.setData(list)
            }

        }
    }

    private fun showEmptyView() {
        paperBookView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    private fun showDataView() {
        paperBookView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    override fun onClick(view: View) {
        if (view.id == R.id.add_paper_book) {

            if (isPro()) {
                navigateTo(AddNoteBook::class.java, -1)
            } else {
                // Non-pro users may create only one notebook
                notebookRepository.getAllNoteBooksCounts {
                    count ->
                    if (count != null && count >= 1) {
                        navigateTo(ProActivity::class.java)
                    } else {
                        navigateTo(AddNoteBook::class.java, -1)
                    }
                }
            }
        }
    }
}
