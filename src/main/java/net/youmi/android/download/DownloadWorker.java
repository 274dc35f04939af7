package net.youmi.android.download;

import android.content.Context;

class DownloadWorker {
    private Context context;
    private DownloadTask task;
    private boolean paused;
    private boolean finished;
    private long timeout;

    public DownloadWorker(Context ctx, DownloadTask task) {
        this.context = ctx;
        this.task = task;
        this.paused = true;
    }

    public DownloadError execute() {
        return null;
    }

    private boolean shouldStop() {
        return this.paused || this.finished;
    }
}
