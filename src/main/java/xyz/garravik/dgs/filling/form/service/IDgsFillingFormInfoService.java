package xyz.garravik.dgs.filling.form.service;

import java.util.List;
import java.util.Map;

import xyz.garravik.common.utils.R;
import xyz.garravik.dgs.filling.form.entity.DgsFillingFormInfoEntity;
import xyz.garravik.system.sysuser.entity.SysUserEntity;

/**
 * 表单填报信息表 服务接口
 *
 */
public interface IDgsFillingFormInfoService {

	/**
	 * 根据主键查询信息
	 * 
	 * @param formId
	 * @return
	 */
	DgsFillingFormInfoEntity queryObject(String formId);

	/**
	 * query list
	 * 
	 * @param map
	 * @return
	 */
	List<DgsFillingFormInfoEntity> queryList(Map<String, Object> map);

	/**
	 * query total count
	 * 
	 * @param map
	 * @return
	 */
	int queryTotal(Map<String, Object> map);

	/**
	 * save
	 * 
	 * @param dgsFillingFormInfo
	 * @param userId
	 */
	void save(DgsFillingFormInfoEntity dgsFillingFormInfo, String userId);

	/**
	 * update
	 * 
	 * @param dgsFillingFormInfo
	 * @param userId
	 */
	void update(DgsFillingFormInfoEntity dgsFillingFormInfo, String userId);

	/**
	 * 根据主键修改删除状态
	 * 
	 * @param formIds
	 */
	void updateDelStatusBatch(String[] formIds);

	/**
	 * delete batch
	 * 
	 * @param formIds
	 */
	void deleteBatch(String[] formIds);

	/**
	 *	根据 TaskInfoId 查询 FormInfo
	 * @param taskInfoId
	 * @return
	 */
	DgsFillingFormInfoEntity queryObjectByTaskInfoId(String taskInfoId);

	/**
	 * 保存或修改 根据 taskInfoId 覆盖
	 * @param dgsFillingFormInfo
	 * @param userId
	 */
	void saveOrUpdate(DgsFillingFormInfoEntity dgsFillingFormInfo, String userId);

	/**
	 *	表单复核
	 * @param info 参数
	 */
	void formReview(Map<String,Object> info);

	/**
	 * 根据 taskInfoId 查询 FormInfo 判断是否有其他用户填写表单 并且任务不是驳回
	 * @param taskInfoId
	 * @param sysUserEntity
	 * @return 结果
	 */
	R infoByTaskInfoId(String taskInfoId,SysUserEntity sysUserEntity);

	/**
	 *
	 * @param params
	 * @throws Exception
	 */
	void report(Map<String,Object> params) throws Exception;

	/**
	 * 填报表单取回
	 * @param taskInfoId
	 * @param userId
	 */
    void formWithdraw(String taskInfoId,String userId);

	/**
	 * 填报表单驳回退回
	 * @param taskInfoId
	 * @param userId
	 */
    void formReject(String taskInfoId,String userId);
}
