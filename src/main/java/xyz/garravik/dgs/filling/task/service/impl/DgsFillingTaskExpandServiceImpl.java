/*
 * Implements the expand service by handing each call to DgsFillingTaskExpandDao. Only save changes
 * the entity: it sets a fresh 32-character UUID id before the insert. Writes are transactional
 * with REQUIRED propagation, so they join the caller's transaction. Queries run without their own
 * transaction.
 */
package xyz.garravik.dgs.filling.task.service.impl;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import xyz.garravik.common.utils.RRException;
import xyz.garravik.common.utils.UuidUtil;
import xyz.garravik.dgs.filling.task.dao.DgsFillingTaskExpandDao;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskExpandEntity;
import xyz.garravik.dgs.filling.task.service.IDgsFillingTaskExpandService;

@Service("dgsFillingTaskExpandService")
public class DgsFillingTaskExpandServiceImpl implements IDgsFillingTaskExpandService {
	@Autowired
	private DgsFillingTaskExpandDao dgsFillingTaskExpandDao;
	
	@Override
	public DgsFillingTaskExpandEntity queryObject(String id){
		return dgsFillingTaskExpandDao.queryObject(id);
	}
	
	@Override
	public List<DgsFillingTaskExpandEntity> queryList(Map<String, Object> map){
		return dgsFillingTaskExpandDao.queryList(map);
	}
	
	@Override
	public int queryTotal(Map<String, Object> map){
		return dgsFillingTaskExpandDao.queryTotal(map);
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED,rollbackFor=RRException.class)
	public void save(DgsFillingTaskExpandEntity dgsFillingTaskExpand){
		// Always replaces the caller's id, so saving the same entity object twice inserts two rows
		// with different ids.
		dgsFillingTaskExpand.setId(UuidUtil.get32UUID());
		dgsFillingTaskExpandDao.save(dgsFillingTaskExpand);
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED,rollbackFor=RRException.class)
	public void update(DgsFillingTaskExpandEntity dgsFillingTaskExpand){
		dgsFillingTaskExpandDao.update(dgsFillingTaskExpand);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED,rollbackFor=RRException.class)
	public void updateDelStatusBatch(String[] ids){
		dgsFillingTaskExpandDao.updateDelStatusBatch(ids);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED,rollbackFor=RRException.class)
	public void deleteBatch(String[] ids){
		dgsFillingTaskExpandDao.deleteBatch(ids);
	}

	@Override
	public DgsFillingTaskExpandEntity queryByTaskInfoId(String taskInfoId) {
		return dgsFillingTaskExpandDao.queryByTaskInfoId(taskInfoId);
	}
}
