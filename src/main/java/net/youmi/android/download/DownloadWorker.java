/*
 * Performs one blocking HTTP GET for a DownloadTask, streaming the body into the task's temp file
 * while hashing it, then checking the hash and renaming the file to the target. The paused and
 * finished flags gate the copy loop through shouldStop, and execute clears paused at the start and
 * sets finished after a successful rename. Exceptions are caught and returned as code 1 together
 * with their cause.
 */
package net.youmi.android.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import net.youmi.android.util.StringUtils;

class DownloadWorker {
    private Context context;
    private DownloadTask task;
    private boolean paused;
    private boolean finished;
    /**
     * Used as both the connect and the read timeout, in milliseconds.
     */
    private long timeout = 5000;

    public DownloadWorker(Context ctx, DownloadTask task) {
        this.context = ctx;
        this.task = task;
        this.paused = true;
    }

    // Downloads the url into the temp file, checks the checksum (MD5) when there is one and
    // moves the file to the target; code 0 means success
    public DownloadError execute() {
        File temp = task.getTempFile();
        HttpURLConnection connection = null;
        paused = false;
        try {
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setConnectTimeout((int) timeout);
            connection.setReadTimeout((int) timeout);
            int status = connection.getResponseCode();
            // Any other status, such as 404, is returned as the error code itself, before the temp
            // file is opened.
            if (status != HttpURLConnection.HTTP_OK) return new DownloadError(status);

            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while (!shouldStop() && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    digest.update(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }

            StringBuilder hex = new StringBuilder();
            // Each byte becomes two lowercase hex digits, giving a 32-character string that is
            // compared case-insensitively with the expected checksum.
            for (byte b : digest.digest()) hex.append(String.format("%02x", b));
            String checksum = task.getChecksum();
            // A mismatch deletes the temp file and returns code 2.
            if (!StringUtils.isEmpty(checksum) && !checksum.equalsIgnoreCase(hex.toString())) {
                temp.delete();
                return new DownloadError(2);
            }
            // Code 3 means the rename to the target failed, and the temp file is left in place.
            if (!temp.renameTo(task.getTargetFile())) return new DownloadError(3);
            finished = true;
            return new DownloadError(0);
        } catch (Exception e) {
            temp.delete();
            return new DownloadError(1, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private boolean shouldStop() {
        return this.paused || this.finished;
    }
}
