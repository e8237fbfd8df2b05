/*
 * Handles REST requests under api/dgs/filling/rule for rule-information records. Every handler
 * passes its input to the injected IDgsFillingRuleInfoService and wraps the result in an R
 * response. The list handler builds one Query from the request parameters and uses it for both the
 * page of rows and the total count. The write handlers return a bare R.ok() after the service
 * call, and SysLog records save, update and both delete operations.
 */
package xyz.garravik.dgs.filling.rule.api;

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
import xyz.garravik.dgs.filling.rule.entity.DgsFillingRuleInfoEntity;
import xyz.garravik.dgs.filling.rule.service.IDgsFillingRuleInfoService;

/**
 *
 * 规则信息表
 *
 */
@RestController
@RequestMapping("api/dgs/filling/rule")
public class ApiDgsFillingRuleInfoController {
    /**
     * Spring injects this service, and every handler in the class delegates to it.
     */
    @Autowired
    private IDgsFillingRuleInfoService dgsFillingRuleInfoService;

    /**
     * 列表
     */
    @GetMapping("/list")
    public R list(@RequestParam Map<String, Object> params){
        //查询列表数据
        Query query = new Query(params);

        List<DgsFillingRuleInfoEntity> dgsFillingRuleInfoList = dgsFillingRuleInfoService.queryList(query);
        // The count reuses the same Query as the row fetch, so the total reflects the same filters
        // as the returned page.
        int total = dgsFillingRuleInfoService.queryTotal(query);

        // The limit and page are read back from the Query and returned with the rows, so the
        // client can request the next page.
        PageUtils pageUtil = new PageUtils(dgsFillingRuleInfoList, total, query.getLimit(), query.getPage());

        return R.ok().put("page", pageUtil);
    }


    /**
     * 信息
     */
    @GetMapping("/info/{id}")
    public R info(@PathVariable("id") String id){
        DgsFillingRuleInfoEntity dgsFillingRuleInfo = dgsFillingRuleInfoService.queryObject(id);

        // The entity is placed under the key dgsFillingRuleInfo. The key name is part of the
        // response shape that clients read.
        return R.ok().put("dgsFillingRuleInfo", dgsFillingRuleInfo);
    }

    /**
     * 保存
     */
    @SysLog("修改数据填报-规则信息表")
    @PostMapping("/save")
    public R save(@RequestBody DgsFillingRuleInfoEntity dgsFillingRuleInfo){
        dgsFillingRuleInfoService.save(dgsFillingRuleInfo);

        return R.ok();
    }

    /**
     * 修改
     */
    @SysLog("修改数据填报-规则信息表")
    @PostMapping("/update")
    public R update(@RequestBody DgsFillingRuleInfoEntity dgsFillingRuleInfo){
        dgsFillingRuleInfoService.update(dgsFillingRuleInfo);

        return R.ok();
    }

    /**
     * 逻辑删除
     */
    @SysLog("逻辑删除数据填报-规则信息表")
    @PostMapping("/updateDelStatusBatch")
    public R updateDelStatusBatch(@RequestBody String[] ids){
        // All ids go to the service in one call. R.ok() is reached only if that call returns
        // normally, so an exception skips the success response.
        dgsFillingRuleInfoService.updateDelStatusBatch(ids);

        return R.ok();
    }

    /**
     * 物理删除
     */
    @SysLog("物理删除数据填报-规则信息表")
    @PostMapping("/deleteBatch")
    public R deleteBatch(@RequestBody String[] ids){
        // This works like the logical delete above, with one batch call for the whole id array,
        // but it is routed to deleteBatch instead.
        dgsFillingRuleInfoService.deleteBatch(ids);

        return R.ok();
    }

}
