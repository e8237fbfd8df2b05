/*
 * Holds one reporting task as a plain serializable bean: the rule it came from, its code and due
 * date, its parent task by id and by code, the filling and auditing organisations with display
 * descriptions, status codes, and planned and actual start and end times. Every field is a private
 * String or Date with a matching getter and setter that do no checks. Any value, including null,
 * is stored as given, and keeping the fields consistent with each other is left to callers.
 */
package xyz.garravik.dgs.filling.common.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 报送规则任务
 *
 */
public class DgsFillingTaskInfoBo implements Serializable {
	/**
	 * Fixed at 1L, so serialized copies stay readable after fields are added or removed; a field
	 * missing from an older stream comes back null.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * id
     */
	private String id;
    /**
     * 报送规则定义信息表ID
     */
	private String ruleInfoId;
    /**
     * 任务编号
     */
	private String taskCode;
    /**
     * 报送规则名称
     */
	private String ruleName;
    /**
     * 报送规则描述
     */
	private String ruleDescription;
    /**
     * 应报日期
     */
	private String batchDate;
    /**
     * 父级任务id
     */
	private String pTaskId;
    /**
     * 报送单位
     */
	private String fillingOrg;
    /**
     * 审核单位
     */
	private String auditOrg;
    /**
     * 批次报送状态0-待报送,1-已提交,2-待审核,3-已审核,4-已退回
     */
	private String batchReportingStatus;
    /**
     * 任务计划开始时间
     */
	private Date planStartTime;
    /**
     * 任务计划结束时间
     */
	private Date planEndTime;
    /**
     * 任务实际开始时间
     */
	private Date realityStartTime;
    /**
     * 任务实际结束时间
     */
	private Date realityEndTime;
    /**
     * 报送人
     */
	private String fillingPeople;
    /**
     * 审核状态 1-同意，2-退回
     */
	private String auditStatus;
    /**
     * 报送单位描述
     */
	private String fillingOrgDesc;
    /**
     * 审核单位描述
     */
	private String auditOrgDesc;
    /**
     * 报送人描述
     */
	private String fillingPeopleDesc;
    /**
     * 父级任务编号
     */
	private String parentTaskCode;

    /**
     * 设置：id
     */
	public void setId(String id) {
		this.id = id;
	}
    /**
     * 获取：id
     */
	public String getId() {
		return id;
	}
    /**
     * 设置：报送规则定义信息表ID
     */
	public void setRuleInfoId(String ruleInfoId) {
		this.ruleInfoId = ruleInfoId;
	}
    /**
     * 获取：报送规则定义信息表ID
     */
	public String getRuleInfoId() {
		return ruleInfoId;
	}
    /**
     * 设置：任务编号
     */
	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}
    /**
     * 获取：任务编号
     */
	public String getTaskCode() {
		return taskCode;
	}
    /**
     * 设置：报送规则名称
     */
	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}
    /**
     * 获取：报送规则名称
     */
	public String getRuleName() {
		return ruleName;
	}
    /**
     * 设置：报送规则描述
     */
	public void setRuleDescription(String ruleDescription) {
		this.ruleDescription = ruleDescription;
	}
    /**
     * 获取：报送规则描述
     */
	public String getRuleDescription() {
		return ruleDescription;
	}
    /**
     * 设置：应报日期
     */
	public void setBatchDate(String batchDate) {
		this.batchDate = batchDate;
	}
    /**
     * 获取：应报日期
     */
	public String getBatchDate() {
		return batchDate;
	}
    /**
     * 设置：父级任务id
     */
	public void setpTaskId(String pTaskId) {
		// The lowercase p after set and get gives the bean property name pTaskId under
		// java.beans.Introspector naming, so property-based mapping sees the same name as the
		// field.
		this.pTaskId = pTaskId;
	}
    /**
     * 获取：父级任务id
     */
	public String getpTaskId() {
		return pTaskId;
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
     * 设置：批次报送状态0-待报送,1-已提交,2-待审核,3-已审核,4-已退回
     */
	public void setBatchReportingStatus(String batchReportingStatus) {
		// Stored as a String code, while FillingConstant's AGENT_STATUS_WAIT to
		// AGENT_STATUS_RETURN use the same numbers 0 to 4 as long values. A comparison must
		// convert one side: for example, Long.parseLong("3") equals AGENT_STATUS_AUDITED.
		this.batchReportingStatus = batchReportingStatus;
	}
    /**
     * 获取：批次报送状态0-待报送,1-已提交,2-待审核,3-已审核,4-已退回
     */
	public String getBatchReportingStatus() {
		return batchReportingStatus;
	}
    /**
     * 设置：任务计划开始时间
     */
	public void setPlanStartTime(Date planStartTime) {
		// The Date is stored by reference and the getter returns that same object, so changing it
		// through a caller's reference also changes this task's time; the same holds for the other
		// three time fields.
		this.planStartTime = planStartTime;
	}
    /**
     * 获取：任务计划开始时间
     */
	public Date getPlanStartTime() {
		return planStartTime;
	}
    /**
     * 设置：任务计划结束时间
     */
	public void setPlanEndTime(Date planEndTime) {
		this.planEndTime = planEndTime;
	}
    /**
     * 获取：任务计划结束时间
     */
	public Date getPlanEndTime() {
		return planEndTime;
	}
    /**
     * 设置：任务实际开始时间
     */
	public void setRealityStartTime(Date realityStartTime) {
		this.realityStartTime = realityStartTime;
	}
    /**
     * 获取：任务实际开始时间
     */
	public Date getRealityStartTime() {
		return realityStartTime;
	}
    /**
     * 设置：任务实际结束时间
     */
	public void setRealityEndTime(Date realityEndTime) {
		this.realityEndTime = realityEndTime;
	}
    /**
     * 获取：任务实际结束时间
     */
	public Date getRealityEndTime() {
		return realityEndTime;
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
     * 设置：审核状态 1-同意，2-退回
     */
	public void setAuditStatus(String auditStatus) {
		// Codes match FillingConstant's REVIEW_STATUS_PASS "1" and REVIEW_STATUS_RETURN "2", which
		// are also Strings, so compare them with equals rather than ==.
		this.auditStatus = auditStatus;
	}
    /**
     * 获取：审核状态 1-同意，2-退回
     */
	public String getAuditStatus() {
		return auditStatus;
	}
    /**
     * 设置：报送单位描述
     */
	public void setFillingOrgDesc(String fillingOrgDesc) {
		// Each Desc field is set separately from the code it describes; setting fillingOrg leaves
		// fillingOrgDesc unchanged.
		this.fillingOrgDesc = fillingOrgDesc;
	}
    /**
     * 获取：报送单位描述
     */
	public String getFillingOrgDesc() {
		return fillingOrgDesc;
	}
    /**
     * 设置：审核单位描述
     */
	public void setAuditOrgDesc(String auditOrgDesc) {
		this.auditOrgDesc = auditOrgDesc;
	}
    /**
     * 获取：审核单位描述
     */
	public String getAuditOrgDesc() {
		return auditOrgDesc;
	}
    /**
     * 设置：报送人描述
     */
	public void setFillingPeopleDesc(String fillingPeopleDesc) {
		this.fillingPeopleDesc = fillingPeopleDesc;
	}
    /**
     * 获取：报送人描述
     */
	public String getFillingPeopleDesc() {
		return fillingPeopleDesc;
	}
    /**
     * 设置：父级任务编号
     */
	public void setParentTaskCode(String parentTaskCode) {
		// Independent of pTaskId: neither setter updates the other, so a caller that changes the
		// parent must set both.
		this.parentTaskCode = parentTaskCode;
	}
    /**
     * 获取：父级任务编号
     */
	public String getParentTaskCode() {
		return parentTaskCode;
	}
}
