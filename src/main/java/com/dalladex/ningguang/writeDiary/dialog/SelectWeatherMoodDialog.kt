/*
 * Shows a dialog with a grid of icons for picking a weather or a mood, and the weatherArray flag
 * chooses its title, grid spacing, side margins and dialog width. Tapping a cell stores its
 * position and tells IconAdapter to highlight it. Confirm passes the stored position to
 * onIconSelected and closes the dialog, while cancel closes it without calling back.
 */
package com.dalladex.ningguang.writeDiary.dialog

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.dalladex.ningguang.R
import com.dalladex.ningguang.writeDiary.adapter.IconAdapter

/**
 * 选择天气或心情图标
 */
class SelectWeatherMoodDialog(
    context: Context, icons: Array<Int>, weatherArray: Boolean,
    private val onIconSelected: (index: Int?) -> Unit
) : Dialog(context) {

    /**
     * Stays null until a cell is tapped, and each tap overwrites it, so confirm reports only the
     * last cell chosen.
     */
    private var index: Int? = null

    init {
        setContentView(R.layout.weather_mood_gird_layout)

        window?.setBackgroundDrawableResource(R.drawable.picker_date_view_background)

        val grid = findViewById<GridView>(R.id.grid)
        val cancel = findViewById<TextView>(R.id.cancel)
        val confirm = findViewById<TextView>(R.id.confirm_icon)
        val textWeatherOrMood = findViewById<TextView>(R.id.weather_or_mood)
        if (weatherArray) {
            textWeatherOrMood.text = context.getString(R.string.weather_ike)
        } else {
            textWeatherOrMood.text = context.getString(R.string.mood_like)
        }
        grid.adapter = IconAdapter(icons, context, weatherArray)

        val horizontalSpacing =  if (weatherArray) context.resources.getDimension(R.dimen.dp_24).toInt() else context.resources.getDimension(R.dimen.dp_6).toInt() // 水平间距
        val verticalSpacing = if (weatherArray) context.resources.getDimension(R.dimen.dp_24).toInt() else context.resources.getDimension(R.dimen.dp_20).toInt() // 垂直间距
        grid.verticalSpacing = verticalSpacing
        grid.horizontalSpacing = horizontalSpacing

        // 获取GridView的LayoutParams对象，并调整边距
        val layoutParams = grid.layoutParams as ViewGroup.MarginLayoutParams
        // The cast above throws ClassCastException if the grid's layout params are not margin
        // params; the margins are then set the same on both sides.
        val left: Int
        val right: Int
        if (weatherArray) {
            left = context.resources.getDimension(R.dimen.dp_32).toInt()
            right = context.resources.getDimension(R.dimen.dp_32).toInt()
        } else {
            left = context.resources.getDimension(R.dimen.dp_9).toInt()
            right = context.resources.getDimension(R.dimen.dp_9).toInt()
        }
        layoutParams.setMargins(left, 0, right, 0)

        cancel.setOnClickListener { dismiss() }

        grid.setOnItemClickListener { parent, view, position, id ->
            index = position
            Log.e("SelectWeatherMoodDialog", "index: $position")
            (grid.adapter as? IconAdapter)?.setSelectedIndex(position)
            (grid.adapter as? IconAdapter)?.notifyDataSetChanged()
        }

        confirm.setOnClickListener {
            // 回传当前选中的图标位置
            onIconSelected(index)
            dismiss()
        }

        // If dp_100 resolves to 300px on a 1080px-wide screen, the dialog is set to 780px wide.
        val padding = if (weatherArray) context.resources.getDimension(R.dimen.dp_100).toInt() else context.resources.getDimension(R.dimen.dp_40).toInt() // 两侧边距总和
        val screenWidth = context.resources.displayMetrics.widthPixels
        window?.setLayout(screenWidth - padding, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

}
