/*
 * Builds a configurable modal dialog with an optional icon, title, two text blocks and up to two
 * buttons. The Builder fills one DialogConfig, create() passes it to BaseDialog, and nothing in it
 * is read until onCreate runs on first show. onCreate inflates the layout, sizes the window from
 * the screen width, maps each config field onto view text, visibility and colors, then wires the
 * click and cancel callbacks. The update, hide and button setters use binding, so they need
 * onCreate to have run first.
 */
package com.dalladex.ningguang.tools.customDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.dalladex.ningguang.R
import com.dalladex.ningguang.databinding.BaseDialogBinding

/**
 * The whole look and behavior come from config, which this class only reads and never writes back.
 */
class BaseDialog(
    context: Context,
    private val config: DialogConfig
) : Dialog(context, R.style.BaseDialogTheme) {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BaseDialogBinding
    private var widthPercentage: Float = 0.78f
        set(value) {
            // Clamps the fraction of the screen width, so 1.5 becomes 1.0 and 0.05 becomes 0.1.
            field = value.coerceIn(0.1f, 1.0f)
        }

    /**
     * A null field hides the matching view. The four color fields hold ARGB color ints, not
     * resource IDs, because they go straight to setTint and setTextColor.
     */
    data class DialogConfig(
        var iconRes: Int? = null,
        var title: String? = null,
        var content: String? = null,
        var secondContent: String? = null,
        var primaryButtonText: String? = null,
        var secondaryButtonText: String? = null,
        var primaryButtonBgColor: Int? = null,      // 主要按钮背景色
        var primaryButtonTextColor: Int? = null,    // 主要按钮文字色
        var secondaryButtonBgColor: Int? = null,    // 次要按钮背景色
        var secondaryButtonTextColor: Int? = null,  // 次要按钮文字色
        var cancelable: Boolean = true,
        var cancelableOutside: Boolean = true,
        var autoDismiss: Boolean = true,
        var onPrimaryClick: ((BaseDialog) -> Unit)? = null,
        var onSecondaryClick: ((BaseDialog) -> Unit)? = null,
        var onCancel: (() -> Unit)? = null
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Must come before setContentView, since Android rejects window feature requests once
         * content has been added.
         */
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = BaseDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /**
         * Runs after setContentView so the window attributes apply to the inflated content.
         */
        setWindowWidth()
        setupViews()
        setupListeners()
    }

    private fun setWindowWidth() {
        window?.let { window ->
            val screenWidth = window.context.resources.displayMetrics.widthPixels
            // Truncates toward zero. For example, 1080 px × 0.78 = 842.4 gives 842 px.
            val dialogWidth = (screenWidth * widthPercentage).toInt()

            val layoutParams = window.attributes
            layoutParams?.width = dialogWidth
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning the attributes back is what pushes the new size to the window; editing the
            // returned object alone does not.
            window.attributes = layoutParams
        }
    }

    private fun setupViews() {
        // Icon, title and content check only for null, so an empty string still shows an empty
        // view. The second text block and the buttons treat empty as absent.
        config.iconRes?.let {
            binding.iconType.setImageResource(it)
            binding.iconType.visibility = View.VISIBLE
        } ?: run {
            binding.iconType.visibility = View.GONE
        }

        config.title?.let {
            binding.title.text = it
            binding.title.visibility = View.VISIBLE
        } ?: run {
            binding.title.visibility = View.GONE
        }

        config.content?.let {
            binding.content.text = it
            binding.content.visibility = View.VISIBLE
        } ?: run {
            binding.content.visibility = View.GONE
        }

        if (!config.secondContent.isNullOrEmpty()) {
            binding.secondContent.text = config.secondContent
            binding.secondContent.visibility = View.VISIBLE
        } else {
            binding.secondContent.visibility = View.GONE
        }

        if (!config.primaryButtonText.isNullOrEmpty()) {
            binding.btnPrimary.text = config.primaryButtonText
            binding.btnPrimary.visibility = View.VISIBLE
            // 设置颜色
            config.primaryButtonBgColor?.let {
                // Tints the button's background drawable rather than replacing it, so the
                // drawable's shape is kept.
                binding.btnPrimary.background.setTint(it)
            }
            config.primaryButtonTextColor?.let {
                binding.btnPrimary.setTextColor(it)
            }
        } else {
            binding.btnPrimary.visibility = View.GONE
        }

        if (!config.secondaryButtonText.isNullOrEmpty()) {
            binding.btnSecondary.text = config.secondaryButtonText
            binding.btnSecondary.visibility = View.VISIBLE
            // 设置颜色
            config.secondaryButtonBgColor?.let {
                binding.btnSecondary.background.setTint(it)
            }
            config.secondaryButtonTextColor?.let {
                binding.btnSecondary.setTextColor(it)
            }
        } else {
            binding.btnSecondary.visibility = View.GONE
        }

        // Runs only when neither button has text, which leaves touch-outside or back press as the
        // only way to close.
        if (config.primaryButtonText.isNullOrEmpty() && config.secondaryButtonText.isNullOrEmpty()) {
            setupCloseButton()
        }

        setCancelable(config.cancelable)
        setCanceledOnTouchOutside(config.cancelableOutside)
    }

    private fun setupCloseButton() {
        // Only the cancel callback is attached here; closing on outside touches is controlled by
        // setCanceledOnTouchOutside in setupViews.
        if (config.cancelableOutside) {
            setOnCancelListener {
                config.onCancel?.invoke()
            }
        }
    }

    private fun setupListeners() {
        // The callback runs before dismissal, so it receives a live dialog. With autoDismiss off,
        // the callback must close the dialog itself.
        binding.btnPrimary.setOnClickListener {
            config.onPrimaryClick?.invoke(this)
            if (config.autoDismiss) dismiss()
        }

        binding.btnSecondary.setOnClickListener {
            config.onSecondaryClick?.invoke(this)
            if (config.autoDismiss) dismiss()
        }

        // Runs after setupViews, so this becomes the dialog's active cancel listener. It fires on
        // cancel (back press or outside touch), not on dismiss(), so button clicks never reach
        // onCancel.
        setOnCancelListener {
            config.onCancel?.invoke()
        }
    }

    fun updateIcon(iconRes: Int) {
        binding.iconType.setImageResource(iconRes)
        binding.iconType.visibility = View.VISIBLE
    }

    fun updateTitle(title: String) {
        binding.title.text = title
        binding.title.visibility = View.VISIBLE
    }

    fun updateContent(content: String) {
        binding.content.text = content
        binding.content.visibility = View.VISIBLE
    }

    fun updateSecondContent(content: String) {
        binding.secondContent.text = content
        binding.secondContent.visibility = View.VISIBLE
    }

    fun hideIcon() {
        binding.iconType.visibility = View.GONE
    }

    fun hideTitle() {
        binding.title.visibility = View.GONE
    }

    fun hideContent() {
        binding.content.visibility = View.GONE
    }

    fun hideSecondContent() {
        binding.secondContent.visibility = View.GONE
    }

    /**
     * Changes only the text and visibility; the click callback stays as configured and no colors
     * are applied.
     */
    fun setPrimaryButtonText(text: String) {
        binding.btnPrimary.text = text
        binding.btnPrimary.visibility = View.VISIBLE
    }

    fun setSecondaryButtonText(text: String) {
        binding.btnSecondary.text = text
        binding.btnSecondary.visibility = View.VISIBLE
    }

    fun setPrimaryButtonEnabled(enabled: Boolean) {
        binding.btnPrimary.isEnabled = enabled
        // A disabled button is dimmed to half opacity, and that opacity returns to full when it is
        // re-enabled.
        binding.btnPrimary.alpha = if (enabled) 1.0f else 0.5f
    }

    class Builder(private val context: Context) {
        /**
         * A single instance is handed to every dialog this Builder creates, so dialogs from one
         * Builder share their config.
         */
        private val config = DialogConfig()

        fun setIcon(iconRes: Int) = apply { config.iconRes = iconRes }
        fun setTitle(title: String) = apply { config.title = title }
        /**
         * The Int overloads resolve string resources through context when the setter is called,
         * not when the dialog is shown.
         */
        fun setTitle(titleRes: Int) = apply { config.title = context.getString(titleRes) }
        fun setContent(content: String) = apply { config.content = content }
        fun setContent(contentRes: Int) = apply { config.content = context.getString(contentRes) }
        fun setSecondContent(content: String) = apply { config.secondContent = content }
        fun setSecondContent(contentRes: Int) = apply { config.secondContent = context.getString(contentRes) }

        fun setPrimaryButton(
            text: String,
            onClick: ((BaseDialog) -> Unit)? = null
        ) = apply {
            config.primaryButtonText = text
            config.onPrimaryClick = onClick
        }

        fun setPrimaryButton(
            textRes: Int,
            onClick: ((BaseDialog) -> Unit)? = null
        ) = apply {
            config.primaryButtonText = context.getString(textRes)
            config.onPrimaryClick = onClick
        }

        fun setSecondaryButton(
            text: String,
            onClick: ((BaseDialog) -> Unit)? = null
        ) = apply {
            config.secondaryButtonText = text
            config.onSecondaryClick = onClick
        }

        fun setSecondaryButton(
            textRes: Int,
            onClick: ((BaseDialog) -> Unit)? = null
        ) = apply {
            config.secondaryButtonText = context.getString(textRes)
            config.onSecondaryClick = onClick
        }

        fun setPrimaryButtonStyle(
            bgColor: Int? = null,
            textColor: Int? = null
        ) = apply {
            config.primaryButtonBgColor = bgColor
            config.primaryButtonTextColor = textColor
        }

        fun setSecondaryButtonStyle(
            bgColor: Int? = null,
            textColor: Int? = null
        ) = apply {
            config.secondaryButtonBgColor = bgColor
            config.secondaryButtonTextColor = textColor
        }

        /**
         * Sets both flags. Calling setCancelable(true) and then setCancelableOutside(false) lets
         * back press cancel but ignores outside touches; the reverse order resets both flags to
         * true.
         */
        fun setCancelable(cancelable: Boolean) = apply {
            config.cancelable = cancelable
            config.cancelableOutside = cancelable
        }

        fun setCancelableOutside(cancelable: Boolean) = apply {
            config.cancelableOutside = cancelable
        }

        fun setAutoDismiss(autoDismiss: Boolean) = apply {
            config.autoDismiss = autoDismiss
        }

        fun create(): BaseDialog {
            return BaseDialog(context, config)
        }

        fun show(): BaseDialog {
            // The show() inside apply calls Dialog.show on the new dialog, which triggers onCreate
            // and builds the views.
            return create().apply { show() }
        }
    }
}
