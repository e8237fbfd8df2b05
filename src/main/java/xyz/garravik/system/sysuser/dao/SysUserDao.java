/*
 * Looks up a system user either by id or by user name.
 */
package xyz.garravik.system.sysuser.dao;

import xyz.garravik.system.sysuser.entity.SysUserEntity;

/**
 * 系统用户（系统模块不在本仓库，只保留本模块用到的查询）
 *
 */
public interface SysUserDao {

	SysUserEntity queryObject(Object userId);

	/**
	 * 根据用户名查询，登录用
	 */
	SysUserEntity queryByUserName(String username);
}
