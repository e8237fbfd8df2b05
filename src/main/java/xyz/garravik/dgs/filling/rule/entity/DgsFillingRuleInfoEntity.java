/*
 * Rule record that a filling task is tied to; the form service reads its code and its filling
 * configuration. fillingConfig holds JSON that the form service parses into FillingConfigBo to
 * decide whether a submitted form goes to audit, and a missing rule or process config means no
 * audit. report compares ruleCode with the code a listener computes for the task's period type.
 * The remaining fields are plain columns with getters and setters and no logic of their own.
 */
package xyz.garravik.dgs.filling.rule.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 规则信息表
 *
 */
public class DgsFillingRuleInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	//主键
	private String id;
	//规则编码
	private String ruleCode;
	//规则名称
	private String ruleName;
	//规则描述
	private String ruleDescription;
	//填报配置（FillingConfigBo 的JSON）
	private String fillingConfig;
	//状态（0：待发布，1：已发布，2：已停用）
	private Long status;
	//数据状态(0:正常,1:删除)
	private Long dataStatus;
	//创建人
	private String createdUserId;
	//创建时间
	private Date createdTime;
	//更新人
	private String updatedUserId;
	//更新时间
	private Date updatedTime;
	//发布时间
	private Date releaseTime;

	/**
	 * 设置：主键
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 获取：主键
	 */
	public String getId() {
		return id;
	}
	/**
	 * 设置：规则编码
	 */
	public void setRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
	}
	/**
	 * 获取：规则编码
	 */
	public String getRuleCode() {
		// Matched by exact string equality in report, so case and spacing must agree.
		return ruleCode;
	}
	/**
	 * 设置：规则名称
	 */
	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}
	/**
	 * 获取：规则名称
	 */
	public String getRuleName() {
		return ruleName;
	}
	/**
	 * 设置：规则描述
	 */
	public void setRuleDescription(String ruleDescription) {
		this.ruleDescription = ruleDescription;
	}
	/**
	 * 获取：规则描述
	 */
	public String getRuleDescription() {
		return ruleDescription;
	}
	/**
	 * 设置：填报配置（FillingConfigBo 的JSON）
	 */
	public void setFillingConfig(String fillingConfig) {
		// Stored as given and not checked to be valid JSON here; parsing happens in the form
		// service when a form is filled.
		this.fillingConfig = fillingConfig;
	}
	/**
	 * 获取：填报配置（FillingConfigBo 的JSON）
	 */
	public String getFillingConfig() {
		return fillingConfig;
	}
	/**
	 * 设置：状态（0：待发布，1：已发布，2：已停用）
	 */
	public void setStatus(Long status) {
		// status and dataStatus are Long and may be null; the listed codes are not enforced by
		// this class.
		this.status = status;
	}
	/**
	 * 获取：状态（0：待发布，1：已发布，2：已停用）
	 */
	public Long getStatus() {
		return status;
	}
	/**
	 * 设置：数据状态(0:正常,1:删除)
	 */
	public void setDataStatus(Long dataStatus) {
		this.dataStatus = dataStatus;
	}
	/**
	 * 获取：数据状态(0:正常,1:删除)
	 */
	public Long getDataStatus() {
		return dataStatus;
	}
	/**
	 * 设置：创建人
	 */
	public void setCreatedUserId(String createdUserId) {
		this.createdUserId = createdUserId;
	}
	/**
	 * 获取：创建人
	 */
	public String getCreatedUserId() {
		return createdUserId;
	}
	/**
	 * 设置：创建时间
	 */
	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}
	/**
	 * 获取：创建时间
	 */
	public Date getCreatedTime() {
		return createdTime;
	}
	/**
	 * 设置：更新人
	 */
	public void setUpdatedUserId(String updatedUserId) {
		this.updatedUserId = updatedUserId;
	}
	/**
	 * 获取：更新人
	 */
	public String getUpdatedUserId() {
		return updatedUserId;
	}
	/**
	 * 设置：更新时间
	 */
	public void setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
	}
	/**
	 * 获取：更新时间
	 */
	public Date getUpdatedTime() {
		return updatedTime;
	}
	/**
	 * 设置：发布时间
	 */
	public void setReleaseTime(Date releaseTime) {
		this.releaseTime = releaseTime;
	}
	/**
	 * 获取：发布时间
	 */
	public Date getReleaseTime() {
		return releaseTime;
	}
}
