package net.dortavo;

import net.rpc.core.BaseException;

import com.ali.fixHelper;

/**
 * 读写流时异常
 */
public class StreamException extends BaseException {
    public static final int CODE_UNKNOWN = 0;

    public static final int CODE_IO = 1;

    public static final int CODE_TIMEOUT = 2;

    public static final int CODE_PARSE = 3;

    public static final int CODE_CANCEL = 4;

    private static final long serialVersionUID = 1L;

    protected int errorCode;

    static {
        fixHelper.fixfunc(new int[]{1993, 1994, 1995, 1996, 1997, 1998, 1999, 2000, 2001});
    }

    /**
     * 默认构造一个异常
     */
    public StreamException() {
    }

    /**
     * 构造一个异常
     * 
     * @param errorCode 错误码
     */
    public StreamException(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 构造一个异常
     * 
     * @param detailMessage 错误描述
     */
    public StreamException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 构造一个异常
     * 
     * @param throwable 上一个异常
     */
    public StreamException(Throwable throwable) {
        super(throwable);
    }

    /**
     * 构造一个异常
     * 
     * @param detailMessage 异常描述
     * @param throwable 上一个异常
     */
    public StreamException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 构造一个异常
     * 
     * @param errorCode 错误码
     * @param detailMessage 错误描述
     */
    public StreamException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    /**
     * 构造一个异常
     * 
     * @param errorCode 错误码
     * @param throwable 上一个异常
     */
    public StreamException(int errorCode, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
    }

    /**
     * 构造一个异常
     * 
     * @param errorCode 错误码
     * @param detailMessage 错误描述
     * @param throwable 上一个异常
     */
    public StreamException(int errorCode, String detailMessage,
            Throwable throwable) {
        super(detailMessage, throwable);
        this.errorCode = errorCode;
    }

    /**
     * 获取异常编码
     * 
     * @return int
     * 异常编码
     */
    public int getErrorCode() {
        return errorCode;
    }
}
