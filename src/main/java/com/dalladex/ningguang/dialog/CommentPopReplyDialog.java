/*
 * A bottom-anchored, full-width dialog with one text box and a send button, used to write a reply
 * to a named user. The caller builds it with a listener and should call setCommentInfo before the
 * first show, because the hint "回复" plus nickname is set when onCreate runs. show opens the dialog
 * and asks the hosting BaseActivity to raise the soft keyboard. A send tap hides the keyboard,
 * closes the dialog and then hands the typed text to the listener, which does its own checking.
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

public class CommentPopReplyDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private CommentPopReplyListener listener;
    private EditText commentsEdit;
    /**
     * Read only in initView during onCreate; if it is still null then, the hint reads "回复null".
     */
    private String nickName;

    public CommentPopReplyDialog(Context context, CommentPopReplyListener listener) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.listener = listener;
    }

    public void setCommentInfo(String nickName) {
        this.nickName = nickName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_edit_pop);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Bottom gravity with a MATCH_PARENT width and WRAP_CONTENT height makes the input bar sit
        // along the screen's lower edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Clearing the decor view's padding removes the theme's inset, so the bar reaches both
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        initView();
    }

    private void initView() {
        commentsEdit = findViewById(R.id.comments_edit);
        commentsEdit.setHint("回复" + nickName);
        (findViewById(R.id.comments_send)).setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show runs first because onCreate, and so the creation of commentsEdit, happens
        // inside the first show; the cast needs the context to be a BaseActivity.
        super.show();
        (((BaseActivity) mContext)).showSoft(commentsEdit, mContext);
    }

    @Override
    public void onClick(View v) {
        // Only the send button is wired to this listener, so each click here closes the dialog
        // before the text is passed on.
        if (v.getId() == R.id.comments_send) {
            dismiss();
        }
        listener.onClick(v, commentsEdit.getText().toString());
    }

    public interface CommentPopReplyListener {
        void onClick(View v, String text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches that reach the dialog itself hide the keyboard first; the default handling may
        // then cancel the dialog, since outside touches are set to cancel.
        View focus = getCurrentFocus();
        if (focus != null) {
            ( (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void dismiss() {

        //隐藏键盘
        if (getCurrentFocus() instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                // The keyboard is hidden before super.dismiss while the focused view still has a
                // window token.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }

        }

        super.dismiss();
    }
}
