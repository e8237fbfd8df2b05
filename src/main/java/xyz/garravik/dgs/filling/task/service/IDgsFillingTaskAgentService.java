/*
 * Agent records are tied to a task info id and kept by the usual lookup, paged query, save, update
 * and batch delete calls. They can also be read or have their status set through that task info
 * id.
 */
package xyz.garravik.dgs.filling.task.service;

import java.util.List;
import java.util.Map;

import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskAgentEntity;

public interface IDgsFillingTaskAgentService {
	
	DgsFillingTaskAgentEntity queryObject(String id);
	
	List<DgsFillingTaskAgentEntity> queryList(Map<String, Object> map);
	
	int queryTotal(Map<String, Object> map);
	
	void save(DgsFillingTaskAgentEntity dgsFillingTaskAgent);
	
	void update(DgsFillingTaskAgentEntity dgsFillingTaskAgent);
	
	void updateDelStatusBatch(String[] ids);
	
	void deleteBatch(String[] ids);
	
	/**
	 * Sets the status on the agent record or records of one task info id, with no lookup by the
	 * record's own id.
	 */
	void updateStatusByTaskInfoId(String taskInfoId,Long status);

	String getTaskStatus(String taskInfoId);

    /**
     * Returns a single entity, so callers expect at most one agent per task info id.
     */
    DgsFillingTaskAgentEntity getAgentInfoByTaskInfoId(String taskInfoId);
}
