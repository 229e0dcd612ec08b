/*
 * Confirmation dialog with a message and two buttons that forward their clicks to listeners
 * supplied by the caller. The message can be set before or after the dialog is shown. setMessage
 * stores it, and initView writes it only once onCreate has bound the views; onCreate then applies
 * any stored text. Listeners are read at click time, so they can be set at any point, and a click
 * with no listener does nothing. Neither button dismisses the dialog by itself.
 */
package com.dalladex.ningguang.tools.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalladex.ningguang.R;

import java.util.Objects;

public class CustomDeleteDialog extends Dialog {

    private TextView dialogContext;
    private TextView delButton;
    private TextView cancelButton;
    private String messageStr;

    private DeleteOnclickListener deleteOnclickListener;
    private CancelOnclickListener cancelOnclickListener;

    /**
     * 取消按钮点击接口
     */
    public interface CancelOnclickListener {
        void onCancelClick();
    }

    /**
     * 删除按钮点击事件
     */
    public interface DeleteOnclickListener {
        void deleteOnclick();
    }

    public CustomDeleteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.del_article_dialog);
        // The transparent window background lets only the layout's own drawing show.
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialogContext = findViewById(R.id.custom_context_dialog);
        delButton = findViewById(R.id.delete_button);
        cancelButton = findViewById(R.id.delete_cancel);
        // The views must be found first: initEvent calls methods on delButton and cancelButton
        // directly and would throw if they were still null.
        initView();
        initEvent();

    }

    /**
     * 内容
     */
    public void setMessage(String message) {
        messageStr = message;
        // Before onCreate, dialogContext is null, so this call only stores the text and onCreate
        // applies it later.
        initView();
    }

    private void initView() {
        // A null message leaves whatever text the layout defines.
        if (messageStr != null && dialogContext != null) {
            dialogContext.setText(messageStr);
        }
    }

    private void initEvent() {
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up on each click, so setting or replacing it after the
                // dialog is shown still takes effect.
                if (deleteOnclickListener != null) {
                    deleteOnclickListener.deleteOnclick();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnclickListener != null) {
                    cancelOnclickListener.onCancelClick();
                }
            }
        });
    }

    /**
     * 取消按钮点击接口
     */
    public void setCancelOnclickListener(CancelOnclickListener cancelOnclickListener) {
        this.cancelOnclickListener = cancelOnclickListener;
    }

    /**
     * 删除按钮点击事件
     */
    public void setDeleteOnclickListener(DeleteOnclickListener deleteOnclickListener) {
        this.deleteOnclickListener = deleteOnclickListener;
    }
}
