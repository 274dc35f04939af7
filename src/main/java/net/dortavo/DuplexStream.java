package net.dortavo;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 双工操作流
 * <br>
 * 基于输入流和输出流的读写流
 */
public class DuplexStream extends AbstractStream {
    // 输入流
	protected InputStream inputStream;

	// 输出流
	protected OutputStream outputStream;

	static {
		fixHelper.fixfunc(new int[]{2002, 2003, 2004, 2005, 2006, 2007, 2008, 2009, 2010, 2011});
	}

	protected DuplexStream() {
	}

	/**
	 * 创建双工流
	 * 
	 * @param inputStream
	 * 输入流
	 */
	public DuplexStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	/**
	 * 创建双工流
	 * 
	 * @param outputStream
	 * 输出流
	 */
	public DuplexStream(OutputStream outputStream) {
		this.outputStream = outputStream;
	}

	/**
	 * 创建双工流
	 * 
	 * @param inputStream
	 * 输入流
	 * 
	 * @param outputStream
	 * 输出流
	 */
	public DuplexStream(InputStream inputStream,
			OutputStream outputStream) {
		this.inputStream = inputStream;
		this.outputStream = outputStream;
	}

	/**
	 * 读取一定字节的数据
	 * <br>
	 * @param data
	 * 存储数据的buffer
	 * 
	 * @param offset
	 * 偏移
	 * 
	 * @param size
	 * 读取的数据个数
	 * 
	 * @return int
	 * 读取到的数据个数
	 * 
	 * @throws StreamException
	 * 读写流异常
	 */
	@Override
	public int readBytes(byte[] data, int offset, int size)
			throws StreamException {
		try {
			return inputStream.read(data, offset, size);
		} catch (IOException e) {
			throw new StreamException(StreamException.CODE_IO, e);
		}
	}

	/**
	 * 流是否可读
	 * <br>
	 * @return boolean 流可读返回ture，否则返回false
	 */
	@Override
	public boolean isAvailable() {
		try {
			return inputStream != null && inputStream.available() > 0;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * @throws StreamException
	 * 读写流异常
	 */
	@Override
	public void flush() throws StreamException {
		try {
			if (outputStream != null) {
				outputStream.flush();
			}
		} catch (IOException e) {
			throw new StreamException(StreamException.CODE_IO, e);
		}
	}

	/**
	 * 写数据
	 * <br>
	 * @param data
	 * 要写入的数据
	 * 
	 * @param offset
	 * 写入内容的offset
	 * 
	 * @param size
	 * 写入内容的大小
	 * 
	 * @throws StreamException
	 * 读写流异常
	 */
	@Override
	public void write(byte[] data, int offset, int size)
			throws StreamException {
		try {
			outputStream.write(data, offset, size);
		} catch (IOException e) {
			throw new StreamException(StreamException.CODE_IO, e);
		}
	}

	/**
	 * 关闭流
	 */
	@Override
	public void close() {
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (IOException e) {
		}
		try {
			if (outputStream != null) {
				outputStream.close();
			}
		} catch (IOException e) {
		}
		inputStream = null;
		outputStream = null;
	}

	@Override
	public boolean isOpen() {
		return inputStream != null || outputStream != null;
	}

	/**
	 * 重置流
	 * <br>
	 * @throws StreamException
	 * 读写流异常
	 */
	@Override
	public void reset() throws StreamException {
		try {
			inputStream.reset();
		} catch (IOException e) {
			throw new StreamException(StreamException.CODE_IO, e);
		}
	}
}
