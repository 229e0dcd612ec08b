/*
 * Paints a rounded, filled shape behind each visible child, optionally with a blurred and offset
 * shadow layer, before the children draw over it. Padding from containerDeltaLength moves the
 * children inward, which leaves space around them for the shadow. Attributes are read once in the
 * constructor, and only whether the shadow is drawn can change later.
 */
package com.dalladex.ningguang.tools.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalladex.ningguang.R;

/**
 * 阴影容器：在每个子视图后面画一个带阴影的圆角矩形。
 * containerDeltaLength 是四周留给阴影的内边距；enable 是初始是否画阴影，之后用 setDrawShadow 切换。
 */
public class ShadowContainer extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float cornerRadius;
    private boolean drawShadow;

    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShadowContainer);
        cornerRadius = array.getDimension(R.styleable.ShadowContainer_containerCornerRadius, 0);
        int deltaLength = (int) array.getDimension(R.styleable.ShadowContainer_containerDeltaLength, 0);
        // Defaults to black at alpha 40 of 255.
        int shadowColor = array.getColor(R.styleable.ShadowContainer_containerShadowColor, Color.argb(40, 0, 0, 0));
        float shadowRadius = array.getDimension(R.styleable.ShadowContainer_containerShadowRadius, 0);
        float deltaX = array.getDimension(R.styleable.ShadowContainer_deltaX, 0);
        float deltaY = array.getDimension(R.styleable.ShadowContainer_deltaY, 0);
        drawShadow = array.getBoolean(R.styleable.ShadowContainer_enable, true);
        array.recycle();

        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(shadowColor);
        // With no blur radius there is no shadow layer, and the shape is only filled in the shadow
        // color.
        if (shadowRadius > 0) {
            shadowPaint.setShadowLayer(shadowRadius, deltaX, deltaY, shadowColor);
        }
        if (deltaLength > 0) {
            // The shadow reaches past the child by its blur and offset, and anything beyond the
            // container's bounds is cut off, so this padding keeps it visible.
            setPadding(deltaLength, deltaLength, deltaLength, deltaLength);
        }
        // Before API 28 a shadow layer is drawn only in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        setWillNotDraw(false);
    }

    public void setDrawShadow(boolean drawShadow) {
        // Redraws only when the value changes.
        if (this.drawShadow != drawShadow) {
            this.drawShadow = drawShadow;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shapes are drawn before super.dispatchDraw, so each child covers its own shape and
        // only the shadow around it shows.
        if (drawShadow) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Hidden or gone children get no shadow.
                if (child.getVisibility() == VISIBLE) {
                    rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
                }
            }
        }
        super.dispatchDraw(canvas);
    }
}
