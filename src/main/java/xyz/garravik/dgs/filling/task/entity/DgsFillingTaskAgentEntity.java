/*
 * Agent row of a filling task: which unit fills and which audits, who filled it, its workflow
 * status, the review outcome and its timestamps. The form service finds it by taskInfoId and
 * checks status before each action. After changing status, auditStatus, fillingPeople or
 * taskEndTime, the service writes it back whole. status is a nullable Long, and the service
 * compares null as -1 when checking allowed states.
 */
package xyz.garravik.dgs.filling.task.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据填报-任务主体
 *
 */
public class DgsFillingTaskAgentEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	//主键
	private String id;
	//任务ID
	private String taskInfoId;
	//报送单位
	private String fillingOrg;
	//审核单位
	private String auditOrg;
	//报送人
	private String fillingPeople;
	//状态 0-待执行,1-已提交,2-待审核,3-已审核,4-已退回
	private Long status;
	//审核状态 1-同意，2-退回
	private String auditStatus;
	//任务开始时间
	private Date taskStartTime;
	//任务结束时间
	private Date taskEndTime;
	//创建时间
	private Date createdTime;
	//数据状态(0:正常,1:删除)
	private Long dataStatus;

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
	 * 设置：任务ID
	 */
	public void setTaskInfoId(String taskInfoId) {
		// Links the agent to its task; the form service loads a single agent by this value.
		this.taskInfoId = taskInfoId;
	}
	/**
	 * 获取：任务ID
	 */
	public String getTaskInfoId() {
		return taskInfoId;
	}
	/**
	 * 设置：报送单位
	 */
	public void setFillingOrg(String fillingOrg) {
		this.fillingOrg = fillingOrg;
	}
	/**
	 * 获取：报送单位
	 */
	public String getFillingOrg() {
		return fillingOrg;
	}
	/**
	 * 设置：审核单位
	 */
	public void setAuditOrg(String auditOrg) {
		this.auditOrg = auditOrg;
	}
	/**
	 * 获取：审核单位
	 */
	public String getAuditOrg() {
		return auditOrg;
	}
	/**
	 * 设置：报送人
	 */
	public void setFillingPeople(String fillingPeople) {
		this.fillingPeople = fillingPeople;
	}
	/**
	 * 获取：报送人
	 */
	public String getFillingPeople() {
		return fillingPeople;
	}
	/**
	 * 设置：状态 0-待执行,1-已提交,2-待审核,3-已审核,4-已退回
	 */
	public void setStatus(Long status) {
		// The form service keeps this equal to the task's form status; the listed codes are not
		// checked here.
		this.status = status;
	}
	/**
	 * 获取：状态 0-待执行,1-已提交,2-待审核,3-已审核,4-已退回
	 */
	public Long getStatus() {
		return status;
	}
	/**
	 * 设置：审核状态 1-同意，2-退回
	 */
	public void setAuditStatus(String auditStatus) {
		// Holds the raw status string from formReview, or REVIEW_STATUS_RETURN after a reject.
		this.auditStatus = auditStatus;
	}
	/**
	 * 获取：审核状态 1-同意，2-退回
	 */
	public String getAuditStatus() {
		return auditStatus;
	}
	/**
	 * 设置：任务开始时间
	 */
	public void setTaskStartTime(Date taskStartTime) {
		this.taskStartTime = taskStartTime;
	}
	/**
	 * 获取：任务开始时间
	 */
	public Date getTaskStartTime() {
		return taskStartTime;
	}
	/**
	 * 设置：任务结束时间
	 */
	public void setTaskEndTime(Date taskEndTime) {
		// Set to the current time when a form is filled and submitted.
		this.taskEndTime = taskEndTime;
	}
	/**
	 * 获取：任务结束时间
	 */
	public Date getTaskEndTime() {
		return taskEndTime;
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
}
