/*
 * Draws a rounded gradient border on top of the layout's children, only while the view is
 * selected, with the gradient rebuilt whenever the size changes. The stroke is fixed at 2dp and
 * the corners at 6dp.
 */
package com.dalladex.ningguang.tools.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dalladex.ningguang.R;

/**
 * 渐变边框：选中（isSelected）时在四周画一圈 linear_start 到 linear_end 的渐变圆角边框
 */
public class GradientBorderLinearLayout extends LinearLayout {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float borderWidth;
    private final float cornerRadius;

    public GradientBorderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderWidth = 2 * density;
        cornerRadius = 6 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs diagonally from top-left to bottom-right, so its end points depend on
        // the size and must be rebuilt here.
        borderPaint.setShader(new LinearGradient(0, 0, w, h,
                ContextCompat.getColor(getContext(), R.color.linear_start),
                ContextCompat.getColor(getContext(), R.color.linear_end), Shader.TileMode.CLAMP));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Redraws at once so the border appears or goes away with the selection.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the border sits on top of them.
        super.dispatchDraw(canvas);
        if (isSelected()) {
            // A stroke is centered on its path; insetting by half its width keeps it all inside:
            // at density 3 the 6px stroke is inset 3px.
            float inset = borderWidth / 2;
            rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
