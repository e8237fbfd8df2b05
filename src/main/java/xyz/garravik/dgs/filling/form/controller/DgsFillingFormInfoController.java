/*
 * Backs the admin screens for form filling records, with each handler guarded by a Shiro
 * permission string and most writes recorded through SysLog. CRUD handlers delegate to
 * IDgsFillingFormInfoService and wrap results in R. Workflow handlers act on a form by its task
 * id: fill or edit, view, review, withdraw and reject, each passing the logged-in user's id or
 * entity so the service can tie the action to that user.
 */
package xyz.garravik.dgs.filling.form.controller;

import java.util.List;
import java.util.Map;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import xyz.garravik.common.annotation.SysLog;
import xyz.garravik.common.utils.PageUtils;
import xyz.garravik.common.utils.Query;
import xyz.garravik.common.utils.R;
import xyz.garravik.dgs.filling.form.entity.DgsFillingFormInfoEntity;
import xyz.garravik.dgs.filling.form.service.IDgsFillingFormInfoService;
import xyz.garravik.system.utils.ShiroUtils;

/**
 * 表单填报信息表 控制器
 *
 */
@RestController
@RequestMapping("dgs/filling/form")
public class DgsFillingFormInfoController {
	/**
	 * Injected service holding all form logic; the controller only adds user identity and
	 * permissions.
	 */
	@Autowired
	private IDgsFillingFormInfoService dgsFillingFormInfoService;

	/**
	 * 表单填报信息列表
	 */
	@RequestMapping("/list")
	@RequiresPermissions("dgs:filling:form:list")
	public R list(@RequestParam Map<String, Object> params) {
		//查询列表数据
        Query query = new Query(params);
		// List and total share one Query, so the count matches the filters used for the page.
		List<DgsFillingFormInfoEntity> dgsFillingFormInfoList = dgsFillingFormInfoService.queryList(query);
		int total = dgsFillingFormInfoService.queryTotal(query);
		
		PageUtils pageUtil = new PageUtils(dgsFillingFormInfoList, total, query.getLimit(), query.getPage());
		
		return R.ok().put("page", pageUtil);
	}
	
	/**
	 * 表单填报信息信息
	 */
	@GetMapping("/info/{id}")
	@RequiresPermissions("dgs:filling:form:info")
	public R info(@PathVariable("id") String id) {
		DgsFillingFormInfoEntity dgsFillingFormInfo = dgsFillingFormInfoService.queryObject(id);

		return R.ok().put("dgsFillingFormInfo", dgsFillingFormInfo);
	}

	/**
	 * 保存表单填报信息
	 */
	@SysLog("保存表单填报信息表")
	@PostMapping("/save")
	@RequiresPermissions("dgs:filling:form:save")
	public R save(@RequestBody DgsFillingFormInfoEntity dgsFillingFormInfo) {
		dgsFillingFormInfoService.save(dgsFillingFormInfo, ShiroUtils.getUserId());
		return R.ok();
	}
	
	/**
	 * 修改表单填报信息
	 */
	@SysLog("修改表单填报信息表")
	@PostMapping("/update")
	@RequiresPermissions("dgs:filling:form:update")
	public R update(@RequestBody DgsFillingFormInfoEntity dgsFillingFormInfo) {
		dgsFillingFormInfoService.update(dgsFillingFormInfo, ShiroUtils.getUserId());
		return R.ok();
	}
	
	/**
	 * 逻辑删除表单填报信息
	 */
	@SysLog("逻辑删除表单填报信息表")
	@PostMapping("/updateDelStatusBatch")
	@RequiresPermissions("dgs:filling:form:delete")
	public R updateDelStatusBatch(@RequestBody String[] ids) {
		dgsFillingFormInfoService.updateDelStatusBatch(ids);
		return R.ok();
	}
	
	/**
	 * 物理删除表单填报信息
	 */
	@SysLog("物理删除表单填报信息表")
	@PostMapping("/deleteBatch")
	@RequiresPermissions("dgs:filling:form:delete")
	public R deleteBatch(@RequestBody String[] ids) {
		dgsFillingFormInfoService.deleteBatch(ids);
		return R.ok();
	}

	/**
	 * 保存或修改表单填报信息
	 */
	@SysLog("保存或修改表单填报信息表")
	@PostMapping("/saveOrUpdate")
	@RequiresPermissions("dgs:filling:form:fillInTheReport")
	public R saveOrUpdate(@RequestBody DgsFillingFormInfoEntity dgsFillingFormInfo) {
		// Needs its own fillInTheReport permission, separate from save and update.
		dgsFillingFormInfoService.saveOrUpdate(dgsFillingFormInfo, ShiroUtils.getUserId());
		return R.ok();
	}


	/**
	 * Returns the service's R unchanged, so the response content is decided by the service; the
	 * full user entity is passed, not just the id.
	 */
	@GetMapping("/infoByTaskInfoId")
	@RequiresPermissions("dgs:filling:form:info")
	public R infoByTaskInfoId(@RequestParam("taskInfoId") String taskInfoId) {
		return dgsFillingFormInfoService.infoByTaskInfoId(taskInfoId, ShiroUtils.getUserEntity());
	}

	@PostMapping("/formReview")
	@RequiresPermissions("dgs:filling:form:formReview")
	public R formReview(@RequestBody Map<String, Object> params) {
		// Overwrites any userId the client put in the body, so the review is credited to the
		// session user.
		params.put("userId", ShiroUtils.getUserId());
		dgsFillingFormInfoService.formReview(params);
		return R.ok();
	}

	/**
	 * Withdraw and reject are GET requests keyed only by task id, with the acting user taken from
	 * the session.
	 */
	@GetMapping("/formWithdraw")
	@RequiresPermissions("dgs:filling:form:formWithdraw")
	public R formWithdraw(@RequestParam("taskInfoId") String taskInfoId) {
		dgsFillingFormInfoService.formWithdraw(taskInfoId, ShiroUtils.getUserId());
		return R.ok();
	}

	@GetMapping("/formReject")
	@RequiresPermissions("dgs:filling:form:formReject")
	public R formReject(@RequestParam("taskInfoId") String taskInfoId) {
		dgsFillingFormInfoService.formReject(taskInfoId, ShiroUtils.getUserId());
		return R.ok();
	}
}
