/*
 * Handles back-office REST requests under dgs/filling/rule for managing filling rules, wrapping
 * each service result in R. Most handlers are gated by a Shiro permission string through
 * @RequiresPermissions, and writes are recorded with SysLog. Besides list, info, save, update and
 * the two delete paths, it releases and deactivates a rule by id. It also serves helper data: a
 * generated rule code, default data, getSupOrgData and an isMiddleNode check. Collection and
 * collection-field data are read through two DCM collection services, whose results go out under
 * page or list, while the helper calls return under data.
 */
package xyz.garravik.dgs.filling.rule.controller;

import java.util.HashMap;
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
import xyz.garravik.dgs.dcm.collection.entity.DgsDcmCollectionEntity;
import xyz.garravik.dgs.dcm.collection.entity.DgsDcmCollectionFieldEntity;
import xyz.garravik.dgs.dcm.collection.service.DgsDcmCollectionFieldService;
import xyz.garravik.dgs.dcm.collection.service.DgsDcmCollectionService;
import xyz.garravik.dgs.filling.rule.entity.DgsFillingRuleInfoEntity;
import xyz.garravik.dgs.filling.rule.service.IDgsFillingRuleInfoService;

/**
 *
 * 规则信息表
 *
 */
@RestController
@RequestMapping("dgs/filling/rule")
public class DgsFillingRuleInfoController {
    @Autowired
    private IDgsFillingRuleInfoService dgsFillingRuleInfoService;
    /**
     * Only queryFieldList uses this service.
     */
    @Autowired
    private DgsDcmCollectionFieldService dgsDcmCollectionFieldService;
    /**
     * Only queryDcmList uses this service.
     */
    @Autowired
    private DgsDcmCollectionService dgsDcmCollectionService;
    /**
     * 列表
     */
    @RequestMapping("/list")
    @RequiresPermissions("dgs:filling:rule:list")
    public R list(@RequestParam Map<String, Object> params){
        //查询列表数据
        Query query = new Query(params);

        List<DgsFillingRuleInfoEntity> dgsFillingRuleInfoList = dgsFillingRuleInfoService.queryList(query);
        // The total is computed with the same Query as the rows, so paging metadata and data
        // agree.
        int total = dgsFillingRuleInfoService.queryTotal(query);

        // PageUtils bundles the rows, the total and the paging values taken from the Query into
        // the single page entry.
        PageUtils pageUtil = new PageUtils(dgsFillingRuleInfoList, total, query.getLimit(), query.getPage());

        return R.ok().put("page", pageUtil);
    }


    /**
     * 信息
     */
    @GetMapping("/info/{id}")
    @RequiresPermissions("dgs:filling:rule:info")
    public R info(@PathVariable("id") String id){
        DgsFillingRuleInfoEntity dgsFillingRuleInfo = dgsFillingRuleInfoService.queryObject(id);

        return R.ok().put("dgsFillingRuleInfo", dgsFillingRuleInfo);
    }

    /**
     * 保存
     */
    @SysLog("保存数据填报-规则信息表")
    @PostMapping("/save")
    @RequiresPermissions("dgs:filling:rule:save")
    public R save(@RequestBody DgsFillingRuleInfoEntity dgsFillingRuleInfo){
        dgsFillingRuleInfoService.save(dgsFillingRuleInfo);

        return R.ok();
    }

    /**
     * 修改
     */
    @SysLog("修改数据填报-规则信息表")
    @PostMapping("/update")
    @RequiresPermissions("dgs:filling:rule:update")
    public R update(@RequestBody DgsFillingRuleInfoEntity dgsFillingRuleInfo){
        dgsFillingRuleInfoService.update(dgsFillingRuleInfo);

        return R.ok();
    }

    /**
     * 逻辑删除
     */
    @SysLog("逻辑删除数据填报-规则信息表")
    @PostMapping("/updateDelStatusBatch")
    @RequiresPermissions("dgs:filling:rule:delete")
    public R updateDelStatusBatch(@RequestBody String[] ids){
        dgsFillingRuleInfoService.updateDelStatusBatch(ids);

        return R.ok();
    }

    /**
     * 物理删除
     */
    @SysLog("物理删除数据填报-规则信息表")
    @PostMapping("/deleteBatch")
    @RequiresPermissions("dgs:filling:rule:delete")
    public R deleteBatch(@RequestBody String[] ids){
        dgsFillingRuleInfoService.deleteBatch(ids);

        return R.ok();
    }

    @SysLog("发布数据填报-规则信息表")
    @GetMapping("/release/{id}")
    @RequiresPermissions("dgs:filling:rule:release")
    public R release(@PathVariable("id")String id){
        // Release is a GET keyed only by the path id, and the state change happens inside the
        // service. It has its own permission string, separate from update.
        dgsFillingRuleInfoService.release(id);
        return R.ok();
    }

    @SysLog("停用数据填报-规则信息表")
    @GetMapping("/deactivate/{id}")
    @RequiresPermissions("dgs:filling:rule:deactivate")
    public R deactivate(@PathVariable("id")String id){
        // Deactivate mirrors release: one id, one service call, its own permission string, and no
        // body returned beyond R.ok().
        dgsFillingRuleInfoService.deactivate(id);
        return R.ok();
    }

    @GetMapping("/generateRuleCode")
    public R generateRuleCode(){
        // The service supplies the rule code, and this handler only wraps it under the key data.
        return R.ok().put("data", dgsFillingRuleInfoService.generateRuleCode());
    }
    @GetMapping("/getDefaultDataList")
    public R getDefaultDataList(){
        return R.ok().put("data", dgsFillingRuleInfoService.getDefaultDataList());
    }
    @GetMapping("/getList")
    public R getList(){
        // An empty HashMap replaces a Query here, so no paging parameters are supplied and no
        // total is computed, unlike list.
        return R.ok().put("data",dgsFillingRuleInfoService.queryList(new HashMap<>()));
    }
    @PostMapping("/getSupOrgData")
    public R getSupOrgData(@RequestBody Map<String,Object> params){
        // The filter map arrives as a JSON request body, not as query parameters like the list
        // endpoints.
        return R.ok().put("data",dgsFillingRuleInfoService.getSupOrgData(params));
    }
    @GetMapping("/isMiddleNode")
    public R isMiddleNode(@RequestParam("ruleInfoId")String ruleInfoId,@RequestParam("orgId")String orgId){
        // Both parameters are required by @RequestParam, so Spring rejects a request missing
        // either one before the service is called.
        return R.ok().put("data",dgsFillingRuleInfoService.isMiddleNode(ruleInfoId,orgId));
    }

    /**
     * 列表
     */
    @RequestMapping("/queryFieldList")
    public R queryFieldList(@RequestParam Map<String, Object> params){
        //查询列表数据
        List<DgsDcmCollectionFieldEntity> dgsDcmCollectionFieldEntity = dgsDcmCollectionFieldService.queryAll(params);

        // Fields from queryAll come back unpaged under the key list, not under page.
        return R.ok().put("list", dgsDcmCollectionFieldEntity);
    }

    /**
     * 列表
     */
    @RequestMapping("/queryDcmList")
    public R queryDcmList(@RequestParam Map<String, Object> params){
        //查询列表数据
        Query query = new Query(params);

        List<DgsDcmCollectionEntity> dgsDcmCollectionList = dgsDcmCollectionService.queryList(query);
        // This follows the same paging pattern as list, but over DCM collections: one Query drives
        // both the rows and the total.
        int total = dgsDcmCollectionService.queryTotal(query);

        // The collection rows are packaged exactly like rule rows, so the client can read both
        // through the page key.
        PageUtils pageUtil = new PageUtils(dgsDcmCollectionList, total, query.getLimit(), query.getPage());

        return R.ok().put("page", pageUtil);
    }

}
