package com.dalladex.ningguang.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

import com.dalladex.ningguang.diary.utils.ImageSaveUtils;

/**
 * Turns a scroll view's whole content into a picture and saves pictures to the gallery.
 */
public class BitmapUtil {

    /**
     * Draws all of the scroll view's content, the part scrolled out of sight included, on white.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG in the gallery and tells the user, as the app's other pictures are saved.
     */
    public static void saveImage2Gallery(Context context, Bitmap bitmap) {
        ImageSaveUtils.ImageSaver.saveImageToLocal(context, bitmap);
    }
}
