/*
 * Carries one download's url, its optional checksum, and the temp and target files that the worker
 * writes to and then renames between. Downloader sets both files through setters before passing
 * the task to DownloadWorker, which reads the url, the checksum and both files. Equality is
 * decided by url, with the target file used instead when either url is empty.
 */
package net.youmi.android.download;

import java.io.File;

import net.youmi.android.util.StringUtils;

final class DownloadTask {
    private String url;
    private String checksum;
    private String path;
    private String fileName;
    private File targetFile;
    private File tempFile;
    private long size;
    private int flags;

    public DownloadTask(String url, String checksum) {
        this.url = url;
        this.checksum = checksum;
    }

    public DownloadTask(String url, String checksum, long size, int flags) {
        this.url = url;
        this.checksum = checksum;
        this.size = size;
        this.flags = flags;
    }

    public String getUrl() {
        return this.url;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public void setTargetFile(File value) {
        this.targetFile = value;
    }

    public File getTargetFile() {
        return this.targetFile;
    }

    public File getTempFile() {
        return this.tempFile;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTempFile(File value) {
        this.tempFile = value;
    }

    /**
     * Needs url, fileName and path non-empty and both the temp and target files set.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(this.url, this.fileName, this.path) && this.targetFile != null && this.tempFile != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        // Since the class is final, this only accepts other DownloadTask objects.
        if (!DownloadTask.class.isAssignableFrom(obj.getClass())) return false;

        DownloadTask other = (DownloadTask) obj;
        if (this == other) return true;
        // With an empty url on either side, equality falls back to the target file, so two tasks
        // with no url and no target file are unequal unless they are the same object.
        if (StringUtils.isEmpty(this.url) || StringUtils.isEmpty(other.url)) return this.targetFile != null && this.targetFile.equals(other.targetFile);
        return this.url.equals(other.url);
    }

    @Override
    public int hashCode() {
        // Uses only the url, so tasks that are equal by url share a hash, for example two tasks
        // with the same url and different checksums. A null or empty url hashes to 17.
        return 17 + (url == null ? 0 : url.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("{");
        sb.append("\"url\": ").append("\"").append(this.url).append("\"");
        sb.append(", ").append("\"path\": ").append("\"").append(this.path).append("\"");
        sb.append(", ").append("\"file\": ").append("\"").append(this.fileName).append("\"");
        sb.append(", ").append("\"size\": ").append(this.size);
        sb.append(", ").append("\"flags\": ").append(this.flags);
        sb.append("}");
        return sb.toString();
    }
}
