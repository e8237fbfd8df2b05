/*
 * MyBatis mapper for form filling records that adds a batch status update and lookup and deletion
 * by task id to the inherited BaseDao methods.
 */
package xyz.garravik.dgs.filling.form.dao;

import org.apache.ibatis.annotations.Param;

import xyz.garravik.common.dao.BaseDao;
import xyz.garravik.dgs.filling.form.entity.DgsFillingFormInfoEntity;

/**
 * 表单填报信息表 Dao接口
 *
 */
public interface DgsFillingFormInfoDao extends BaseDao<DgsFillingFormInfoEntity> {
	void updateDelStatusBatch(Object[] ids);
	
	DgsFillingFormInfoEntity queryObjectByTaskInfoId(@Param("taskInfoId") String taskInfoId);

	void delByTaskInfoId(@Param("taskInfoId") String taskInfoId);
}
