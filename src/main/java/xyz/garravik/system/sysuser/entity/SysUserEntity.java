/*
 * Serializable bean for a system user that holds an id, user name, password, owning company id and
 * a permission string, all plain fields with getters and setters. ShiroUtils casts the Shiro
 * principal to this type, so whatever stores the signed-in principal must store an instance of
 * this class.
 */
package xyz.garravik.system.sysuser.entity;

import java.io.Serializable;

/**
 * 系统用户（系统模块不在本仓库，只保留本模块用到的字段）
 *
 */
public class SysUserEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	//用户ID
	private String userId;
	//用户名
	private String username;
	//密码
	private String password;
	//所属单位ID
	private String companyId;
	//权限标识，多个用逗号分隔
	private String perms;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getPerms() {
		return perms;
	}

	public void setPerms(String perms) {
		this.perms = perms;
	}
}
