/*
 * Serves the filling task endpoints under dgs/filling/taskInfo. Each handler takes request
 * parameters or a JSON body, hands it to the task info service (or, for task status, the task
 * agent service) and wraps the outcome in an R response. The paged list handlers share one
 * pattern: wrap the raw parameters in a Query, fetch a page of rows and a matching total with two
 * separate calls, then pack both into PageUtils with the limit and page that Query read. Write and
 * delete handlers carry Shiro permission checks, while several lookup handlers carry none. The
 * controller holds no state besides the two injected services.
 */
package xyz.garravik.dgs.filling.task.controller;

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
import xyz.garravik.dgs.filling.common.entity.DgsFillingTaskInfoBo;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskInfoEntity;
import xyz.garravik.dgs.filling.task.entity.vo.AddTaskVo;
import xyz.garravik.dgs.filling.task.service.IDgsFillingTaskAgentService;
import xyz.garravik.dgs.filling.task.service.IDgsFillingTaskInfoService;

/**
 * 数据填报-任务信息
 *
 */
@RestController
@RequestMapping("dgs/filling/taskInfo")
public class DgsFillingTaskInfoController {
	/**
	 * Handles every endpoint here except getTaskStatus.
	 */
	@Autowired
	private IDgsFillingTaskInfoService dgsFillingTaskInfoService;
	/**
	 * Used only by getTaskStatus.
	 */
	@Autowired
	private IDgsFillingTaskAgentService dgsFillingTaskAgentService;

	/**
	 * 列表
	 */
	@RequestMapping("/queryPagelist")
    @RequiresPermissions("dgs:filling:taskInfo:list")
    public R queryPagelist(@RequestParam Map<String, Object> params){
        //查询列表数据
        Query query = new Query(params);
		// Rows and total come from two separate queries over the same Query, so both must apply
		// the same filters or the page count will not match the rows returned.
		List<DgsFillingTaskInfoBo> dgsFillingTaskInfoBoList = dgsFillingTaskInfoService.queryPagelist(query);
		int total = dgsFillingTaskInfoService.queryPageTotal(query);

		// Limit and page are taken from Query as parsed from the request parameters, so the client
		// gets back the paging it asked for alongside the total.
		PageUtils pageUtil = new PageUtils(dgsFillingTaskInfoBoList, total, query.getLimit(), query.getPage());

        return R.ok().put("page", pageUtil);
    }


	/**
	 * 查询子任务数据
	 */
	@RequestMapping("/querySubTasklist")
	public R querySubTasklist(@RequestParam Map<String, Object> params){
		//查询列表数据
		Query query = new Query(params);
		// Returns sub-task rows in the same page envelope as queryPagelist, with no permission
		// check on this endpoint.
		List<DgsFillingTaskInfoBo> dgsFillingTaskInfoBoList = dgsFillingTaskInfoService.querySubTasklist(query);
		int total = dgsFillingTaskInfoService.queryPageTotal(query);
		PageUtils pageUtil = new PageUtils(dgsFillingTaskInfoBoList, total, query.getLimit(), query.getPage());
		return R.ok().put("page", pageUtil);
	}


	/**
	 * 列表
	 */
	@RequestMapping("/list")
	@RequiresPermissions("dgs:filling:taskInfo:list")
	public R list(@RequestParam Map<String, Object> params){
		//查询列表数据
		Query query = new Query(params);

		// Unlike queryPagelist, this path returns plain task entities through queryList and
		// queryTotal rather than task info Bo rows.
		List<DgsFillingTaskInfoEntity> dgsFillingTaskInfoList = dgsFillingTaskInfoService.queryList(query);
		int total = dgsFillingTaskInfoService.queryTotal(query);

		PageUtils pageUtil = new PageUtils(dgsFillingTaskInfoList, total, query.getLimit(), query.getPage());

		return R.ok().put("page", pageUtil);
	}

	
	/**
	 * 信息
	 */
	@GetMapping("/info/{id}")
    @RequiresPermissions("dgs:filling:taskInfo:info")
    public R info(@PathVariable("id") String id){
		// The entity is returned under the key dgsFillingTaskInfo, not data or page as elsewhere
		// in this controller.
		DgsFillingTaskInfoEntity dgsFillingTaskInfo = dgsFillingTaskInfoService.queryObject(id);

        return R.ok().put("dgsFillingTaskInfo", dgsFillingTaskInfo);
    }

    /**
     * 保存
     */
    @SysLog("保存数据填报-任务信息")
    @PostMapping("/save")
    @RequiresPermissions("dgs:filling:taskInfo:save")
    public R save(@RequestBody DgsFillingTaskInfoEntity dgsFillingTaskInfo){
    	dgsFillingTaskInfoService.save(dgsFillingTaskInfo);
        
        return R.ok();
    }
    
    /**
     * 修改
     */
    @SysLog("修改数据填报-任务信息")
    @PostMapping("/update")
    @RequiresPermissions("dgs:filling:taskInfo:update")
    public R update(@RequestBody DgsFillingTaskInfoEntity dgsFillingTaskInfo){
    	dgsFillingTaskInfoService.update(dgsFillingTaskInfo);
        
        return R.ok();
    }
    
    /**
     * 逻辑删除
     */
    @SysLog("逻辑删除数据填报-任务信息")
    @PostMapping("/updateDelStatusBatch")
    @RequiresPermissions("dgs:filling:taskInfo:delete")
    public R updateDelStatusBatch(@RequestBody String[] ids){
    	// Flags the given ids as deleted while keeping the rows; deleteBatch below removes them
    	// outright, and both share the delete permission.
    	dgsFillingTaskInfoService.updateDelStatusBatch(ids);
        
        return R.ok();
    }
    
    /**
     * 物理删除
     */
    @SysLog("物理删除数据填报-任务信息")
    @PostMapping("/deleteBatch")
    @RequiresPermissions("dgs:filling:taskInfo:delete")
    public R deleteBatch(@RequestBody String[] ids){
    	dgsFillingTaskInfoService.deleteBatch(ids);
        
        return R.ok();
    }


	/**
	 *  数据填报助手
	 */
	@RequestMapping("/filingAssistantData")
	public R filingAssistantData(@RequestParam Map<String, Object> params){
		// The raw parameter map goes straight to the service without a Query wrapper, so this
		// handler does no paging of its own.
		Map<String,Object> result =  dgsFillingTaskInfoService.filingAssistantData(params);
		return R.ok().put("data",result);
	}

	/**
	 * 获取指标任务状态
	 */
	@GetMapping("/getTaskStatus")
	public R getTaskStatus(@RequestParam("taskInfoId") String taskInfoId){
		// The status comes back as a plain string under data, read from the task agent service
		// rather than the task info service.
		String status = dgsFillingTaskAgentService.getTaskStatus(taskInfoId);
		return R.ok().put("data",status);
	}

	/**
	 *  补录任务
	 */
	@PostMapping("/addTask")
	@RequiresPermissions("dgs:filling:taskInfo:save")
	public R addTask(@RequestBody AddTaskVo addTaskVo){
		// Adding a task reuses the save permission, and delTask below reuses the delete
		// permission.
		dgsFillingTaskInfoService.addTask(addTaskVo);
		return R.ok();
	}

	/**
	 * 任务删除
	 */
	@PostMapping("/delTask")
	@RequiresPermissions("dgs:filling:taskInfo:delete")
	public R delTask(@RequestBody Map<String,Object> params){
		// Takes a free-form map rather than an id array, so the keys it needs are decided by the
		// service.
		dgsFillingTaskInfoService.delTask(params);
		return R.ok();
	}


	/**
	 *  根据指标查询所有批次日期
	 */
	@GetMapping("/getBatchDateList")
	public R getBatchDateList(@RequestParam("ruleInfoId") String ruleInfoId){
		// This and the remaining lookups carry no @RequiresPermissions check of their own.
		return R.ok().put("data",dgsFillingTaskInfoService.getBatchDateList(ruleInfoId));
	}

	/**
	 * 查询指定批次日期中未上报的填报机构
	 */
	@PostMapping("/getNotTaskOrgList")
	public R getNotTaskOrgList(@RequestBody Map<String,Object> params){
		return R.ok().put("data",dgsFillingTaskInfoService.getNotTaskOrgList(params));
	}

	/**
	 *  根据机构查询指标类型  上报批次类型  汇总指标 及归属指标
	 */
	@GetMapping("/orgTaskData")
	public R orgTaskData(@RequestParam("orgId") String orgId){
		return R.ok().put("data",dgsFillingTaskInfoService.orgTaskData(orgId));
	}

	/**
	 *  查询任务监听事件字典
	 */
	@GetMapping("/getTaskListenerDic")
	public R getTaskListenerDic(){
		return R.ok().put("data",dgsFillingTaskInfoService.getTaskListenerDic());
	}


	/**
	 *  获取需要更新归档数据
	 */
	@PostMapping("/fetchYearEndArchive")
	public R fetchYearEndArchive(@RequestBody Map<String,Object> params){
		// Takes its filters as a JSON body via POST and returns the service result under data, as
		// fetchPastArchive below does.
		return R.ok().put("data",dgsFillingTaskInfoService.fetchYearEndArchive(params));
	}

	/**
	 *  更新历史归档数据
	 */
	@PostMapping("/fetchPastArchive")
	public R fetchPastArchive(@RequestBody Map<String,Object> params){
		return R.ok().put("data",dgsFillingTaskInfoService.fetchPastArchive(params));
	}


}
