/*
 * Serializable bean for an organization unit that holds its id, name, code and a sort value, with
 * plain getters and setters and no logic. Nothing sets defaults, so any field may be null, and
 * sysOrgSort is a boxed Long.
 */
package xyz.garravik.system.sysorg.entity;

import java.io.Serializable;

/**
 * 组织机构（系统模块不在本仓库，只保留本模块用到的字段）
 *
 */
public class SysOrgEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	//机构ID
	private String id;
	//机构名称
	private String sysOrgName;
	//机构编码
	private String sysOrgCode;
	//排序
	private Long sysOrgSort;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSysOrgName() {
		return sysOrgName;
	}

	public void setSysOrgName(String sysOrgName) {
		this.sysOrgName = sysOrgName;
	}

	public String getSysOrgCode() {
		return sysOrgCode;
	}

	public void setSysOrgCode(String sysOrgCode) {
		this.sysOrgCode = sysOrgCode;
	}

	public Long getSysOrgSort() {
		return sysOrgSort;
	}

	public void setSysOrgSort(Long sysOrgSort) {
		this.sysOrgSort = sysOrgSort;
	}
}
