/*
 * Shows a short toast at the center of the screen with a text and an icon, inflated from a binding
 * on each call.
 */
package com.dalladex.ningguang.tools.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.dalladex.ningguang.databinding.CustomToastBinding;

/**
 * 带图标的自定义 Toast，显示在屏幕中间
 */
public class MyToast {

    public static void showToast(Context context, String text, Drawable icon) {
        CustomToastBinding binding = CustomToastBinding.inflate(LayoutInflater.from(context));
        binding.toastText.setText(text);
        binding.toastImg.setImageDrawable(icon);
        // The toast holds the application context, not the caller's, so it can outlive the
        // activity.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        // Offsets of 0,0 put it at the exact center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
