/*
 * Contract the controllers call for audit records: reading one record or a page of records,
 * counting records for the same filter map, inserting or updating one entity, and two batch
 * removals by id array.
 */
package xyz.garravik.dgs.filling.audit.service;

import java.util.List;
import java.util.Map;

import xyz.garravik.dgs.filling.audit.entity.DgsFillingAuditRecordEntity;

/**
 * 数据填报-审核记录
 */
public interface IDgsFillingAuditRecordService {
	
	DgsFillingAuditRecordEntity queryObject(String id);
	
	List<DgsFillingAuditRecordEntity> queryList(Map<String, Object> map);
	
	int queryTotal(Map<String, Object> map);
	
	void save(DgsFillingAuditRecordEntity dgsFillingAuditRecord);
	
	void update(DgsFillingAuditRecordEntity dgsFillingAuditRecord);
	
	void updateDelStatusBatch(String[] ids);
	
	void deleteBatch(String[] ids);
}
