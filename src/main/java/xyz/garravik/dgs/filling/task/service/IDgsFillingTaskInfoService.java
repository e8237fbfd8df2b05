package xyz.garravik.dgs.filling.task.service;

import java.util.List;
import java.util.Map;

import xyz.garravik.dgs.filling.common.entity.DgsFillingTaskInfoBo;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskInfoEntity;
import xyz.garravik.dgs.filling.task.entity.vo.AddTaskVo;
import xyz.garravik.system.sysorg.entity.SysOrgEntity;

public interface IDgsFillingTaskInfoService {
	
	DgsFillingTaskInfoEntity queryObject(String id);
	/**查询*/
	List<DgsFillingTaskInfoEntity> queryList(Map<String, Object> map);
	/**查询任务数(副表)*/
	int queryTotal(Map<String, Object> map);

	void save(DgsFillingTaskInfoEntity dgsFillingTaskInfo);
	
	void update(DgsFillingTaskInfoEntity dgsFillingTaskInfo);
	
	void updateDelStatusBatch(String[] ids);
	
	void deleteBatch(String[] ids);
	/**
	 * 查询填报列表
	 * @param map:ruleInfoId;batchDate;
	 * @return
	 */
	List<DgsFillingTaskInfoBo> queryPagelist(Map<String, Object> map);
	
	/**
	 * 查询填报子表(细分指标或机构)
	 * @param map:taskInfoId
	 * @return
	 */
	List<DgsFillingTaskInfoBo> querySubTasklist(Map<String, Object> map);
	
	/**查询任务数(细分指标或机构)*/
	int queryPageTotal(Map<String, Object> map);
	
	/**
	 * 列表页的填报助手
	 * 
	 * @param map
	 * @return
	 */
	Map<String,Object> filingAssistantData(Map<String,Object> map);
	
	/**
	 * 列表页按条件查询列表
	 * @param params
	 * @return
	 */
	List<DgsFillingTaskInfoBo> pageList(Map<String, Object> params);

	/**
	 * 新增填报任务
	 * @param addTaskVo
	 */
    void addTask(AddTaskVo addTaskVo);

	/**
	 * 删除填报
	 * 
	 * @param params：taskId
	 */
	void delTask(Map<String, Object> params);

	/**
	 * 获取未发放任务的报表机构列表
	 * @param map size:每次获取机构多少
	 * @return 机构列表
	 */
	List<SysOrgEntity> getNotTaskOrgList(Map<String, Object> map);

	/**
	 * 获取填报任务新增展开多字段信息
	 * @param taskInfoId 任务ID
	 * @return
	 */
	Map<String, Object> getExpandDataByTaskInfoId(String taskInfoId);

	/**
	 * 根据审核状态查询
	 * @param auditStatus
	 */
	List<DgsFillingTaskInfoEntity> queryByAuditStatus(String auditStatus);

	/**
	 * Looks up the filling org's earlier tasks of a rule code that have not been filled, relative
	 * to batchDate.
	 */
	List<DgsFillingTaskInfoEntity> getHisNotFillData(String fillingOrg, String batchDate, String ruleCode);

    /**
     * Finds the filling org's unfilled tasks of a rule code that lie before batchDate in the same
     * quarter.
     */
    List<DgsFillingTaskInfoEntity> getQuarterNotFillMonthData(String fillingOrg, String batchDate, String ruleCode);

    /**
     * Finds the task for one filling org, batch date and rule code.
     */
    DgsFillingTaskInfoEntity getRuleBatchDate(String fillingOrg, String batchDate,String ruleCode);

	Object fetchPastArchive(Map<String, Object> params);

	Object fetchYearEndArchive(Map<String, Object> params);

	/**
	 * 获取机构任务分布数据
	 * @param orgId
	 * @return
	 */
	Map<String, Object> orgTaskData(String orgId);

	/**
	 * 获取审批监听器
	 * @return
	 */
	List<Map<String, String>> getTaskListenerDic();


	/**
	 * 获取填报日期列表
	 * @param ruleInfoId
	 * @return
	 */
	List<String> getBatchDateList(String ruleInfoId);
}
