/*
 * Bottom sheet that offers three export choices, plain text, PDF and Word, and hands each choice
 * to the host through BottomSheetListener. onAttach casts the attaching context to that interface,
 * so the host must implement it or attaching fails with a ClassCastException. onCreateView then
 * wires each row to one listener method, and the back row dismisses the sheet. A badge on the PDF
 * row is hidden when the application's pro flag is set and shown otherwise. The export rows do not
 * dismiss the sheet themselves.
 */
package com.dalladex.ningguang.tools.customDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.activity.MyApplication;

public class CustomExportPaperBookDialog extends BottomSheetDialogFragment {

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The listener is the context itself. onAttach runs before onCreateView, so it is set
            // before any row can be clicked.
            listener = (BottomSheetListener) (context);
        } catch (ClassCastException e) {
            // Rethrowing with the context's description names the host that lacks the interface.
            throw new ClassCastException(context + " must implement BottomSheetListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.export_paper_book_dialog, container, false);
        ((TextView) v.findViewById(R.id.msg_detail_text)).setText(getContext().getString(R.string.export_type));
        ((LinearLayout) v.findViewById(R.id.back)).setOnClickListener(view -> dismiss());
        v.findViewById(R.id.export_text_file).setOnClickListener(view -> {
            listener.exportTextFileListener();
        });
        RelativeLayout exportPdfFile = v.findViewById(R.id.export_pdf_file);
        ImageView pro_word = v.findViewById(R.id.pro_word);
        // The pro flag is read once when the view is built. If the flag changes while the sheet is
        // open, the badge keeps its old visibility.
        pro_word.setVisibility(MyApplication.Companion.getInstance().getPro() ? View.GONE : View.VISIBLE);
        exportPdfFile.setOnClickListener(view -> {
            listener.exportPDFFileListener();
        });
        v.findViewById(R.id.export_word_file).setOnClickListener(view -> {
            listener.exportWordFileListener();
        });

        return v;
    }

    /**
     * Assigned in onAttach and used by the three export row clicks.
     */
    private BottomSheetListener listener;

    public interface BottomSheetListener {
        void exportTextFileListener();

        void exportPDFFileListener();

        void exportWordFileListener();
    }
}
