package net.renvanix;

import net.rpc.core.Payload;

/**
 * 管道
 */
public interface Pipe<T extends Payload> {
}
