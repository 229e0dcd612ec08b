/*
 * A bottom-anchored, full-width dialog for writing a new comment, with a fixed hint taken from
 * resources. The owner passes a listener, may store an article id with setDetailInfo, then calls
 * show, which raises the soft keyboard through the hosting BaseActivity. A tap on send hides the
 * keyboard and closes the dialog, after which the listener gets the clicked view and the raw text.
 * Checking for empty text is left to the listener; CommentsListPop does it before posting.
 */
package com.dalladex.ningguang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.app.base.BaseActivity;

public class EditCommentsDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private CommentDialogSendListener listener;
    private EditText commentsEdit;
    private int articleId;

    public EditCommentsDialog(Context context, CommentDialogSendListener listener) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.listener = listener;
    }

    public void setDetailInfo(int articleId) {
        this.articleId = articleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the window configured here, during the first show, so views exist
        // only after show has started.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_edit_pop);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Zeroing the decor padding lets the input bar span the full width set above.
        window.getDecorView().setPadding(0, 0, 0, 0);
        initView();
    }

    private void initView() {
        commentsEdit = findViewById(R.id.comments_edit);
        // Unlike the reply dialogs, the hint here is a string resource and needs no data set
        // beforehand.
        commentsEdit.setHint(R.string.comments_hint);
        (findViewById(R.id.comments_send)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comments_send) {
            // dismiss runs before the listener, so the keyboard and dialog are gone before the
            // caller starts its request; the EditText still holds the typed text.
            dismiss();
        }
        listener.onClick(v, commentsEdit.getText().toString());
    }

    @Override
    public void show() {
        // showSoft is called after super.show because commentsEdit is created inside the first
        // show; the context must be a BaseActivity.
        super.show();
        ((BaseActivity) mContext).showSoft(commentsEdit, mContext);
    }

    public interface CommentDialogSendListener {
        void onClick(View v, String text);
    }

    @Override
    public void dismiss() {

        //隐藏键盘
        if (getCurrentFocus() instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                // Hiding uses the focused view's token while it is still attached, so this must
                // come before super.dismiss.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }

        }

        super.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        View focus = getCurrentFocus();
        // Any touch reaching the dialog drops the keyboard before the default handling, which may
        // cancel the dialog since outside touches are set to cancel.
        if (focus != null) {
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }


}
