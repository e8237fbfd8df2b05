/*
 * Implements the agent service by handing each call to DgsFillingTaskAgentDao. Only save adds
 * logic: it fills in the id, the initial status and the time and flag fields before inserting.
 * Writes run in a Spring transaction that joins the caller's one, if there is one. Reads run
 * without their own transaction.
 */
package xyz.garravik.dgs.filling.task.service.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import xyz.garravik.common.utils.RRException;
import xyz.garravik.common.utils.UuidUtil;
import xyz.garravik.dgs.filling.common.util.FillingConstant;
import xyz.garravik.dgs.filling.task.dao.DgsFillingTaskAgentDao;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskAgentEntity;
import xyz.garravik.dgs.filling.task.service.IDgsFillingTaskAgentService;

@Service("dgsFillingTaskAgentService")
public class DgsFillingTaskAgentServiceImpl implements IDgsFillingTaskAgentService {
	@Autowired
	private DgsFillingTaskAgentDao dgsFillingTaskAgentDao;
	
	@Override
	public DgsFillingTaskAgentEntity queryObject(String id){
		return dgsFillingTaskAgentDao.queryObject(id);
	}
	
	@Override
	public List<DgsFillingTaskAgentEntity> queryList(Map<String, Object> map){
		return dgsFillingTaskAgentDao.queryList(map);
	}
	
	@Override
	public int queryTotal(Map<String, Object> map){
		return dgsFillingTaskAgentDao.queryTotal(map);
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED,rollbackFor=RRException.class)
	public void save(DgsFillingTaskAgentEntity dgsFillingTaskAgent){
		// Replaces any id the caller set, so a caller must read the id back from the entity after
		// saving.
		dgsFillingTaskAgent.setId(UuidUtil.get32UUID());
		// Every new agent starts in the waiting status, whatever status the caller passed.
		dgsFillingTaskAgent.setStatus(FillingConstant.AGENT_STATUS_WAIT);
		// Start and created times come from two separate new Date() calls, so they can differ by a
		// few milliseconds.
		dgsFillingTaskAgent.setTaskStartTime(new Date());
		dgsFillingTaskAgent.setCreatedTime(new Date());
		// The data status always starts at 0 on insert.
		dgsFillingTaskAgent.setDataStatus(Long.valueOf("0"));
		dgsFillingTaskAgentDao.save(dgsFillingTaskAgent);
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED,rollbackFor=RRException.class)
	public void update(DgsFillingTaskAgentEntity dgsFillingTaskAgent){
		dgsFillingTaskAgentDao.update(dgsFillingTaskAgent);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED,rollbackFor=RRException.class)
	public void updateDelStatusBatch(String[] ids){
		dgsFillingTaskAgentDao.updateDelStatusBatch(ids);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED,rollbackFor=RRException.class)
	public void deleteBatch(String[] ids){
		dgsFillingTaskAgentDao.deleteBatch(ids);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED,rollbackFor=RRException.class)
	public void updateStatusByTaskInfoId(String taskInfoId, Long status){
	 	// Goes by task info id, so every agent row of that task gets the new status in one call.
	 	dgsFillingTaskAgentDao.updateStatusByTaskInfoId(taskInfoId,status);
    }

	@Override
	public String getTaskStatus(String taskInfoId) {
		return dgsFillingTaskAgentDao.getTaskStatus(taskInfoId);
	}

	@Override
	public DgsFillingTaskAgentEntity getAgentInfoByTaskInfoId(String taskInfoId) {
		return dgsFillingTaskAgentDao.getAgentInfoByTaskInfoId(taskInfoId);
	}
}
