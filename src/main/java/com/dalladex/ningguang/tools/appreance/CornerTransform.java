/*
 * Makes a Glide transformation that center-crops a picture to the target size and then paints it
 * through a rounded-rectangle path, where each corner's radius is either the set radius or 0. The
 * four corner flags and the radius make up the key Glide caches results under, so equals, hashCode
 * and the disk key all read the same fields. Call setNeedCorner before the transformation is
 * handed to Glide.
 */
package com.dalladex.ningguang.tools.appreance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先居中裁剪，再只把选中的角画成圆角
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * The prefix of the cache key; changing it makes every cached result of this transformation
     * miss.
     */
    private static final String ID = "com.dalladex.ningguang.tools.appreance.CornerTransform";

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    /**
     * @param radius the corner radius in pixels
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Which corners are rounded; the others stay square. All four are rounded by default.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Scales the source to fill outWidth by outHeight and cuts off the overflow, so the
        // rounded frame matches the target.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The area outside the path is never painted, so the bitmap needs alpha for the cut
        // corners to show through.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the cropped pixels wherever the path is filled, so only the inside of
        // the rounded shape is copied.
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // Radii go as x,y pairs clockwise from the top-left: top-left, top-right, bottom-right,
        // bottom-left. With radius 12 and setNeedCorner(true, true, false, false) the array is
        // {12,12,12,12,0,0,0,0}: a rounded top and a square bottom.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{
                corner(leftTop), corner(leftTop), corner(rightTop), corner(rightTop),
                corner(rightBottom), corner(rightBottom), corner(leftBottom), corner(leftBottom)
        }, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        // When the source already has the target size, centerCrop hands it back, and Glide still
        // owns it; only a new crop goes back to the pool.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    private float corner(boolean rounded) {
        return rounded ? radius : 0f;
    }

    /**
     * Must agree with key(), so Glide treats two instances with the same radius and corners as one
     * cached result.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    private String key() {
        // For radius 12 with only the top corners on, this is ID + "12.0truetruefalsefalse".
        return ID + radius + leftTop + rightTop + leftBottom + rightBottom;
    }
}
