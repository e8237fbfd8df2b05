/*
 * MyBatis mapper for task agent rows that adds status updates, lookups and deletes keyed by task
 * info id or filling org to the generic BaseDao methods. Each @Param name binds to a placeholder
 * in the mapped SQL.
 */
package xyz.garravik.dgs.filling.task.dao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import xyz.garravik.common.dao.BaseDao;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskAgentEntity;

/**
 * 数据填报-任务主体
 *
 */
public interface DgsFillingTaskAgentDao extends BaseDao<DgsFillingTaskAgentEntity> {
	
	/**
	 * 逻辑删除
	 * @param ids
	 */
	void updateDelStatusBatch(Object[] ids);

	/**
	 * 更新状态
	 * @param taskInfoId
	 * @param status
	 */
	void updateStatusByTaskInfoId(@Param("taskInfoId")String taskInfoId, @Param("status") Long status);

	/**
	 * 根据任务信息查询
	 * @param taskInfoId
	 * @return
	 */
	DgsFillingTaskAgentEntity queryObjectByTaskInfoId(@Param("taskInfoId")String taskInfoId);

	/**
	 * 获取指标任务状态
	 * @param taskInfoId
	 * @return
	 */
	String getTaskStatus(@Param("taskInfoId")String taskInfoId);

	/**
	 * 根据任务id删除
	 * @param taskInfoId
	 */
	void delByTaskInfoId(@Param("taskInfoId")String taskInfoId);

    /**
     * Returns every agent row of one filling org; MyBatis gives an empty list when none match.
     */
    List<DgsFillingTaskAgentEntity> getByFillingOrg(@Param("fillingOrg")String fillingOrg);

	DgsFillingTaskAgentEntity getAgentInfoByTaskInfoId(@Param("taskInfoId")String taskInfoId);
}
