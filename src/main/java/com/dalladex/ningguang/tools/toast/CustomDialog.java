/*
 * Builds a themed two-button dialog from a view binding; each button closes the dialog first and
 * then calls the listener, and the message can be set at any time after construction.
 */
package com.dalladex.ningguang.tools.toast;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.databinding.CustomDialogBinding;

/**
 * 提示弹窗：一段说明和“确定”“取消”两个按钮，点击后关闭弹窗并回调监听者
 */
public class CustomDialog extends Dialog {

    public interface CustomDialogListener {
        void onYesClick();

        void onNoClick();
    }

    private final CustomDialogBinding binding;

    public CustomDialog(Activity activity, CustomDialogListener listener) {
        super(activity, R.style.CustomDialog);
        // Inflated with the activity's inflater, so the layout uses the activity's theme.
        binding = CustomDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        binding.yes.setOnClickListener(view -> {
            // The dialog is closed before the listener runs, so the listener can show another
            // dialog or finish the activity.
            dismiss();
            listener.onYesClick();
        });
        binding.no.setOnClickListener(view -> {
            dismiss();
            listener.onNoClick();
        });
    }

    public void setMessage(String message) {
        binding.message.setText(message);
    }
}
