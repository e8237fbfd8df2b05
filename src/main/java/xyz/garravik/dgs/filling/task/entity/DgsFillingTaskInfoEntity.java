/*
 * Holds one filling task: the indicator it belongs to, its task code and batch date, an optional
 * parent task id that makes it a sub-task, a planned time window, a numeric status, creation and
 * update audit fields, plus the filling org and audit org. Every accessor reads or writes its
 * field directly with no validation, conversion or defaults. As a result, all fields start null
 * and any consistency between them is left to callers.
 */
package xyz.garravik.dgs.filling.task.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据填报-任务信息
 *
 */
public class DgsFillingTaskInfoEntity implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String id;
	//指标ID
	private String ruleInfoId;
	//任务编码
	private String taskCode;
	//账期
	private String batchDate;
	//父任务ID
	private String pTaskId;
	//计划开始时间
	private Date planStartTime;
	//计划结束时间
	private Date planEndTime;
	//备注
	private String remark;
	//状态
	private Long dataStatus;
	//创建用户ID
	private String createdUserId;
	//创建时间
	private Date createdTime;
	//更新用户ID
	private String updatedUserId;
	//更新时间
	private Date updatedTime;

	private String orgId;

    /**
     * 审核机构
     */
    private String auditOrg;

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
	 * 设置：指标ID
	 */
	public void setRuleInfoId(String ruleInfoId) {
		this.ruleInfoId = ruleInfoId;
	}
	/**
	 * 获取：指标ID
	 */
	public String getRuleInfoId() {
		return ruleInfoId;
	}
	/**
	 * 设置：任务编码
	 */
	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}
	/**
	 * 获取：任务编码
	 */
	public String getTaskCode() {
		return taskCode;
	}
	/**
	 * 设置：账期
	 */
	public void setBatchDate(String batchDate) {
		// Stored as text with no date parsing; its format is whatever callers supply.
		this.batchDate = batchDate;
	}
	/**
	 * 获取：账期
	 */
	public String getBatchDate() {
		return batchDate;
	}
	/**
	 * 设置：父任务ID
	 */
	public void setpTaskId(String pTaskId) {
		// These accessor names keep the lowercase p, so renaming them changes the property name
		// that bean-based mapping and JSON binding derive.
		this.pTaskId = pTaskId;
	}
	/**
	 * 获取：父任务ID
	 */
	public String getpTaskId() {
		return pTaskId;
	}
	/**
	 * 设置：计划开始时间
	 */
	public void setPlanStartTime(Date planStartTime) {
		this.planStartTime = planStartTime;
	}
	/**
	 * 获取：计划开始时间
	 */
	public Date getPlanStartTime() {
		return planStartTime;
	}
	/**
	 * 设置：计划结束时间
	 */
	public void setPlanEndTime(Date planEndTime) {
		// Not checked against planStartTime; an end before the start is stored as given.
		this.planEndTime = planEndTime;
	}
	/**
	 * 获取：计划结束时间
	 */
	public Date getPlanEndTime() {
		return planEndTime;
	}
	/**
	 * 设置：备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * 获取：备注
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * 设置：状态
	 */
	public void setDataStatus(Long dataStatus) {
		// Status is a nullable Long, stored without any range check.
		this.dataStatus = dataStatus;
	}
	/**
	 * 获取：状态
	 */
	public Long getDataStatus() {
		return dataStatus;
	}
	/**
	 * 设置：创建用户ID
	 */
	public void setCreatedUserId(String createdUserId) {
		this.createdUserId = createdUserId;
	}
	/**
	 * 获取：创建用户ID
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
	 * 设置：更新用户ID
	 */
	public void setUpdatedUserId(String updatedUserId) {
		this.updatedUserId = updatedUserId;
	}
	/**
	 * 获取：更新用户ID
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

    public String getOrgId() {
        return orgId;
    }

    /**
     * Kept apart from auditOrg, so the filling org and the auditing org of a task can differ.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * 获取:审核机构
     */
    public String getAuditOrg() {
        return auditOrg;
    }

    /**
     * 设置:审核机构
     */
    public void setAuditOrg(String auditOrg) {
        this.auditOrg = auditOrg;
    }
}
