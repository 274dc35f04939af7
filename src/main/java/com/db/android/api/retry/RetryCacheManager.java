package com.db.android.api.retry;

/**
 * 重试缓存的锁
 */
public class RetryCacheManager {
}
