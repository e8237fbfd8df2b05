/*
 * Validation helpers that throw RRException with the given message when a check fails, so callers
 * read them as preconditions.
 */
package xyz.garravik.common.validator;

import cn.hutool.core.util.StrUtil;

import xyz.garravik.common.utils.RRException;

/**
 * 数据校验，不满足时抛出 RRException
 *
 */
public abstract class Assert {

	public static void isBlank(String str, String message) {
		if (StrUtil.isBlank(str)) {
			throw new RRException(message);
		}
	}

	public static void isNull(Object object, String message) {
		if (object == null) {
			throw new RRException(message);
		}
	}

	/**
	 * 条件成立时抛出异常
	 */
	public static void isTrue(boolean condition, String message) {
		// Throws when the condition is true, the reverse of a usual assert.
		if (condition) {
			throw new RRException(message);
		}
	}
}
