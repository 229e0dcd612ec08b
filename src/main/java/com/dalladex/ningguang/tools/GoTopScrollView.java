package com.dalladex.ningguang.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

/**
 * A scroll view with a "back to top" button: the button shows once the content is scrolled down
 * by more than the view's own height, and a tap on it scrolls back to the top.
 */
public class GoTopScrollView extends ScrollView {

    private ImageButton goTop;

    public GoTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ImageButton goTop) {
        this.goTop = goTop;
        goTop.setVisibility(GONE);
        goTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        goTop.setVisibility(t > getHeight() ? VISIBLE : GONE);
    }
}
