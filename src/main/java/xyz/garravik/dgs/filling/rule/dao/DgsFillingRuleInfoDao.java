/*
 * Acts as the MyBatis mapper for rule-information rows, extending BaseDao with four extra
 * operations. These are a batch delete-status update, a single-row lookup by task-info id, a
 * lookup by rule code, and an update that writes one row's filling configuration string by id.
 */
package xyz.garravik.dgs.filling.rule.dao;

import org.apache.ibatis.annotations.Param;

import xyz.garravik.common.dao.BaseDao;
import xyz.garravik.dgs.filling.rule.entity.DgsFillingRuleInfoEntity;

/**
 * 
 * 
 * 规则信息表 
 */
public interface DgsFillingRuleInfoDao extends BaseDao<DgsFillingRuleInfoEntity> {
	void updateDelStatusBatch(Object[] id);

	DgsFillingRuleInfoEntity queryObjectByTaskInfoId(@Param("taskInfoId") String taskInfoId);

	DgsFillingRuleInfoEntity queryObjectByRuleCode(@Param("ruleCode")String ruleCode);

    void updateFillingConfig(@Param("id") String id, @Param("fillingConfig") String fillingConfig);
}
