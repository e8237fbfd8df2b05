/*
 * Exposes form filling records over HTTP under the api path, with no permission annotations on any
 * handler. Every handler hands its input to IDgsFillingFormInfoService and answers with R.ok(),
 * adding the data for reads. Save and update attach the current Shiro user id. The report endpoint
 * differs: it receives one encrypted string field, RSA-decrypts it into a map, and passes that map
 * to the service.
 */
package xyz.garravik.dgs.filling.form.api;

import cn.hutool.core.map.MapUtil;
import cn.hutool.crypto.asymmetric.KeyType;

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
import xyz.garravik.dgs.filling.common.util.RSAUtils;
import xyz.garravik.dgs.filling.form.entity.DgsFillingFormInfoEntity;
import xyz.garravik.dgs.filling.form.service.IDgsFillingFormInfoService;
import xyz.garravik.system.utils.ShiroUtils;

/**
 * 表单填报信息表 API接口类
 *
 */
@RestController
@RequestMapping("api/dgs/filling/form")
public class ApiDgsFillingFormInfoController {
	/**
	 * Injected service shared by every handler; the controller itself keeps no state.
	 */
	@Autowired
	private IDgsFillingFormInfoService dgsFillingFormInfoService;

	/**
	 * 表单填报信息列表
	 */
	@GetMapping("/list")
	public R list(@RequestParam Map<String, Object> params) {
		//查询列表数据
        Query query = new Query(params);
		// The list and the total are queried with the same Query, so the page contents and the
		// count apply the same filters.
		List<DgsFillingFormInfoEntity> dgsFillingFormInfoList = dgsFillingFormInfoService.queryList(query);
		int total = dgsFillingFormInfoService.queryTotal(query);
		
		// PageUtils combines the rows and total with the limit and page that Query read from the
		// request parameters.
		PageUtils pageUtil = new PageUtils(dgsFillingFormInfoList, total, query.getLimit(), query.getPage());
		
		return R.ok().put("page", pageUtil);
	}
	
	/**
	 * 表单填报信息信息
	 */
	@GetMapping("/info/{id}")
	public R info(@PathVariable("id") String id) {
		DgsFillingFormInfoEntity dgsFillingFormInfo = dgsFillingFormInfoService.queryObject(id);

		return R.ok().put("dgsFillingFormInfo", dgsFillingFormInfo);
	}

	/**
	 * 保存表单填报信息
	 */
	@SysLog("修改表单填报信息表")
	@PostMapping("/save")
	public R save(@RequestBody DgsFillingFormInfoEntity dgsFillingFormInfo) {
		// The acting user comes from the Shiro session, not from the request body.
		dgsFillingFormInfoService.save(dgsFillingFormInfo, ShiroUtils.getUserId());
		return R.ok();
	}
	
	/**
	 * 修改表单填报信息
	 */
	@SysLog("修改表单填报信息表")
	@PostMapping("/update")
	public R update(@RequestBody DgsFillingFormInfoEntity dgsFillingFormInfo) {
		dgsFillingFormInfoService.update(dgsFillingFormInfo, ShiroUtils.getUserId());
		return R.ok();
	}
	
	/**
	 * 逻辑删除表单填报信息
	 */
	@SysLog("逻辑删除表单填报信息表")
	@PostMapping("/updateDelStatusBatch")
	public R updateDelStatusBatch(@RequestBody String[] ids) {
		// Delegates to the status-update batch, unlike deleteBatch below, which calls the
		// service's delete.
		dgsFillingFormInfoService.updateDelStatusBatch(ids);
		return R.ok();
	}
	
	/**
	 * 物理删除表单填报信息
	 */
	@SysLog("物理删除表单填报信息表")
	@PostMapping("/deleteBatch")
	public R deleteBatch(@RequestBody String[] ids) {
		dgsFillingFormInfoService.deleteBatch(ids);
		return R.ok();
	}

	/**
	 * 任务填报接口提交
 	 */
	@SysLog("任务填报接口提交")
	@PostMapping("/report")
	public R report(@RequestBody Map<String, Object> params) throws Exception {
		String data = MapUtil.getStr(params, "data");
		// The message given for a failed check says data must not be empty.
		Assert.isNull(data, "参数异常，data不能为空");
		// Decrypting with the public key means the sender encrypted with the matching private key;
		// the plaintext is parsed into a Map that report receives as is.
		Map<String, Object> decryptParams = RSAUtils.decryptParseData(data, Map.class, KeyType.PublicKey);
		dgsFillingFormInfoService.report(decryptParams);
		return R.ok();
	}
}
