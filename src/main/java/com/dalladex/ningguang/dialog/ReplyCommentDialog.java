/*
 * A bottom-anchored, full-width dialog for replying to a named user, with one text box and a send
 * button. setCommentInfo must be called before the first show, since onCreate builds the hint "回复"
 * plus the nickname from it. show then raises the soft keyboard through the hosting BaseActivity.
 * A send tap hides the keyboard and closes the dialog before the listener receives the clicked
 * view and the typed text, which is passed on unchecked.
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

public class ReplyCommentDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ReplyPopListener listener;
    private EditText commentsEdit;
    /**
     * Read once, in initView during onCreate; later calls to setCommentInfo no longer change the
     * hint.
     */
    private String nickName;

    public ReplyCommentDialog(Context context, ReplyPopListener listener) {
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
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height pins the input bar to the
        // screen's lower edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Without clearing the decor padding, the theme's inset would keep the bar from reaching
        // the screen edges.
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
        // The dialog must be shown first, because commentsEdit only exists after onCreate runs
        // inside that first show.
        super.show();
        (((BaseActivity) mContext)).showSoft(commentsEdit, mContext);
    }

    @Override
    public void onClick(View v) {
        // Only the send button is registered here; it closes the dialog, and then the listener is
        // called with the current text.
        if (v.getId() == R.id.comments_send) {
            dismiss();
        }
        listener.onClick(v, commentsEdit.getText().toString());
    }

    public interface ReplyPopListener {
        void onClick(View v, String text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        View focus = getCurrentFocus();
        // Touches that reach the dialog itself hide the keyboard before the default handling,
        // which can cancel the dialog.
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
                // The focused view's token is read before super.dismiss detaches the window, so
                // the keyboard closes along with the dialog.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }

        }

        super.dismiss();
    }
}
