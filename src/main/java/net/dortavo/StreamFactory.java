package net.dortavo;

import com.ali.fixHelper;

/**
 * 流工厂
 */
public class StreamFactory {

	static {
		fixHelper.fixfunc(new int[]{2063, 2064});
	}

	public StreamFactory() {
	}

	/**
	 * 创建流
	 * 
	 * @param closeStream 传入的流
	 * @return AbstractStream
	 * 创建的流
	 */
	public AbstractStream createStream(AbstractStream closeStream) {
		if (closeStream == null || !closeStream.isOpen()) {
			return new ByteBufferStream();
		}
		return closeStream;
	}
}
