package net.renvanix;

import net.rpc.core.Payload;

import com.ali.fixHelper;

/**
 * 通道操作抽象基类
 */
public abstract class AbstractChannel<T extends Payload> implements Pipe<T> {
	static {
		fixHelper.fixfunc(new int[]{2978, 1});
	}
}
