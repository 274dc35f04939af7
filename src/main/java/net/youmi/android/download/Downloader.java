/*
 * Downloads one file synchronously into path under fileName, writing first to a sibling temp file
 * named fileName plus the SDK class's temp suffix, and returns true only when the worker reports
 * code 0.
 */
package net.youmi.android.download;

import android.content.Context;

import java.io.File;

import net.youmi.android.YoumiSdk;
import net.youmi.android.util.StringUtils;

public class Downloader {
    public static boolean downloadFile(Context ctx, String url, String checksum, String path, String fileName) {
        if (StringUtils.isEmpty(url, path, fileName)) return false;

        DownloadTask task = new DownloadTask(url, checksum);
        task.setTempFile(new File(path, fileName + YoumiSdk.getTempFileSuffix()));
        task.setTargetFile(new File(path, fileName));
        return new DownloadWorker(ctx, task).execute().getCode() == 0;
    }
}
