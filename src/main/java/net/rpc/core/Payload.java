package net.rpc.core;

/**
 * 管道传输的数据
 */
public interface Payload {
}
