/*
 * Shows a full-screen bottom sheet where the user picks a PDF template, plain or standard, sees an
 * example image of it and starts the export. The caller registers a listener with
 * setOnExportPDFListener. Tapping export passes the currently chosen template to that listener,
 * and nothing happens if none is set. Every template change goes through selectTemplate, which
 * keeps the stored template, the preview image and both selected states in step.
 */
package com.dalladex.ningguang.paperBook.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible

import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseBottomSheetDialogFragment
import com.dalladex.ningguang.databinding.DialogExportPdfFileBinding
import com.dalladex.ningguang.settings.tools.PDFTemplateType

class ExportPDFDialog : BaseBottomSheetDialogFragment() {
    private lateinit var binding: DialogExportPdfFileBinding
    private var onExportPDFListener: ((PDFTemplateType) -> Unit?)? = null
    private var pdfTemplateType: PDFTemplateType = PDFTemplateType.STANDER
    fun setOnExportPDFListener(listener: (PDFTemplateType) -> Unit?) {
        onExportPDFListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomSheetDialog)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogExportPdfFileBinding.inflate(inflater, container, false)
        binding.exportPdf.setOnClickListener {
            onExportPDFListener?.invoke(pdfTemplateType)
        }
        // This runs before any tap, so the sheet always opens on the plain template, replacing the
        // field's initial standard value.
        selectTemplate(PDFTemplateType.PLAIN, R.drawable.plain_template_example)
        binding.standerTemplate.setOnClickListener {
            selectTemplate(PDFTemplateType.STANDER, R.drawable.stander_template_example)
        }
        binding.plainTemplate.setOnClickListener {
            selectTemplate(PDFTemplateType.PLAIN, R.drawable.plain_template_example)
        }
        binding.title.back.setOnClickListener {
            dismiss()
        }
        val pro = MyApplication.getInstance().pro
        // The pro badge is shown only while the application's pro flag is false.
        binding.iconPro.isVisible = !pro
        binding.title.msgDetailText.text = this.getString(R.string.export_preview)
        return binding.root
    }

    /**
     * The stored template, the preview and both selected states are updated together, so exactly
     * one template view ends up selected. For example, choosing PLAIN marks plainTemplate as
     * selected and standerTemplate as not selected.
     */
    private fun selectTemplate(templateType: PDFTemplateType, imageResId: Int) {
        pdfTemplateType = templateType
        binding.imageTemplateExample.setImageResource(imageResId)
        binding.plainTemplate.isSelected = templateType == PDFTemplateType.PLAIN
        binding.standerTemplate.isSelected = templateType == PDFTemplateType.STANDER
    }
}
