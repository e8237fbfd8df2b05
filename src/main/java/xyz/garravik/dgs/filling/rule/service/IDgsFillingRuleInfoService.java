/*
 * Declares the service contract that both rule controllers call. Besides the CRUD and paging
 * methods, it covers rule release and deactivation, rule-code generation, default data, lookup by
 * task-info id, getSupOrgData and isMiddleNode.
 */
package xyz.garravik.dgs.filling.rule.service;

import java.util.List;
import java.util.Map;

import xyz.garravik.dgs.filling.rule.entity.DgsFillingRuleInfoEntity;

/**
 * 
 * 
 * 规则信息表 
 */
public interface IDgsFillingRuleInfoService {
	
	DgsFillingRuleInfoEntity queryObject(String id);
	
	List<DgsFillingRuleInfoEntity> queryList(Map<String, Object> map);
	
	/**
	 * The controllers pass this the same map they passed to queryList, so the count lines up with
	 * the listed rows.
	 */
	int queryTotal(Map<String, Object> map);
	
	void save(DgsFillingRuleInfoEntity dgsFillingRuleInfo);
	
	void update(DgsFillingRuleInfoEntity dgsFillingRuleInfo);
	
	void updateDelStatusBatch(String[] ids);
	
	void deleteBatch(String[] ids);

    void release(String id);

    void deactivate(String id);

	String generateRuleCode();

	List<Map<String, Object>> getDefaultDataList();

	DgsFillingRuleInfoEntity queryObjectByTaskInfoId(String taskInfoId);

	Map<String,Object> getSupOrgData(Map<String,Object> map);

	/**
	 * The controller supplies both ids as required request parameters before calling this.
	 */
	boolean isMiddleNode(String ruleInfoId,String orgId);
}
