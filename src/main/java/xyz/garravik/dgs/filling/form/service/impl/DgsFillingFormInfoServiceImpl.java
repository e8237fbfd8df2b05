/*
 * Runs the form-filling workflow of a task: filling and submitting a form, reviewing, withdrawing
 * and rejecting it, reporting a form from outside by unit code and batch, and reading it for
 * display. The actions load the task's agent row and check its status through getAgent. Filling,
 * review and reject notify listeners through FillingProcessDrivenManager before the change, and
 * review and reject also notify them after it. Each action then writes the new status to both the
 * agent and the task's form, so the two stay equal, and appends an audit record. Writes run in
 * transactions that roll back when RRException or another unchecked exception escapes.
 */
package xyz.garravik.dgs.filling.form.service.impl;

import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import xyz.garravik.common.utils.R;
import xyz.garravik.common.utils.RRException;
import xyz.garravik.common.utils.UuidUtil;
import xyz.garravik.common.validator.Assert;
import xyz.garravik.dgs.filling.audit.dao.DgsFillingAuditRecordDao;
import xyz.garravik.dgs.filling.audit.entity.DgsFillingAuditRecordEntity;
import xyz.garravik.dgs.filling.common.entity.FillingConfigBo;
import xyz.garravik.dgs.filling.common.util.FillingConstant;
import xyz.garravik.dgs.filling.form.dao.DgsFillingFormInfoDao;
import xyz.garravik.dgs.filling.form.entity.DgsFillingFormInfoEntity;
import xyz.garravik.dgs.filling.form.entity.bo.DgsFillingFormInfoBo;
import xyz.garravik.dgs.filling.form.service.IDgsFillingFormInfoService;
import xyz.garravik.dgs.filling.listener.FillingEventNotification;
import xyz.garravik.dgs.filling.listener.FillingEventNotification.ListenerType;
import xyz.garravik.dgs.filling.listener.FillingProcessDrivenManager;
import xyz.garravik.dgs.filling.rule.dao.DgsFillingRuleInfoDao;
import xyz.garravik.dgs.filling.rule.entity.DgsFillingRuleInfoEntity;
import xyz.garravik.dgs.filling.task.dao.DgsFillingTaskAgentDao;
import xyz.garravik.dgs.filling.task.dao.DgsFillingTaskInfoDao;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskAgentEntity;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskAuditingEntity;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskInfoEntity;
import xyz.garravik.system.sysuser.entity.SysUserEntity;
import xyz.garravik.system.utils.ShiroUtils;

/**
 * 表单填报信息表 服务实现类
 *
 */
@Service("dgsFillingFormInfoService")
public class DgsFillingFormInfoServiceImpl implements IDgsFillingFormInfoService {
	/**
	 * Mappers for forms, tasks, agents, rules and audit records; one action reads and writes
	 * several of them in a single transaction.
	 */
	@Autowired
	private DgsFillingFormInfoDao dgsFillingFormInfoDao;
	@Autowired
	private DgsFillingTaskInfoDao dgsFillingTaskInfoDao;
	@Autowired
	private DgsFillingTaskAgentDao dgsFillingTaskAgentDao;
	@Autowired
	private DgsFillingRuleInfoDao dgsFillingRuleInfoDao;
	@Autowired
	private DgsFillingAuditRecordDao dgsFillingAuditRecordDao;
	/**
	 * Bean Validation validator; report uses it to check the parsed business object's constraints.
	 */
	@Autowired
	private Validator validator;

	@Override
	public DgsFillingFormInfoEntity queryObject(String formId) {
		return dgsFillingFormInfoDao.queryObject(formId);
	}

	@Override
	public List<DgsFillingFormInfoEntity> queryList(Map<String, Object> map) {
		return dgsFillingFormInfoDao.queryList(map);
	}

	@Override
	public int queryTotal(Map<String, Object> map) {
		return dgsFillingFormInfoDao.queryTotal(map);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	public void save(DgsFillingFormInfoEntity dgsFillingFormInfo, String userId) {
		// Always assigns a fresh 32-character ID, so any ID already on the input is overwritten.
		dgsFillingFormInfo.setId(UuidUtil.get32UUID());
		//提报人
		dgsFillingFormInfo.setFillingUserId(userId);
		dgsFillingFormInfoDao.save(dgsFillingFormInfo);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	public void update(DgsFillingFormInfoEntity dgsFillingFormInfo, String userId) {
		// Records the caller as the filler on every update.
		dgsFillingFormInfo.setFillingUserId(userId);
		dgsFillingFormInfoDao.update(dgsFillingFormInfo);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	public void updateDelStatusBatch(String[] formIds) {
		dgsFillingFormInfoDao.updateDelStatusBatch(formIds);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	public void deleteBatch(String[] formIds) {
		dgsFillingFormInfoDao.deleteBatch(formIds);
	}

	@Override
	public DgsFillingFormInfoEntity queryObjectByTaskInfoId(String taskInfoId) {
		return dgsFillingFormInfoDao.queryObjectByTaskInfoId(taskInfoId);
	}

	/**
	 * 填报并提交任务，userId 为提报人用户ID
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	public void saveOrUpdate(DgsFillingFormInfoEntity dgsFillingFormInfo, String userId) {
		String taskInfoId = dgsFillingFormInfo.getTaskInfoId();
		DgsFillingTaskInfoEntity taskInfo = dgsFillingTaskInfoDao.queryObject(taskInfoId);
		// Stops with RRException when the task does not exist, before anything is written.
		Assert.isNull(taskInfo, "填报任务不存在");
		// Filling is allowed only while the agent is in AGENT_STATUS_WAIT or AGENT_STATUS_RETURN;
		// a missing agent also throws.
		DgsFillingTaskAgentEntity agent = getAgent(taskInfoId, "当前任务状态不允许填报",
				FillingConstant.AGENT_STATUS_WAIT, FillingConstant.AGENT_STATUS_RETURN);
		// The rule may be null; the listeners and the completion-mode check below both receive it
		// as it is.
		DgsFillingRuleInfoEntity ruleInfo = dgsFillingRuleInfoDao.queryObjectByTaskInfoId(taskInfoId);
		// Listeners run before any write, so one that throws stops the fill with nothing saved.
		FillingEventNotification.notice(FillingProcessDrivenManager.build(taskInfo, ruleInfo, dgsFillingFormInfo, agent), ListenerType.beforeTaskFilling);

		//完成方式：提交审核时进入待审核，否则为已提交
		FillingConfigBo fillingConfigBo = ObjectUtil.isNull(ruleInfo) ? null : JSON.parseObject(ruleInfo.getFillingConfig(), FillingConfigBo.class);
		// The form goes to audit only when the rule, its parsed config and its processConfig all
		// exist and the completion mode equals RULE_COMPLETIONMODE_TJSH; otherwise it counts as
		// submitted directly.
		boolean toAudit = ObjectUtil.isNotNull(fillingConfigBo) && ObjectUtil.isNotNull(fillingConfigBo.getProcessConfig())
				&& StrUtil.equals(FillingConstant.RULE_COMPLETIONMODE_TJSH, fillingConfigBo.getProcessConfig().getCompletionMode());
		// The same status is written to the form and to the agent below, keeping the two equal.
		long status = toAudit ? FillingConstant.AGENT_STATUS_AUDIT : FillingConstant.AGENT_STATUS_SUBMITTED;

		//按任务覆盖已有表单
		DgsFillingFormInfoEntity oldForm = dgsFillingFormInfoDao.queryObjectByTaskInfoId(taskInfoId);
		dgsFillingFormInfo.setFillingUserId(userId);
		dgsFillingFormInfo.setStatus(status);
		// Reusing the old ID makes a repeated fill overwrite the task's one form instead of adding
		// a second row.
		if (ObjectUtil.isNotNull(oldForm)) {
			dgsFillingFormInfo.setId(oldForm.getId());
			dgsFillingFormInfoDao.update(dgsFillingFormInfo);
		} else {
			dgsFillingFormInfo.setId(UuidUtil.get32UUID());
			dgsFillingFormInfoDao.save(dgsFillingFormInfo);
		}

		// Stamps the status, the filler and the completion time on the agent.
		agent.setStatus(status);
		agent.setFillingPeople(userId);
		agent.setTaskEndTime(new Date());
		dgsFillingTaskAgentDao.update(agent);
		// Audit node is OPERATOR_TYPE_TJRW when the form goes to audit and OPERATOR_TYPE_TJWC
		// otherwise; no content or opinion is stored.
		saveAuditRecord(taskInfoId, toAudit ? FillingConstant.OPERATOR_TYPE_TJRW : FillingConstant.OPERATOR_TYPE_TJWC, userId, null, null);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	public void formReview(Map<String, Object> info) {
		String taskInfoId = MapUtil.getStr(info, "taskInfoId");
		String status = MapUtil.getStr(info, "status");
		String operatorContent = MapUtil.getStr(info, "operatorContent");
		String opinionContent = MapUtil.getStr(info, "opinionContent");
		String userId = MapUtil.getStr(info, "userId");
		// Both checks run before any lookup; only a blank status is rejected, and any other value
		// that is not REVIEW_STATUS_PASS counts as a return.
		Assert.isBlank(taskInfoId, "参数不合法，任务ID不能为空");
		Assert.isBlank(status, "参数不合法，审核状态不能为空");
		// Review applies only to an agent in AGENT_STATUS_AUDIT.
		DgsFillingTaskAgentEntity agent = getAgent(taskInfoId, "当前任务不是待审核状态", FillingConstant.AGENT_STATUS_AUDIT);

		// One manager is built and reused for the before and after notifications, so both see the
		// same review entity.
		FillingProcessDrivenManager manager = FillingProcessDrivenManager.build(dgsFillingTaskInfoDao.queryObject(taskInfoId),
				dgsFillingRuleInfoDao.queryObjectByTaskInfoId(taskInfoId),
				new DgsFillingTaskAuditingEntity(taskInfoId, status, operatorContent, opinionContent, userId));
		FillingEventNotification.notice(manager, ListenerType.beforeTaskAuditing);

		// A status equal to REVIEW_STATUS_PASS moves the agent and form to AGENT_STATUS_AUDITED
		// with node OPERATOR_TYPE_TGRW; any other value moves them to AGENT_STATUS_RETURN with
		// node OPERATOR_TYPE_THRW.
		boolean pass = StrUtil.equals(FillingConstant.REVIEW_STATUS_PASS, status);
		// Must come before updateStatus, whose single agent update then stores the raw review
		// status as well.
		agent.setAuditStatus(status);
		updateStatus(agent, pass ? FillingConstant.AGENT_STATUS_AUDITED : FillingConstant.AGENT_STATUS_RETURN);
		saveAuditRecord(taskInfoId, pass ? FillingConstant.OPERATOR_TYPE_TGRW : FillingConstant.OPERATOR_TYPE_THRW, userId, operatorContent, opinionContent);

		// Runs after the writes; if a listener throws here, the review's writes roll back with the
		// transaction.
		FillingEventNotification.notice(manager, ListenerType.behindTaskAuditing);
	}

	@Override
	public R infoByTaskInfoId(String taskInfoId, SysUserEntity sysUserEntity) {
		// Read-only; the form may be null and is passed to the beforePageRender listeners as it
		// is.
		DgsFillingFormInfoEntity formInfo = dgsFillingFormInfoDao.queryObjectByTaskInfoId(taskInfoId);
		FillingEventNotification.notice(FillingProcessDrivenManager.build(dgsFillingTaskInfoDao.queryObject(taskInfoId),
				dgsFillingRuleInfoDao.queryObjectByTaskInfoId(taskInfoId), formInfo), ListenerType.beforePageRender);

		//表单由其他用户填写，且任务未退回
		DgsFillingTaskAgentEntity agent = dgsFillingTaskAgentDao.queryObjectByTaskInfoId(taskInfoId);
		// True only when a form exists, its filler differs from the viewer, and the agent is not
		// in AGENT_STATUS_RETURN. With no agent row only the first two conditions count. For
		// example, a form filled by user A, viewed by user B, with a submitted agent gives true,
		// and the same case with a returned agent gives false. sysUserEntity must be non-null
		// whenever a form exists.
		boolean otherUserFilled = ObjectUtil.isNotNull(formInfo)
				&& !StrUtil.equals(formInfo.getFillingUserId(), sysUserEntity.getUserId())
				&& !(ObjectUtil.isNotNull(agent) && ObjectUtil.equals(FillingConstant.AGENT_STATUS_RETURN, agent.getStatus()));

		// The form goes under dgsFillingFormInfo, null when there is none, together with the flag.
		return R.ok().put("dgsFillingFormInfo", formInfo).put("otherUserFilled", otherUserFilled);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	public void report(Map<String, Object> params) throws Exception {
		// Round-trips the map through JSON to bind it to DgsFillingFormInfoBo, which lets fastjson
		// convert the field types.
		DgsFillingFormInfoBo formInfoBo = JSON.parseObject(JSON.toJSONString(params), DgsFillingFormInfoBo.class);
		Set<ConstraintViolation<DgsFillingFormInfoBo>> violations = validator.validate(formInfoBo);
		if (!violations.isEmpty()) {
			// Only the first violation's message is reported, and which one comes first follows
			// the Set's iteration order.
			throw new RRException(violations.iterator().next().getMessage());
		}

		// Period types other than quarterly or monthly leave listenerType null, so every task is
		// skipped and the method ends in the not-found exception below.
		ListenerType listenerType = null;
		if (StrUtil.equals(FillingConstant.QUARTERLY_REPORT, formInfoBo.getPeriodType())) {
			listenerType = ListenerType.getQuarterlyReportRuleCode;
		} else if (StrUtil.equals(FillingConstant.MONTHLY_REPORT, formInfoBo.getPeriodType())) {
			listenerType = ListenerType.getMonthlyReportRuleCode;
		}

		//找到报送对应规则的任务，填报并提交
		List<DgsFillingTaskInfoEntity> taskInfoList = dgsFillingTaskInfoDao.getListByOrgCodeAndBatchDate(formInfoBo.getOrgCode(), formInfoBo.getBatchDate());
		// Tries the unit's tasks for the batch in the order returned and skips any task whose rule
		// is missing.
		for (DgsFillingTaskInfoEntity taskInfo : taskInfoList) {
			DgsFillingRuleInfoEntity ruleInfo = dgsFillingRuleInfoDao.queryObject(taskInfo.getRuleInfoId());
			if (ObjectUtil.isNull(listenerType) || ObjectUtil.isNull(ruleInfo)) {
				continue;
			}
			// A listener computes the expected rule code for this task and rule; a blank result
			// never matches, and the match with ruleCode is exact and case-sensitive.
			String ruleCode = FillingEventNotification.valueTaking(FillingProcessDrivenManager.build(taskInfo, ruleInfo), listenerType);
			if (StrUtil.isNotBlank(ruleCode) && StrUtil.equals(ruleCode, ruleInfo.getRuleCode())) {
				DgsFillingFormInfoEntity formInfo = new DgsFillingFormInfoEntity();
				formInfo.setTaskInfoId(taskInfo.getId());
				formInfo.setFormData(formInfoBo.getFormData());
				formInfo.setFillingMobile(formInfoBo.getTelephone());
				// Direct call, so it runs inside this method's transaction as the current Shiro
				// user; its status checks still apply and throw if the matched task cannot be
				// filled.
				saveOrUpdate(formInfo, ShiroUtils.getUserId());
				// Only the first matching task is filled per report.
				return;
			}
		}
		// Reached when no task matched, including when the unit has no tasks for that batch.
		throw new RRException(String.format("未找到单位编号【%s】批次【%s】的填报任务", formInfoBo.getOrgCode(), formInfoBo.getBatchDate()));
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	public void formWithdraw(String taskInfoId, String userId) {
		// Withdraw is allowed from AGENT_STATUS_SUBMITTED or AGENT_STATUS_AUDIT and returns the
		// agent and form to AGENT_STATUS_WAIT; no listeners are notified.
		DgsFillingTaskAgentEntity agent = getAgent(taskInfoId, "当前任务状态不允许撤回",
				FillingConstant.AGENT_STATUS_SUBMITTED, FillingConstant.AGENT_STATUS_AUDIT);
		updateStatus(agent, FillingConstant.AGENT_STATUS_WAIT);
		// Logs the withdrawal as node OPERATOR_TYPE_CHTB with no content or opinion.
		saveAuditRecord(taskInfoId, FillingConstant.OPERATOR_TYPE_CHTB, userId, null, null);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	public void formReject(String taskInfoId, String userId) {
		// Reject is allowed only after a direct submit or an approved audit, that is
		// AGENT_STATUS_SUBMITTED or AGENT_STATUS_AUDITED.
		DgsFillingTaskAgentEntity agent = getAgent(taskInfoId, "当前任务状态不允许驳回",
				FillingConstant.AGENT_STATUS_SUBMITTED, FillingConstant.AGENT_STATUS_AUDITED);
		FillingProcessDrivenManager manager = FillingProcessDrivenManager.build(dgsFillingTaskInfoDao.queryObject(taskInfoId),
				dgsFillingRuleInfoDao.queryObjectByTaskInfoId(taskInfoId));
		FillingEventNotification.notice(manager, ListenerType.beforeTaskReject);

		// Set before updateStatus so the single agent update stores it; the audit node recorded is
		// OPERATOR_TYPE_SHBH.
		agent.setAuditStatus(FillingConstant.REVIEW_STATUS_RETURN);
		updateStatus(agent, FillingConstant.AGENT_STATUS_RETURN);
		saveAuditRecord(taskInfoId, FillingConstant.OPERATOR_TYPE_SHBH, userId, null, null);

		// Runs after the writes, so a listener that throws here rolls the reject back.
		FillingEventNotification.notice(manager, ListenerType.behindTaskReject);
	}

	/**
	 * 取任务主体，状态不在 allowed 中时抛出异常
	 */
	private DgsFillingTaskAgentEntity getAgent(String taskInfoId, String message, long... allowed) {
		DgsFillingTaskAgentEntity agent = dgsFillingTaskAgentDao.queryObjectByTaskInfoId(taskInfoId);
		// Throws the given message when the agent is missing or its status is not among the
		// allowed values, and compares a null status as -1. For example, allowed WAIT and RETURN
		// with the agent in AUDIT throws.
		Assert.isTrue(ObjectUtil.isNull(agent) || !ArrayUtil.contains(allowed, ObjectUtil.defaultIfNull(agent.getStatus(), -1L)), message);
		// Never null here, because a missing agent throws above, so callers skip their own null
		// checks.
		return agent;
	}

	/**
	 * 更新任务主体状态，并同步到表单状态
	 */
	private void updateStatus(DgsFillingTaskAgentEntity agent, long status) {
		// Saves the whole agent, so fields the caller set beforehand, such as auditStatus, go out
		// in the same update.
		agent.setStatus(status);
		dgsFillingTaskAgentDao.update(agent);
		// Reloads the form by task ID; a task without a form only has its agent updated.
		DgsFillingFormInfoEntity formInfo = dgsFillingFormInfoDao.queryObjectByTaskInfoId(agent.getTaskInfoId());
		if (ObjectUtil.isNotNull(formInfo)) {
			formInfo.setStatus(status);
			dgsFillingFormInfoDao.update(formInfo);
		}
	}

	/**
	 * 保存审核记录
	 */
	private void saveAuditRecord(String taskInfoId, String taskNode, String userId, String operatorContent, String opinionContent) {
		// Inserts a new row per action with a fresh ID and the current time and never updates one,
		// so the records build the task's history.
		DgsFillingAuditRecordEntity record = new DgsFillingAuditRecordEntity();
		record.setId(UuidUtil.get32UUID());
		record.setTaskInfoId(taskInfoId);
		record.setTaskNode(taskNode);
		record.setOperatorUserId(userId);
		record.setOperatorContent(operatorContent);
		record.setOpinionContent(opinionContent);
		record.setRecordTime(new Date());
		dgsFillingAuditRecordDao.save(record);
	}
}
