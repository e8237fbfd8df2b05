/*
 * Exposes task info over REST under api/dgs/filling/taskInfo, with each endpoint delegating to the
 * task service and answering in the R envelope. The write endpoints carry a SysLog label, and list
 * is the only endpoint that checks its input before calling the service.
 */
package xyz.garravik.dgs.filling.task.api;

import cn.hutool.core.map.MapUtil;

import java.util.List;
import java.util.Map;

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
import xyz.garravik.common.validator.Assert;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskInfoEntity;
import xyz.garravik.dgs.filling.task.service.IDgsFillingTaskInfoService;

/**
 * 任务信息
 *
 */
@RestController
@RequestMapping("api/dgs/filling/taskInfo")
public class ApiDgsFillingTaskInfoController {
	@Autowired
	private IDgsFillingTaskInfoService dgsFillingTaskInfoService;

	/**
	 * 列表
	 */
	@GetMapping("/list")
	public R list(@RequestParam Map<String, Object> params){

		// Both page and limit must be present as integers before the query is built.
		Assert.isNull(MapUtil.getInt(params , "page"), "参数异常，当前页不能为空");
		Assert.isNull(MapUtil.getInt(params , "limit"), "参数异常，每页条数不能为空");

		//查询列表数据
        Query query = new Query(params);

		// The same Query drives both the page of rows and the total count, so the filters stay
		// consistent between them.
		List<DgsFillingTaskInfoEntity> dgsFillingTaskInfoList = dgsFillingTaskInfoService.queryList(query);
		int total = dgsFillingTaskInfoService.queryTotal(query);
		
		// Limit and page are taken from the Query rather than from the raw parameter map.
		PageUtils pageUtil = new PageUtils(dgsFillingTaskInfoList, total, query.getLimit(), query.getPage());
		
		return R.ok().put("page", pageUtil);
	}
	

	/**
	 * 信息
	 */
	@GetMapping("/info/{id}")
	public R info(@PathVariable("id") String id){
		// The entity is returned as is under the key dgsFillingTaskInfo; no check is made here for
		// an id that does not exist.
		DgsFillingTaskInfoEntity dgsFillingTaskInfo = dgsFillingTaskInfoService.queryObject(id);
		
		return R.ok().put("dgsFillingTaskInfo", dgsFillingTaskInfo);
	}
	
	/**
	 * 保存
	 */
	@SysLog("修改数据填报-任务信息" )
	@PostMapping("/save")
	public R save(@RequestBody DgsFillingTaskInfoEntity dgsFillingTaskInfo){
		// The request body is bound to the entity and passed on with no fields set or checked
		// here.
		dgsFillingTaskInfoService.save(dgsFillingTaskInfo);
		
		return R.ok();
	}
	
	/**
	 * 修改
	 */
	@SysLog("修改数据填报-任务信息" )
	@PostMapping("/update")
	public R update(@RequestBody DgsFillingTaskInfoEntity dgsFillingTaskInfo){
		dgsFillingTaskInfoService.update(dgsFillingTaskInfo);
		
		return R.ok();
	}
	
	/**
	 * 逻辑删除
	 */
	@SysLog("逻辑删除数据填报-任务信息" )
	@PostMapping("/updateDelStatusBatch")
	public R updateDelStatusBatch(@RequestBody String[] ids){
		// Takes the ids as an array in the request body and returns ok once the service call
		// returns.
		dgsFillingTaskInfoService.updateDelStatusBatch(ids);
		return R.ok();
	}

	/**
	 * 物理删除
	 */
	@SysLog("物理删除数据填报-任务信息" )
	@PostMapping("/deleteBatch")
	public R deleteBatch(@RequestBody String[] ids){
		// Like the logical delete above, this passes the id array through unchanged.
		dgsFillingTaskInfoService.deleteBatch(ids);
		return R.ok();
	}
	
}
