package xyz.garravik.dgs.filling.task.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

import xyz.garravik.common.dao.BaseDao;
import xyz.garravik.dgs.filling.common.entity.DgsFillingTaskInfoBo;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskInfoEntity;
import xyz.garravik.system.sysorg.entity.SysOrgEntity;

/**
 * 数据填报-任务信息
 *
 */
public interface DgsFillingTaskInfoDao extends BaseDao<DgsFillingTaskInfoEntity> {
	
	/**
	 * 逻辑删除
	 * @param ids
	 */
	void updateDelStatusBatch(Object[] ids);

	/**
	 * 列表查询
	 * @param params
	 * @return
	 */
	List<DgsFillingTaskInfoBo> queryPagelist(Map<String, Object> params);

	/**
	 * 查询任务列表
	 * @param params
	 * @return
	 */
	List<DgsFillingTaskInfoBo> querySubTasklist(Map<String, Object> params);

    /**
     * 总记录数
     * @param params
     * @return
     */
	int queryPageTotal(Map<String, Object> params);

	/**
	 * 根据机构代码和 指标编码查询数据
	 * @param orgCode
	 * @param ruleCode
	 * @param batchDate
	 * @return
	 */
	DgsFillingTaskInfoEntity getInfoByOrgCodeAndRuleCode(@Param("orgCode") String orgCode, @Param("ruleCode") String ruleCode,@Param("batchDate") String batchDate);

	/**
	 * 根据机构编码和账期查询指标
	 * @param orgCode
	 * @param batchDate
	 * @return
	 */
	List<DgsFillingTaskInfoEntity> getListByOrgCodeAndBatchDate(@Param("orgCode") String orgCode,@Param("batchDate") String batchDate);

	/**
	 * 根据指标信息id、批次日期、机构id获取任务信息
	 * @param ruleInfoId
	 * @param batchDate
	 * @param orgId
	 * @return
	 */
    DgsFillingTaskInfoEntity getRuleOrgBatchTaskInfo(@Param("ruleInfoId")String ruleInfoId,@Param("batchDate")String batchDate,@Param("orgId")String orgId);

	/**
	 * 查询某个指标某个批次时间的任务信息(包含子任务)
	 * @param ruleInfoId
	 * @param batchDate
	 * @return
	 */
	List<DgsFillingTaskInfoEntity> queryRuleBatchTaskList(@Param("ruleInfoId")String ruleInfoId,@Param("batchDate") String batchDate);

	/**
	 * 根据指标查询所有批次日期
	 * @param ruleInfoId
	 * @return
	 */
	List<String> getBatchDateList(@Param("ruleInfoId") String ruleInfoId);

	/**
	 * 查询指定批次日期中未上报的填报机构
	 * @param params
	 * @return
	 */
	List<SysOrgEntity> getNotTaskOrgList(Map<String, Object> params);


	/**
	 * 根据id删除数据
	 * @param id
	 */
	void delById(@Param("id")String id);

	/**
	 *  获取未填报的季度指标
	 * @param fillingOrg
	 * @param batchDate
	 * @param ruleCode
	 * @return
	 */
    List<DgsFillingTaskInfoEntity> getQuarterNotFillMonthData(@Param("fillingOrg") String fillingOrg,@Param("batchDate") String batchDate,@Param("ruleCode") String ruleCode);

	/**
	 *  获取未填报的历史任务
	 * @param fillingOrg
	 * @param batchDate
	 * @param ruleCode
	 * @return
	 */
	List<DgsFillingTaskInfoEntity> getHisNotFillData(@Param("fillingOrg")String fillingOrg,@Param("batchDate")String batchDate,@Param("ruleCode") String ruleCode);

	/**
	 *  获取是否存在历史任务
	 * @param fillingOrg
	 * @param lastDate
	 * @param ruleCode
	 * @return
	 */
	DgsFillingTaskInfoEntity getRuleBatchDate(@Param("fillingOrg")String fillingOrg,@Param("batchDate") String lastDate,@Param("ruleCode") String ruleCode);

    /**
     * 根据审核状态查询列表
     * @param status
     * @return
     */
	List<DgsFillingTaskInfoEntity> queryByAuditStatus(@Param("auditStatus") String status);
}
