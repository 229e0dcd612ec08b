package com.dalladex.ningguang.tools.info;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class APKVersionCodeUtils {

    /**
     * The versionName of the installed app, or "" when the package can't be read.
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The version code stored with a diary: the app version it was written with, then "_pro" when
     * a member wrote it or "_free" when a non-member did (those count against the free quota).
     */
    public static String generateVersionCode(Context context, boolean isPro) {
        return getVerName(context) + (isPro ? "_pro" : "_free");
    }
}
