/*
 * Base for fragments that build their view in initView and load data in initData, with shortcuts
 * for starting activities, showing short toasts and checking an agreement checkbox. mContext is
 * set from the host activity in onCreate, so the helpers must not be called before then.
 */
package com.dalladex.ningguang.app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dalladex.ningguang.R

abstract class BaseFragment : Fragment() {

    protected lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The inflater and container are ignored; the subclass builds the whole view itself.
        return initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after the view has been created, so initData can use views made by initView.
        initData()
    }

    abstract fun initView(): View

    open fun initData() {}

    fun navigateTo(cls: Class<*>) {
        Intent(mContext, cls).also { startActivity(it) }
    }

    /**
     * The given flags replace any flags on the intent rather than being added to them.
     */
    fun navigateToWithFlag(cls: Class<*>, flags: Int) {
        Intent(mContext, cls).also {
            it.flags = flags
            startActivity(it)
        }
    }

    fun showToast(msg: String) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true when the box is ticked; otherwise shows the agreement toast and returns false.
     */
    fun isCheckAgreeAgreement(checkBox: CheckBox): Boolean {

        if (!checkBox.isChecked) {
            mContext.getString(R.string.oauth_check_private_agree).run {
                showToast(this)
            }
            return false
        }

        return true
    }
}
