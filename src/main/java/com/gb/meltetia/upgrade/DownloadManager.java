/*
 * Starts a FileDownloader download of a URL to a file path and forwards its events to two optional
 * listeners kept in fields. OnDownloadListener gets pending, progress, completion and error;
 * OnDownloadSilentListener only hears of completion, with the saved file path. The listeners are
 * read when each event fires, so setting or clearing one after a download starts changes who hears
 * of it, and every download started by one manager shares them.
 */
package com.gb.meltetia.upgrade;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class DownloadManager {

    private OnDownloadSilentListener onDownloadSilentListener;
    private OnDownloadListener onDownloadListener;

    private DownloadManager() {

    }

    public DownloadManager(Context context) {
        // Initialises the library with the given context each time a manager is built.
        FileDownloader.setup(context);
    }

    /**
     * Returns the task id that start gives back.
     */
    public int downLoad(String downloadPath, String filePath) {
        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (onDownloadListener != null) {
                    onDownloadListener.onPending(task, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (onDownloadListener != null) {
                    onDownloadListener.onProgress(task, soFarBytes, totalBytes);
                }
            }

            // Pause and warning events are dropped; no listener is told.
            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (onDownloadListener != null) {
                    onDownloadListener.onComplete(task);
                }
                // When both listeners are set both hear of completion, the detailed one first.
                if (onDownloadSilentListener != null) {
                    onDownloadSilentListener.OnDownLoadComplete(task.getTargetFilePath());
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Errors reach only the detailed listener, so a silent download that fails reports
                // nothing.
                if (onDownloadListener != null) {
                    onDownloadListener.onError(task, e);
                }

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        };
        return FileDownloader.getImpl().create(downloadPath)
                .setPath(filePath)
                .setListener(downloadListener)
                .start();
    }


    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public void setOnDownloadSilentListener(OnDownloadSilentListener onDownloadSilentListener) {
        this.onDownloadSilentListener = onDownloadSilentListener;
    }

    public interface OnDownloadSilentListener {
        void OnDownLoadComplete(String filePath);
    }

    public interface OnDownloadListener {

        void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void onComplete(BaseDownloadTask task);

        void onError(BaseDownloadTask task, Throwable e);

    }
}
