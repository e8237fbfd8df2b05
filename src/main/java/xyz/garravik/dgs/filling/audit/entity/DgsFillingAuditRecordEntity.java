/*
 * Carries one audit step of a filled-in task between the HTTP layer, the service and the MyBatis
 * mapper. It holds the task it belongs to, the node, the operator, the operator's content and
 * opinion, and the time it was recorded. The last two fields are descriptive labels for the node
 * and the operator, kept alongside their raw values. Every field is a plain mutable property with
 * no validation.
 */
package xyz.garravik.dgs.filling.audit.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据填报-审核记录
 */
public class DgsFillingAuditRecordEntity implements Serializable {
	/**
	 * Kept at 1L by hand, so it does not change when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	//ID
	private String id;
	//填报任务info_id
	private String taskInfoId;
	//当前节点
	private String taskNode;
	//审核用户ID
	private String operatorUserId;
	
	//审核内容
	private String operatorContent;
	//意见内容
	private String opinionContent;
	//提交时间
	private Date recordTime;

	//节点描述
	private String taskNodeDesc;
	//审核人描述
	private String operatorUserName;
	

	/**
	 * 设置：ID
	 */
	public void setId(String id) {
		// The service's save overwrites this with a generated id, so a value set before saving is
		// not kept.
		this.id = id;
	}
	/**
	 * 获取：ID
	 */
	public String getId() {
		return id;
	}
	/**
	 * 设置：填报任务info_id
	 */
	public void setTaskInfoId(String taskInfoId) {
		this.taskInfoId = taskInfoId;
	}
	/**
	 * 获取：填报任务info_id
	 */
	public String getTaskInfoId() {
		return taskInfoId;
	}
	/**
	 * 设置：当前节点
	 */
	public void setTaskNode(String taskNode) {
		this.taskNode = taskNode;
	}
	/**
	 * 获取：当前节点
	 */
	public String getTaskNode() {
		return taskNode;
	}
	/**
	 * 设置：审核用户ID
	 */
	public void setOperatorUserId(String operatorUserId) {
		this.operatorUserId = operatorUserId;
	}
	/**
	 * 获取：审核用户ID
	 */
	public String getOperatorUserId() {
		return operatorUserId;
	}
	/**
	 * 设置：审核内容
	 */
	public void setOperatorContent(String operatorContent) {
		this.operatorContent = operatorContent;
	}
	/**
	 * 获取：审核内容
	 */
	public String getOperatorContent() {
		return operatorContent;
	}
	/**
	 * 设置：意见内容
	 */
	public void setOpinionContent(String opinionContent) {
		this.opinionContent = opinionContent;
	}
	/**
	 * 获取：意见内容
	 */
	public String getOpinionContent() {
		return opinionContent;
	}
	/**
	 * 设置：提交时间
	 */
	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}
	/**
	 * 获取：提交时间
	 */
	public Date getRecordTime() {
		return recordTime;
	}

	public String getTaskNodeDesc() {
		return taskNodeDesc;
	}

	public void setTaskNodeDesc(String taskNodeDesc) {
		this.taskNodeDesc = taskNodeDesc;
	}

	public String getOperatorUserName() {
		return operatorUserName;
	}

	public void setOperatorUserName(String operatorUserName) {
		this.operatorUserName = operatorUserName;
	}
}
