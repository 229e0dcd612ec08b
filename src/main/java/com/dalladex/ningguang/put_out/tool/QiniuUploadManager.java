package com.dalladex.ningguang.put_out.tool;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

/**
 * Uploads pictures to the Qiniu bucket through the Qiniu Android SDK; the listener hears the
 * start, the progress and the end of each upload.
 */
public class QiniuUploadManager {

    private static QiniuUploadManager instance;
    private final UploadManager uploadManager = new UploadManager();

    private QiniuUploadManager() {
    }

    public static synchronized QiniuUploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new QiniuUploadManager();
        }
        return instance;
    }

    /**
     * Starts the upload and returns at once; the listener is called when it ends.
     */
    public void upload(QiniuUploadFile file, OnUploadListener listener) {
        listener.onStartUpload();
        UploadOptions options = new UploadOptions(null, file.mimeType, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                listener.onUploadProgress(key, percent);
            }
        }, null);
        uploadManager.put(file.filePath, file.key, file.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    listener.onUploadBlockComplete(key);
                    listener.onUploadCompleted();
                } else if (info.isCancelled()) {
                    listener.onUploadCancel();
                } else {
                    listener.onUploadFailed(key, info.error);
                }
            }
        }, options);
    }

    /**
     * A local file, the key it gets in the bucket, its MIME type and the upload token.
     */
    public static class QiniuUploadFile {
        private final String filePath;
        private final String key;
        private final String mimeType;
        private final String token;

        public QiniuUploadFile(String filePath, String key, String mimeType, String token) {
            this.filePath = filePath;
            this.key = key;
            this.mimeType = mimeType;
            this.token = token;
        }

        public String getKey() {
            return key;
        }
    }

    public interface OnUploadListener {
        void onStartUpload();

        void onUploadFailed(String key, String error);

        void onUploadBlockComplete(String key);

        void onUploadCompleted();

        void onUploadProgress(String key, double percent);

        void onUploadCancel();
    }
}
