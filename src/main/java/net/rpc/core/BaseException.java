/*
 * Checked exception base with the four usual Exception constructors.
 */
package net.rpc.core;

/**
 * 异常基类
 */
public class BaseException extends Exception {
	/**
	 * Fixed version for serialised instances.
	 */
	private static final long serialVersionUID = 1L;

	public BaseException() {
	}

	public BaseException(String detailMessage) {
		super(detailMessage);
	}

	public BaseException(Throwable throwable) {
		super(throwable);
	}

	public BaseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
