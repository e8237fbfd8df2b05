/*
 * Manages filling rules stored through the rule DAO. Queries and batch operations pass straight
 * through, while save, release and deactivate first stamp ids, codes, timestamps, the current
 * Shiro user and a status constant. A new rule gets a code one above the highest existing code.
 * Each rule's fillingConfig JSON is parsed into FillingConfigBo, whose org tree getSupOrgData and
 * isMiddleNode walk through FillingOrgUtil to find an org's parent or children. getSupOrgData then
 * uses the task DAO to fetch the parent org's task for the same rule and batch.
 */
package xyz.garravik.dgs.filling.rule.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import xyz.garravik.common.utils.RRException;
import xyz.garravik.common.utils.UuidUtil;
import xyz.garravik.common.validator.Assert;
import xyz.garravik.dgs.filling.common.entity.FillingConfigBo;
import xyz.garravik.dgs.filling.common.util.FillingConstant;
import xyz.garravik.dgs.filling.common.util.FillingOrgTreeNode;
import xyz.garravik.dgs.filling.common.util.FillingOrgUtil;
import xyz.garravik.dgs.filling.rule.dao.DgsFillingRuleInfoDao;
import xyz.garravik.dgs.filling.rule.entity.DgsFillingRuleInfoEntity;
import xyz.garravik.dgs.filling.rule.service.IDgsFillingRuleInfoService;
import xyz.garravik.dgs.filling.task.dao.DgsFillingTaskInfoDao;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskInfoEntity;
import xyz.garravik.system.utils.ShiroUtils;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service("dgsFillingRuleInfoService")
public class DgsFillingRuleInfoServiceImpl implements IDgsFillingRuleInfoService {
	
	private static final Logger logger = LoggerFactory.getLogger(DgsFillingRuleInfoServiceImpl.class);

	@Autowired
	private DgsFillingRuleInfoDao dgsFillingRuleInfoDao;
	/**
	 * Task DAO, used in this class only by getSupOrgData to look up the parent org's task.
	 */
	@Autowired
	private DgsFillingTaskInfoDao dgsFillingTaskInfoDao;
	
	@Override
	public DgsFillingRuleInfoEntity queryObject(String id) {
		return dgsFillingRuleInfoDao.queryObject(id);
	}
	
	@Override
	public List<DgsFillingRuleInfoEntity> queryList(Map<String, Object> map){
		return dgsFillingRuleInfoDao.queryList(map);
	}
	
	@Override
	public int queryTotal(Map<String, Object> map){
		return dgsFillingRuleInfoDao.queryTotal(map);
	}
	
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	@Override
	public void save(DgsFillingRuleInfoEntity dgsFillingRuleInfo){
		//主键
		dgsFillingRuleInfo.setId(UuidUtil.get32UUID());
		//业务编码
		dgsFillingRuleInfo.setRuleCode(this.generateRuleCode());
		//创建时间
		dgsFillingRuleInfo.setCreatedTime(new Date());
		//创建人
		dgsFillingRuleInfo.setCreatedUserId(ShiroUtils.getUserId());
		//状态（0：待发布，1：已发布，2：已停用，3：清理中）
		dgsFillingRuleInfo.setStatus(FillingConstant.RULE_STATUS_DRAFT);
		//数据状态(0:正常,1:删除)
		dgsFillingRuleInfo.setDataStatus(Long.valueOf("0"));
		// Every value set above overwrites what the caller supplied, so a new rule always starts
		// as a draft with data status 0 and a freshly generated code.
		dgsFillingRuleInfoDao.save(dgsFillingRuleInfo);
	}
	
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	@Override
	public void update(DgsFillingRuleInfoEntity dgsFillingRuleInfo){
		dgsFillingRuleInfoDao.update(dgsFillingRuleInfo);
	}
	
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	@Override
	public void updateDelStatusBatch(String[] ids){
		dgsFillingRuleInfoDao.updateDelStatusBatch(ids);
	}
	
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
	@Override
	public void deleteBatch(String[] ids){
		dgsFillingRuleInfoDao.deleteBatch(ids);
	}
	
	/**
	 * 发布
	 * @param id
	 */
	@Override
	public void release(String id) {
		// An unknown id changes nothing and raises nothing; a found rule is moved to the released
		// status, with both update time and release time set to now.
		DgsFillingRuleInfoEntity dgsFillingRuleInfoEntity = dgsFillingRuleInfoDao.queryObject(id);
		if(ObjectUtil.isNotNull(dgsFillingRuleInfoEntity)){
			//状态（0：待发布，1：已发布，2：已停用，3：清理中）
			dgsFillingRuleInfoEntity.setStatus(FillingConstant.RULE_STATUS_RELEASE);
			dgsFillingRuleInfoEntity.setUpdatedTime( new Date() );
			dgsFillingRuleInfoEntity.setUpdatedUserId( ShiroUtils.getUserId() );
			dgsFillingRuleInfoEntity.setReleaseTime( new Date() );
			dgsFillingRuleInfoDao.update(dgsFillingRuleInfoEntity);
		}
	}

	/**
	 * 停用
	 * @param id
	 */
	@Override
	public void deactivate(String id) {
		// As in release, an unknown id is silently ignored; no release time is touched here.
		DgsFillingRuleInfoEntity dgsFillingRuleInfoEntity = dgsFillingRuleInfoDao.queryObject(id);
		if(ObjectUtil.isNotNull(dgsFillingRuleInfoEntity)){
			//状态（0：待发布，1：已发布，2：已停用，3：清理中）
			dgsFillingRuleInfoEntity.setStatus(FillingConstant.RULE_STATUS_DEACTIVATE);
			dgsFillingRuleInfoEntity.setUpdatedTime( new Date() );
			dgsFillingRuleInfoEntity.setUpdatedUserId( ShiroUtils.getUserId() );
			dgsFillingRuleInfoDao.update(dgsFillingRuleInfoEntity);
		}
	}

	/**
	 * Loads every rule with an empty filter map, sorts rule codes as strings in descending order
	 * and takes the first. It then drops the first two characters, parses the rest as a number and
	 * adds one, so a top code of SQ102010105 yields 102010105 + 1 = SQ102010106.
	 */
	@Override
	public String generateRuleCode() {
		//查询全部规则
		List<DgsFillingRuleInfoEntity> dgsFillingRuleInfoEntities = dgsFillingRuleInfoDao.queryList(new HashMap<>());
		//判断规则数据是否为空
		if( ObjectUtil.isNull(dgsFillingRuleInfoEntities) || dgsFillingRuleInfoEntities.size() <= 0){
			// With no rules yet, numbering starts from this fixed code.
			return "SQ102010100";
		}else{
			Collections.sort(dgsFillingRuleInfoEntities, Comparator.comparing(DgsFillingRuleInfoEntity::getRuleCode).reversed());
			DgsFillingRuleInfoEntity dgsFillingRuleInfoEntity = dgsFillingRuleInfoEntities.get(0);
			String ruleCode = dgsFillingRuleInfoEntity.getRuleCode();
			Long nextCodeNumber = Long.valueOf(ruleCode.substring(2, ruleCode.length())) + 1;
			return "SQ" + nextCodeNumber.toString();
		}
	}

	/**
	 * Returns the five built-in data items as id/name maps parsed with Jackson from a fixed JSON
	 * array; if parsing fails, the error is logged and an empty list is returned instead of
	 * throwing.
	 */
	@Override
	public List<Map<String, Object>> getDefaultDataList() {
		try {
			String jsonStr = "[{\"id\":\"TASK_CREATION_TIME\",\"name\":\"任务创建时间\"},{\"id\":\"TASK_START_TIME\",\"name\":\"任务开始时间\"},{\"id\":\"TASK_OPERATOR_NAME\",\"name\":\"任务操作人员名称\"},{\"id\":\"TASK_ORG_NAME\",\"name\":\"任务所属单位名称\"},{\"id\":\"TASK_OPERATION_TIME\",\"name\":\"任务操作时间\"}]";
			ObjectMapper objectMapper = new ObjectMapper();
			List<Map<String, Object>> list = objectMapper.readValue(jsonStr, new TypeReference<List<Map<String, Object>>>(){});
			return list;
		} catch (JsonProcessingException e) {
			logger.error( e.getMessage(), e );
		}
		return new ArrayList<>();
	}

	/**
	 * 按任务ID获取规则信息
	 * @param taskInfoId
	 * @return
	 */
	@Override
	public DgsFillingRuleInfoEntity queryObjectByTaskInfoId(String taskInfoId) {
		return dgsFillingRuleInfoDao.queryObjectByTaskInfoId(taskInfoId);
	}

	/**
	 * Finds the parent of orgId in the rule's configured org tree and that parent's task for the
	 * same rule and batch date, returning them under the keys org and taskInfo.
	 */
	@Override
	public Map<String, Object> getSupOrgData(Map<String, Object> params) {

		// 当前单位
		String ruleInfoId = MapUtil.getStr(params, "ruleInfoId");
		String orgId = MapUtil.getStr(params, "orgId");
		String batchDate = MapUtil.getStr(params, "batchDate");
		// All three values are read from the request map as strings and checked before any lookup.
		Assert.isBlank(ruleInfoId,"参数不合法，规则ID不能为空");
		Assert.isBlank(orgId, "参数不合法，单位ID不能为空");
		Assert.isBlank(batchDate,"参数不合法，填报批次不能为空");


		DgsFillingRuleInfoEntity ruleInfo = dgsFillingRuleInfoDao.queryObject(ruleInfoId);
		Assert.isNull(ruleInfo,"规则不存在");
		FillingConfigBo fillingConfigBo = JSON.parseObject(ruleInfo.getFillingConfig(),FillingConfigBo.class);
		Assert.isNull(fillingConfigBo, "当前规则，未设置填报配置");
		Assert.isTrue(StrUtil.isBlank(fillingConfigBo.getProcessConfig().getOrgTree()), "当前规则，未设置填报单位");
		FillingOrgTreeNode parentOrg = FillingOrgUtil.getParentOrg(fillingConfigBo.getProcessConfig().getOrgTree(), orgId);

		// 已经是顶层节点了。
		if (ObjUtil.isNull(parentOrg)) {
			// A null return means orgId has no parent in the tree, which callers must handle apart
			// from a found parent.
			return null;
		}

		// 上级单位的任务
		DgsFillingTaskInfoEntity taskInfo = dgsFillingTaskInfoDao.getRuleOrgBatchTaskInfo(ruleInfoId, batchDate, parentOrg.getOrgId());
		Assert.isNull(taskInfo, "未找到该批次单位的上级单位任务信息，上级单位为：" + parentOrg.getOrgName());
		Map<String, Object> result = new HashMap<>();

		result.put("org", parentOrg);
		result.put("taskInfo", taskInfo);

		return result;
	}

	/**
	 * Reports whether orgId has at least one child in the rule's org tree. Any exception, such as
	 * one from a missing rule or config, is swallowed and reported as false, so callers cannot
	 * tell a leaf from a failed lookup.
	 */
	@Override
	public boolean isMiddleNode(String ruleInfoId, String orgId) {
		try {
			DgsFillingRuleInfoEntity ruleInfo = dgsFillingRuleInfoDao.queryObject(ruleInfoId);
			FillingConfigBo fillingConfigBo = JSON.parseObject(ruleInfo.getFillingConfig(),FillingConfigBo.class);
			List<FillingOrgTreeNode> childOrg = FillingOrgUtil.getChildOrg(fillingConfigBo.getProcessConfig().getOrgTree(), orgId);
			return !CollUtil.isEmpty(childOrg);
		} catch (Exception e) {
			return false;
		}
	}
}
