/*
 * Holds a numeric download failure code and an optional cause; only the code can be read back or
 * printed.
 */
package net.youmi.android.download;

class DownloadError {
    private Throwable cause;
    private int code;

    public DownloadError(int code) {
        this.code = code;
    }

    public DownloadError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(256);
        // For example, code 3 gives {"code": 3}; the cause is not included.
        sb.append("{\"code\": ").append(this.code).append("}");
        return sb.toString();
    }
}
