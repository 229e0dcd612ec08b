// Stand-in for SmartRefreshLayout's refresh-footer-classics module (com.scwang.smart.refresh.footer),
// because Maven Central serves only the kernel (refresh-layout-kernel 3.0.0-alpha), not its footers.
// A plain load-more footer on the kernel's SimpleComponent: a line of text, set to
// REFRESH_FOOTER_FINISH when loading ends.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class ClassicsFooter extends SimpleComponent implements RefreshFooter {

    /** The text shown when loading has finished; the app sets it from its strings. */
    public static String REFRESH_FOOTER_FINISH = "";

    private final TextView titleText;

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(titleText, params);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        titleText.setText("");
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        titleText.setText(REFRESH_FOOTER_FINISH);
        return super.onFinish(refreshLayout, success);
    }
}
