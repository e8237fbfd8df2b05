/*
 * MyBatis mapper for audit records that adds two statements to BaseDao: a batch update over an id
 * array and a delete keyed by task info id.
 */
package xyz.garravik.dgs.filling.audit.dao;

import org.apache.ibatis.annotations.Param;

import xyz.garravik.common.dao.BaseDao;
import xyz.garravik.dgs.filling.audit.entity.DgsFillingAuditRecordEntity;

public interface DgsFillingAuditRecordDao extends BaseDao<DgsFillingAuditRecordEntity> {
	void updateDelStatusBatch(Object[] id);
	void delByTaskInfoId(@Param("taskInfoId")String taskInfoId);
}
