/*
 * Builds primary keys from a random UUID with its hyphens removed, 32 hex characters.
 */
package xyz.garravik.common.utils;

import java.util.UUID;

/**
 * 主键生成
 *
 */
public class UuidUtil {

	/**
	 * 32位无横线的UUID
	 */
	public static String get32UUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
