// Stand-in for the entry class of PictureSelector v2 (com.luck.picture.lib.PictureSelector), which
// put_out/activity/PutZhitiaoActivity.java calls; v2 is not on Maven Central and the app uses v3
// (com.luck.picture.lib.basic.PictureSelector). The members the app calls, handing on to v3.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;
    private ImageEngine imageEngine;
    private boolean notPreviewDownload;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** v2 themes are resource styles; v3 previews keep their own look, so the style is not used. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** true: no "save" on a long press in the preview. */
    public PictureSelector isNotPreviewDownload(boolean notPreviewDownload) {
        this.notPreviewDownload = notPreviewDownload;
        return this;
    }

    /** Compression applies to picked pictures, not to a preview. */
    public PictureSelector isCompress(boolean compress) {
        return this;
    }

    public PictureSelector imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Shows the pictures full screen, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        com.luck.picture.lib.basic.PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(imageEngine)
                .isHidePreviewDownload(notPreviewDownload)
                .startActivityPreview(position, false, new ArrayList<>(medias));
    }

    /** The pictures picked, from the gallery's result intent. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(data);
    }
}
