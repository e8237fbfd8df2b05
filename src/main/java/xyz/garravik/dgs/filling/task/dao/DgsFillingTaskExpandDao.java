package xyz.garravik.dgs.filling.task.dao;

import org.apache.ibatis.annotations.Param;

import xyz.garravik.common.dao.BaseDao;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskExpandEntity;

/**
 * 数据填报-任务信息扩展属性
 *
 */
public interface DgsFillingTaskExpandDao extends BaseDao<DgsFillingTaskExpandEntity> {
	
	/**
	 * 逻辑删除
	 * @param ids
	 */
	void updateDelStatusBatch(Object[] ids);

	/**
	 * 通过任务id查询
	 * @param taskInfoId
	 * @return
	 */
	DgsFillingTaskExpandEntity queryByTaskInfoId(@Param("taskInfoId") String taskInfoId);

	/**
	 * 删除数据
	 * @param taskInfoId
	 */
	void delByTaskInfoId(@Param("taskInfoId") String taskInfoId);
}
