package net.renvanix;

import net.rpc.core.Payload;

import com.ali.fixHelper;

/**
 * 管道操作抽象基类
 */
public abstract class AbstractPipe<T extends Payload> implements Pipe<T> {
	static {
		fixHelper.fixfunc(new int[]{3081, 1});
	}
}
