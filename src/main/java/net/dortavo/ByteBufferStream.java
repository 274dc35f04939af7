package net.dortavo;

import com.ali.fixHelper;

/**
 * 内存缓存数据的流实现
 * <br>
 * 不能被继承
 */
public final class ByteBufferStream extends AbstractStream {

	// 内存缓存数据
	private byte[] buffer;

	private int position;

	private int limit;

	private boolean closed;

	static {
		fixHelper.fixfunc(new int[]{2034, 2035, 2036, 2037, 2038, 2039, 2040, 2041, 2042, 2043, 2044, 2045, 2046, 2047,
				2048});
	}

	public ByteBufferStream() {
	}

	/**
	 * 构造器
	 * 
	 * @param buffer
	 * 内存流buffer
	 */
	public ByteBufferStream(byte[] buffer) {
		setBuffer(buffer);
	}

	/**
	 * 构造器
	 * 
	 * @param buffer
	 * 内存流buffer
	 * 
	 * @param position
	 * 流起始位置
	 * 
	 * @param limit
	 * 可读数据截至位置
	 */
	public ByteBufferStream(byte[] buffer, int position, int limit) {
		this.buffer = buffer;
		this.position = position;
		this.limit = limit;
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
		if (!isAvailable()) {
			return -1;
		}
		int count = Math.min(size, limit - position);
		System.arraycopy(buffer, position, data, offset, count);
		position += count;
		return count;
	}

	/**
	 * 设置读取位置
	 * 
	 * @param index 读取位置index
	 */
	@Override
	public void seek(int index) {
		position = index;
	}

	/**
	 * 设置流缓存数据
	 * 
	 * @param buffer
	 * 缓存buffer
	 */
	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
		this.position = 0;
		this.limit = buffer == null ? 0 : buffer.length;
	}

	/**
	 * 当前流是否可用
	 * <br>
	 * @return boolean 可读返回ture，否则返回false
	 */
	@Override
	public boolean isAvailable() {
		return buffer != null && position < limit;
	}

	/**
	 * @throws StreamException
	 * 读写流异常
	 */
	@Override
	public void flush() throws StreamException {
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
		append(data, offset, size);
	}

	@Override
	public void close() {
		setBuffer(null);
		closed = true;
	}

	@Override
	public boolean isOpen() {
		return !closed;
	}

	/**
	 * 追加新数据
	 * 
	 * @param data
	 * 写入数据
	 * 
	 * @param offset
	 * 写入的数据偏移
	 * 
	 * @param size
	 * 写入的数据长度
	 */
	public void append(byte[] data, int offset, int size) {
		if (buffer == null || limit + size > buffer.length) {
			byte[] larger = new byte[Math.max(limit + size, getSize() * 2)];
			if (buffer != null) {
				System.arraycopy(buffer, 0, larger, 0, limit);
			}
			buffer = larger;
		}
		System.arraycopy(data, offset, buffer, limit, size);
		limit += size;
	}

	/**
	 * 清空流
	 */
	public void clear() {
		position = 0;
		limit = 0;
	}

	/**
	 * 获取缓存数据
	 * 
	 * @return byte[]
	 * 缓存获取
	 */
	@Override
	public byte[] getBuffer() {
		return buffer;
	}

	/**
	 * 获取流的大小
	 * 
	 * @return int
	 * 流的大小
	 */
	@Override
	public int getSize() {
		return buffer == null ? 0 : buffer.length;
	}

	/**
	 * 获取缓存的数据量
	 * 
	 * @return int
	 * 缓存的数据量
	 */
	@Override
	public int getCount() {
		return limit;
	}
}
