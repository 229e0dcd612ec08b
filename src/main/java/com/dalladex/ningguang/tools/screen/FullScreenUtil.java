/*
 * Provides a lazily created single instance that switches an Activity's window to draw content
 * behind the status bar. fullScreen picks dark or light status bar icons together with a matching
 * bar colour, and updateStatusBarColor later changes only that colour.
 */
package com.dalladex.ningguang.tools.screen;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全面屏工具类
 */

public class FullScreenUtil {
    /**
     * 私有的默认的构造方法
     */
    private FullScreenUtil() {

    }

    /**
     * 获取这个单例
     * @return FullScreenUtil
     */
    public static FullScreenUtil getInstance() {

        return FullScreenUtilBuilder.instance;
    }


    /**
     * 内部的 一个静态类  用于构建这个 单例
     */
    private static class FullScreenUtilBuilder {

        /**
         * The holder class is initialised on the first getInstance call, and JVM class
         * initialisation guarantees that exactly one instance is created even under concurrent
         * calls.
         */
        private static final FullScreenUtil instance = new FullScreenUtil();

    }
    /**
     * 设置 全面屏
     * @param activity      上下文环境
     * @param statusBarTextColor  状态栏文字是否显示为黑色
     */
    public void fullScreen(Activity activity, boolean statusBarTextColor) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int option;
        // true gives dark icons on a transparent bar; false gives the default light icons on a
        // black bar.
        if (statusBarTextColor) {
            //字黑色
            option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            //字白色
            option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.BLACK);
        }
        // This replaces every previously set system UI visibility flag with option rather than
        // adding to them.
        decorView.setSystemUiVisibility(option);
        // Without this flag, the setStatusBarColor calls above have no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    }
    /**
     * 刷新状态栏的颜色
     * @param  activity      上下文环境
     * @param  color         状态栏颜色
     */
    public void updateStatusBarColor(Activity activity,int color) {

        activity.getWindow().setStatusBarColor(color);

    }

}
