package com.dalladex.ningguang.put_out.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.dalladex.ningguang.writeDiary.tool.GlideEngine;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture helpers of the publishing screens: the storage permission, the gallery and the photo
 * viewer, all through PictureSelector.
 */
public class Tools {

    /**
     * Asks for the permission to read pictures (the media permission from Android 13 on).
     */
    public static void requestPermissions(Activity activity) {
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Permission.READ_MEDIA_IMAGES} : Permission.Group.STORAGE;
        XXPermissions.with(activity).permission(permissions).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
            }
        });
    }

    /**
     * Opens the gallery for at most maxNum pictures. The choice comes back to the activity's
     * onActivityResult with request code PictureConfig.CHOOSE_REQUEST.
     */
    public static void openGallery(Activity activity, int maxNum) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxNum)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Shows the pictures (paths or addresses) full screen, starting at position.
     */
    public static void startPhotoViewActivity(Context context, List<String> images, int position) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (String image : images) {
            medias.add(image.startsWith("http") ? LocalMedia.generateHttpAsLocalMedia(image)
                    : LocalMedia.generateLocalMedia(context, image));
        }
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(position, false, medias);
    }
}
