/*
 * Serves the same audit-record operations as the api-prefixed controller, but under the plain
 * dgs/filling/audit path, and guards each handler with a Shiro permission string before it reaches
 * the service. Request handling is otherwise the same. List runs a row query and a count query
 * over one Query and packs both into a page, and info fetches one record by id. The write
 * endpoints forward their body to the service and reply with a bare success.
 */
package xyz.garravik.dgs.filling.audit.controller;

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
import xyz.garravik.dgs.filling.audit.entity.DgsFillingAuditRecordEntity;
import xyz.garravik.dgs.filling.audit.service.IDgsFillingAuditRecordService;

/**
 * 数据填报-审核记录
 */
@RestController
@RequestMapping("dgs/filling/audit")
public class DgsFillingAuditRecordController {
    @Autowired
    private IDgsFillingAuditRecordService dgsFillingAuditRecordService;

    /**
     * 列表
     */
    @RequestMapping("/list")
    @RequiresPermissions("dgs:filling:audit:list")
    public R list(@RequestParam Map<String, Object> params){
        // The handler is declared with RequestMapping and no method, so Spring matches this path
        // for any HTTP verb, unlike the GetMapping used by info.
        Query query = new Query(params);
        List<DgsFillingAuditRecordEntity> dgsFillingAuditRecordList = dgsFillingAuditRecordService.queryList(query);
        int total = dgsFillingAuditRecordService.queryTotal(query);
        PageUtils pageUtil = new PageUtils(dgsFillingAuditRecordList, total, query.getLimit(), query.getPage());
        return R.ok().put("page", pageUtil);
    }


    /**
     * 信息
     */
    @GetMapping("/info/{id}")
    @RequiresPermissions("dgs:filling:audit:info")
    public R info(@PathVariable("id") String id){
			DgsFillingAuditRecordEntity dgsFillingAuditRecord = dgsFillingAuditRecordService.queryObject(id);

        return R.ok().put("dgsFillingAuditRecord", dgsFillingAuditRecord);
    }

    /**
     * 保存
     */
    @SysLog("保存数据填报-审核记录")
    @PostMapping("/save")
    @RequiresPermissions("dgs:filling:audit:save")
    public R save(@RequestBody DgsFillingAuditRecordEntity dgsFillingAuditRecord){
			// Permission dgs:filling:audit:save must pass before this runs. The service then
			// replaces the record's id with a fresh one from UuidUtil.get32UUID and inserts it.
			dgsFillingAuditRecordService.save(dgsFillingAuditRecord);

        return R.ok();
    }

    /**
     * 修改
     */
    @SysLog("修改数据填报-审核记录")
    @PostMapping("/update")
    @RequiresPermissions("dgs:filling:audit:update")
    public R update(@RequestBody DgsFillingAuditRecordEntity dgsFillingAuditRecord){
			// The body goes to the DAO's update unchanged; neither this handler nor the service
			// checks the id.
			dgsFillingAuditRecordService.update(dgsFillingAuditRecord);

        return R.ok();
    }

    /**
     * 逻辑删除
     */
    @SysLog("逻辑删除数据填报-审核记录")
    @PostMapping("/updateDelStatusBatch")
    @RequiresPermissions("dgs:filling:audit:delete")
    public R updateDelStatusBatch(@RequestBody String[] ids){
			// Logical and physical deletion both require dgs:filling:audit:delete, so a role that
			// holds one also holds the other.
			dgsFillingAuditRecordService.updateDelStatusBatch(ids);

        return R.ok();
    }

    /**
     * 物理删除
     */
    @SysLog("物理删除数据填报-审核记录")
    @PostMapping("/deleteBatch")
    @RequiresPermissions("dgs:filling:audit:delete")
    public R deleteBatch(@RequestBody String[] ids){
        // The ids go to the DAO's deleteBatch, a different statement from the one behind
        // updateDelStatusBatch.
        dgsFillingAuditRecordService.deleteBatch(ids);

        return R.ok();
    }

}
