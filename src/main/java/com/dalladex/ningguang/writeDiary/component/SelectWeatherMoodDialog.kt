package com.dalladex.ningguang.writeDiary.component

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.writeDiary.adapter.IconAdapter

/**
 * 选择天气/心情
 */
class SelectWeatherMoodDialog : BottomSheetDialogFragment() {
    companion object {
        /**
         * The icons travel in the arguments as an IntArray. The callback is kept only in a field.
         */
        fun newInstance(icons: Array<Int>, weatherArray: Boolean,onIconSelected: ((String?) -> Unit)):SelectWeatherMoodDialog{
            val fragment = SelectWeatherMoodDialog()
            val args = Bundle().apply {
                putIntArray("icons", icons.toIntArray())  // 确保 icons 是 IntArray 类型
                putBoolean("weatherArray", weatherArray)
            }
            fragment.arguments = args
            fragment.onIconSelected = onIconSelected
            return fragment
        }
    }

    private var weatherArray = false
    private var onIconSelected:((String?)->Unit)?=null
    private lateinit var icons: Array<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (after a rotation, say), it has lost its callback, so it closes.
        if (savedInstanceState != null) dismiss()
        // 设置对话框样式
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
        arguments?.let {
            // A missing icon array leaves the grid empty.
            icons = it.getIntArray("icons")?.toTypedArray() ?: arrayOf()
            weatherArray = it.getBoolean("weatherArray")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载 weather_mood_gird_layout.xml 布局
        return inflater.inflate(R.layout.weather_mood_gird_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val grid = view.findViewById<GridView>(R.id.grid)
        val iconBackClick = view.findViewById<View>(R.id.icon_back_click)
        val iconConfirmClick = view.findViewById<View>(R.id.icon_confirm_click)
        val dialogTitle = view.findViewById<TextView>(R.id.dialog_title)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)

        tvCancel.visibility = View.VISIBLE
        iconConfirmClick.visibility = View.GONE

        dialogTitle.text = getString(if (weatherArray) R.string.weather_ike else R.string.mood_like)
        grid.adapter = IconAdapter(icons,requireContext(), weatherArray)  // 设置适配器

        // Weather icons get wider horizontal spacing and margins than mood icons.
        val horizontalSpacing = resources.getDimension(
            if (weatherArray) R.dimen.dp_40 else R.dimen.dp_12
        ).toInt()
        val vertacitySpacing = resources.getDimension(
            if (weatherArray) R.dimen.dp_24 else R.dimen.dp_20
        ).toInt()
        val horizontalMargin = resources.getDimension(if (weatherArray) R.dimen.dp_34 else R.dimen.dp_20).toInt()

        grid.verticalSpacing = vertacitySpacing
        grid.horizontalSpacing = horizontalSpacing
        // Margins are applied only when the grid's layout params support them.
        val layoutParams = grid.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.setMargins(horizontalMargin,0,horizontalMargin,0)

        iconBackClick.setOnClickListener {
            dismiss()  // 返回
        }
        tvCancel.setOnClickListener {
            // Cancel reports null, meaning no selection. Back only dismisses and never calls the
            // callback.
            onIconSelected?.invoke(null)
            dismiss()  // 关闭 BottomSheetDialog
        }
        grid.setOnItemClickListener { parent, view, position, id ->  // 监听 GridView 项的点击事件
            Log.e("SelectWeatherMoodDialog","index: $position")
            // Position indexes the same icons array the adapter shows. The callback receives that
            // icon's resource name, not its id.
            onIconSelected?.invoke(PublicFunction.getResourceName(requireContext(), icons[position]))  // 使用回调函数返回结果
            dismiss()  // 关闭 BottomSheetDialog
        }
    }
}
