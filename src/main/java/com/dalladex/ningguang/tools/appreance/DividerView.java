/*
 * Draws one dashed line across the middle of the view, horizontal or vertical, with dash length,
 * gap, thickness and color read once from XML attributes. The Paint is built in the constructor,
 * and onDraw rebuilds only the path, so a change of size moves the line without rebuilding the
 * paint.
 */
package com.dalladex.ningguang.tools.appreance;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dalladex.ningguang.R;

/**
 * 虚线分割线：沿 divider_orientation（horizontal 0，vertical 1）在视图中线画一条虚线
 */
public class DividerView extends View {

    private static final int ORIENTATION_HORIZONTAL = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int orientation;

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DividerView);
        float density = getResources().getDisplayMetrics().density;
        // Defaults are in dp converted to pixels: at density 2 a dash and a gap are 6px each and
        // the line is 2px thick.
        float dashGap = array.getDimension(R.styleable.DividerView_dashGap, 3 * density);
        float dashLength = array.getDimension(R.styleable.DividerView_dashLength, 3 * density);
        float dashThickness = array.getDimension(R.styleable.DividerView_dashThickness, density);
        int color = array.getColor(R.styleable.DividerView_divider_line_color, Color.LTGRAY);
        // Any value other than 0 takes the vertical branch in onDraw.
        orientation = array.getInt(R.styleable.DividerView_divider_orientation, ORIENTATION_HORIZONTAL);
        array.recycle();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dashThickness);
        // The pattern alternates dashLength drawn and dashGap skipped, starting with a dash at the
        // path's start.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is a reused field, so without reset each draw would add one more segment to it.
        path.reset();
        if (orientation == ORIENTATION_HORIZONTAL) {
            float y = getHeight() / 2f;
            // Padding shortens the line: width 100 with 10 padding on each side draws from x 10 to
            // 90.
            path.moveTo(getPaddingLeft(), y);
            path.lineTo(getWidth() - getPaddingRight(), y);
        } else {
            float x = getWidth() / 2f;
            path.moveTo(x, getPaddingTop());
            path.lineTo(x, getHeight() - getPaddingBottom());
        }
        canvas.drawPath(path, paint);
    }
}
