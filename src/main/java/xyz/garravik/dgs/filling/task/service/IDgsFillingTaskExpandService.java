/*
 * Expand records hold extra per-task data and are reached by their own id or by a task info id.
 * The other calls are the usual query, count, save, update and batch delete.
 */
package xyz.garravik.dgs.filling.task.service;

import java.util.List;
import java.util.Map;

import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskExpandEntity;

public interface IDgsFillingTaskExpandService {
	
	DgsFillingTaskExpandEntity queryObject(String id);
	
	List<DgsFillingTaskExpandEntity> queryList(Map<String, Object> map);
	
	int queryTotal(Map<String, Object> map);
	
	void save(DgsFillingTaskExpandEntity dgsFillingTaskExpand);
	
	void update(DgsFillingTaskExpandEntity dgsFillingTaskExpand);
	
	void updateDelStatusBatch(String[] ids);
	
	void deleteBatch(String[] ids);
	
	/**
	 * Returns one entity, so each task info id is expected to have at most one expand record.
	 */
	DgsFillingTaskExpandEntity queryByTaskInfoId(String taskInfoId);
}
