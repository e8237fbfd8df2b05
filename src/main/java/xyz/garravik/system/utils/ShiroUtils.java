/*
 * Reads the current Shiro subject: its principal cast to SysUserEntity, that user's id (null when
 * there is no principal), and permission checks.
 */
package xyz.garravik.system.utils;

import org.apache.shiro.SecurityUtils;

import xyz.garravik.system.sysuser.entity.SysUserEntity;

/**
 * Shiro工具类
 *
 */
public class ShiroUtils {

	public static SysUserEntity getUserEntity() {
		return (SysUserEntity) SecurityUtils.getSubject().getPrincipal();
	}

	public static String getUserId() {
		SysUserEntity user = getUserEntity();
		return user == null ? null : user.getUserId();
	}

	public static boolean hasPermission(String permission) {
		return SecurityUtils.getSubject().isPermitted(permission);
	}
}
