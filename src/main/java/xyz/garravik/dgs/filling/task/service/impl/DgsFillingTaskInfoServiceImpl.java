/*
 * Implements the filling-task service: most methods pass straight to DgsFillingTaskInfoDao, and
 * the rest combine the rule, collection, agent, form, audit and expand DAOs. A task's rule stores
 * a fillingConfig JSON that is parsed into FillingConfigBo. Its processConfig holds the org tree
 * used to find parent units, and its summaryConfig names the collection whose table code gives a
 * DGS_T_ data table. Data rows in that table reach tasks through DGS_FILLING_TASK_EXPAND, and each
 * task's agent row records its filling org, audit org and status. Queries on the dynamic tables
 * are built as SQL text, with values passed through sqlLiteral and column names through
 * sqlIdentifier, and are run by CustomDao.
 */
package xyz.garravik.dgs.filling.task.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import xyz.garravik.common.utils.RRException;
import xyz.garravik.common.utils.UuidUtil;
import xyz.garravik.common.validator.Assert;
import xyz.garravik.dgs.dcm.collection.dao.DgsDcmCollectionDao;
import xyz.garravik.dgs.dcm.collection.entity.DgsDcmCollectionEntity;
import xyz.garravik.dgs.filling.audit.dao.DgsFillingAuditRecordDao;
import xyz.garravik.dgs.filling.common.dao.CustomDao;
import xyz.garravik.dgs.filling.common.entity.DgsFillingTaskInfoBo;
import xyz.garravik.dgs.filling.common.entity.FillingConfigBo;
import xyz.garravik.dgs.filling.common.util.FillingConstant;
import xyz.garravik.dgs.filling.common.util.FillingOrgTreeNode;
import xyz.garravik.dgs.filling.common.util.FillingOrgUtil;
import xyz.garravik.dgs.filling.form.dao.DgsFillingFormInfoDao;
import xyz.garravik.dgs.filling.listener.FillingEventNotification;
import xyz.garravik.dgs.filling.rule.dao.DgsFillingRuleInfoDao;
import xyz.garravik.dgs.filling.rule.entity.DgsFillingRuleInfoEntity;
import xyz.garravik.dgs.filling.task.dao.DgsFillingTaskAgentDao;
import xyz.garravik.dgs.filling.task.dao.DgsFillingTaskExpandDao;
import xyz.garravik.dgs.filling.task.dao.DgsFillingTaskInfoDao;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskAgentEntity;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskInfoEntity;
import xyz.garravik.dgs.filling.task.entity.vo.AddTaskVo;
import xyz.garravik.dgs.filling.task.service.IDgsFillingTaskInfoService;
import xyz.garravik.system.sysorg.entity.SysOrgEntity;
import xyz.garravik.system.sysuser.dao.SysUserDao;
import xyz.garravik.system.sysuser.entity.SysUserEntity;
import xyz.garravik.system.utils.ShiroUtils;

/**
 * 填报任务实例信息表
 */
@Service("dgsFillingTaskInfoService")
public class DgsFillingTaskInfoServiceImpl implements IDgsFillingTaskInfoService {
    @Autowired
    private DgsFillingTaskInfoDao dgsFillingTaskInfoDao;
    @Autowired
    private DgsFillingRuleInfoDao dgsFillingRuleInfoDao;
    @Autowired
    private DgsDcmCollectionDao dgsDcmCollectionDao;
    /**
     * Runs the SQL strings built in this class, which is how the DGS_T_ tables, named only at
     * runtime from a collection's table code, are read and cleared.
     */
    @Autowired
    private CustomDao customDao;
    
    @Autowired
    private SysUserDao sysUserDao;
    @Autowired
    private DgsFillingTaskAgentDao dgsFillingTaskAgentDao;
    
    @Autowired
    private DgsFillingFormInfoDao dgsFillingFormInfoDao;
    @Autowired
    private DgsFillingAuditRecordDao dgsFillingAuditRecordDao;
    @Autowired
    private DgsFillingTaskExpandDao dgsFillingTaskExpandDao;

    @Override
    public DgsFillingTaskInfoEntity queryObject(String id){
        return dgsFillingTaskInfoDao.queryObject(id);
    }

    @Override
    public List<DgsFillingTaskInfoEntity> queryList(Map<String, Object> map){
        return dgsFillingTaskInfoDao.queryList(map);
    }

    @Override
    public int queryTotal(Map<String, Object> map){
        return dgsFillingTaskInfoDao.queryTotal(map);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
    public void save(DgsFillingTaskInfoEntity dgsFillingTaskInfo){
        // A caller-supplied id is kept; only a blank or null id is replaced by a generated one.
        if (StrUtil.isBlank(dgsFillingTaskInfo.getId())) {
            dgsFillingTaskInfo.setId(UuidUtil.get32UUID());
        }
        // Created time and data status are always overwritten, so values set by the caller are
        // ignored; 0 is also the data status addTask gives new task and agent rows.
        dgsFillingTaskInfo.setCreatedTime(new Date());
        dgsFillingTaskInfo.setDataStatus(0L);
        dgsFillingTaskInfoDao.save(dgsFillingTaskInfo);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
    public void update(DgsFillingTaskInfoEntity dgsFillingTaskInfo){
        // The entity goes to the DAO unchanged; unlike save, no timestamp or status is filled in
        // here.
        dgsFillingTaskInfoDao.update(dgsFillingTaskInfo);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
    public void updateDelStatusBatch(String[] ids) {
        dgsFillingTaskInfoDao.updateDelStatusBatch(ids);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
    public void deleteBatch(String[] ids) {
        dgsFillingTaskInfoDao.deleteBatch(ids);
    }

    @Override
    public List<DgsFillingTaskInfoBo> queryPagelist(Map<String, Object> map) {
        // The current user's company is the default org filter, so the user record is loaded
        // before the status check.
        String userId = ShiroUtils.getUserId();
        SysUserEntity sysUser = sysUserDao.queryObject(userId);
        String status = MapUtil.getStr(map, "status");
        // With status "0", a user holding dgs:filling:taskInfo:allList sees every org. Without
        // that permission, or for any other status (including a missing one), sysOrgId is set to
        // the user's company, replacing any sysOrgId the caller sent.
        if (StrUtil.equals("0",status)){
            if (!ShiroUtils.hasPermission("dgs:filling:taskInfo:allList")){
                map.put("sysOrgId",sysUser.getCompanyId());
            }
        }else {
            map.put("sysOrgId",sysUser.getCompanyId());
        }
        Integer page = MapUtil.getInt(map, "page");
        Integer pageSize = MapUtil.getInt(map, "limit");
        // Converts the 1-based page and limit into a row window for the DAO. For example, page 3
        // with limit 10 gives startRow 20 and endRow 30. Whether the bounds are inclusive is
        // decided by the DAO's SQL.
        Integer startRow = (page - 1) * pageSize;
        Integer endRow = page * pageSize;
        map.put("startRow",startRow);
        map.put("endRow",endRow);
        List<DgsFillingTaskInfoBo> dgsFillingTaskInfoBos = dgsFillingTaskInfoDao.queryPagelist(map);
        // Only the window keys are removed, so filters added above, such as sysOrgId, stay in the
        // map. A later queryPageTotal call with the same map then counts under the same filters.
        MapUtil.removeAny(map,"startRow","endRow");
        return dgsFillingTaskInfoBos;
    }

    @Override
    public List<DgsFillingTaskInfoBo> querySubTasklist(Map<String, Object> map) {
        String pTaskId = MapUtil.getStr(map,"pTaskId");
        // A blank pTaskId is rejected before any query. The parent id is then copied to
        // orTaskInfoId, the key handed to querySubTasklist.
        Assert.isBlank(pTaskId,"参数不合法");
        map.put("orTaskInfoId",pTaskId);
        Integer page = MapUtil.getInt(map, "page");
        Integer pageSize = MapUtil.getInt(map, "limit");
        // Uses the same page-to-window arithmetic as queryPagelist, but adds no org restriction.
        Integer startRow = (page - 1) * pageSize;
        Integer endRow = page * pageSize;
        map.put("startRow",startRow);
        map.put("endRow",endRow);
        List<DgsFillingTaskInfoBo> dgsFillingTaskInfoBos = dgsFillingTaskInfoDao.querySubTasklist(map);
        MapUtil.removeAny(map,"startRow","endRow");
        return dgsFillingTaskInfoBos;
    }

    @Override
    public int queryPageTotal(Map<String, Object> map) {
        return dgsFillingTaskInfoDao.queryPageTotal(map);
    }

    @Override
    public Map<String, Object> filingAssistantData(Map<String, Object> params) {
        // A missing taskInfoId becomes "" rather than null, so the lookups below run with an empty
        // id.
        String taskInfoId = MapUtil.getStr(params, "taskInfoId", "");
        // fieldCode is spliced into the SQL as a column name, so every character other than
        // letters, digits, _, $ and # is stripped. For example, "AMOUNT; --" becomes "AMOUNT".
        String fieldCode = sqlIdentifier(MapUtil.getStr(params, "fieldCode", ""));
        DgsFillingTaskInfoEntity dgsFillingTaskInfoEntity = dgsFillingTaskInfoDao.queryObject(taskInfoId);

        DgsFillingTaskAgentEntity dgsFillingTaskAgentEntity = dgsFillingTaskAgentDao.queryObjectByTaskInfoId(taskInfoId);
        // The filling org of this task's agent row limits the history query below to that one
        // unit.
        String orgId = dgsFillingTaskAgentEntity.getFillingOrg();
        // 获取填报任务的表数据
        DgsFillingRuleInfoEntity dgsFillingRuleInfoEntity = dgsFillingRuleInfoDao.queryObjectByTaskInfoId(taskInfoId);
        // The rule's summary config gives the collection, and the collection's table code gives
        // the DGS_T_ table that holds the filled values.
        FillingConfigBo fillingConfigBo = JSON.parseObject(dgsFillingRuleInfoEntity.getFillingConfig(), FillingConfigBo.class);
        DgsDcmCollectionEntity dgsDcmCollectionEntity = dgsDcmCollectionDao.queryObject(fillingConfigBo.getSummaryConfig().getCollectionId());
        String tableCode = dgsDcmCollectionEntity.getTableCode();
        // 本批量
        StringBuffer batchNo = new StringBuffer();
        // Current batch: rows of the child tasks whose P_TASK_ID is this task and whose agent
        // status is '1' or '3'. Each row carries the org name, task code and the chosen field as
        // NUM, with NVL turning a null into 0, ordered by the org's sort value.
        batchNo.append("select (select SYS_ORG_NAME from SYS_ORG where ID=d.FILLING_ORG) NAME,c.TASK_CODE as CODE,NVL(a.").append(fieldCode).append(",0) ")
                .append("as NUM FROM ")
                .append("DGS_T_").append(tableCode).append(" ")
                .append("a left join DGS_FILLING_TASK_EXPAND b on a.ID=b.COLLECTION_ID ")
                .append("left join DGS_FILLING_TASK_INFO c on b.TASK_INFO_ID=c.ID ")
                .append("left join DGS_FILLING_TASK_AGENT d on c.ID=d.TASK_INFO_ID ")
                .append("left join SYS_ORG o on d.FILLING_ORG=o.ID ")
                .append("where c.P_TASK_ID='").append(sqlLiteral(taskInfoId)).append("' and d.STATUS IN ('1','3')")
                .append(" order by o.SYS_ORG_SORT asc")
        ;
        List<Map<String, Object>> batchNoList = customDao.executeCustomSelect(batchNo.toString());
        BigDecimal batchNoTotal = BigDecimal.ZERO;
        // NUM is summed through its string form, so any numeric column type works. For example,
        // rows with 12, 3.5 and a null (read as 0) give a total of 15.5.
        for (Map<String, Object> map : batchNoList) {
            Object fieldValue = map.get("NUM");
            batchNoTotal = batchNoTotal.add(new BigDecimal(fieldValue.toString()));
        }
        // 历批量
        StringBuffer hisBatch = new StringBuffer();
        // History: the same field for this task's own filling org, over batches dated strictly
        // before this task's batch date. Both dates are parsed with 'YYYY-MM-DD'. There is no NVL
        // here, so NUM may be null. batchDate is also returned, and the newest batches come first
        // within the org sort.
        hisBatch.append("select (select SYS_ORG_NAME from SYS_ORG where ID=d.FILLING_ORG) NAME,c.TASK_CODE as CODE,a.").append(fieldCode).append(" ")
                .append("as NUM,c.BATCH_DATE as batchDate FROM ")
                .append("DGS_T_").append(tableCode).append(" ")
                .append("a left join DGS_FILLING_TASK_EXPAND b on a.ID=b.COLLECTION_ID ")
                .append("left join DGS_FILLING_TASK_INFO c on b.TASK_INFO_ID=c.ID ")
                .append("left join DGS_FILLING_TASK_AGENT d on c.ID=d.TASK_INFO_ID ")
                .append("left join SYS_ORG o on d.FILLING_ORG=o.ID ")
                .append("where d.FILLING_ORG='").append(sqlLiteral(orgId)).append("' and d.STATUS IN ('1','3')")
                .append(" and TO_DATE(c.BATCH_DATE, 'YYYY-MM-DD')< TO_DATE('")
                .append(sqlLiteral(dgsFillingTaskInfoEntity.getBatchDate()))
                .append("', 'YYYY-MM-DD') order by o.SYS_ORG_SORT asc,TO_DATE(c.BATCH_DATE, 'YYYY-MM-DD') DESC");
        List<Map<String, Object>> hisBatchList = customDao.executeCustomSelect(hisBatch.toString());

        // Only the current batch is totalled; hisBatchList is returned row by row.
        Map<String, Object> result = new HashMap<>();
        result.put("batchNoList", batchNoList);
        result.put("batchNoTotal", batchNoTotal);
        result.put("hisBatchList", hisBatchList);
        return result;
    }

    @Override
    public List<DgsFillingTaskInfoBo> pageList(Map<String, Object> map) {
        // Unlike queryPagelist, both status and sysOrgId must come from the caller. There is no
        // permission check and no startRow/endRow, so the DAO gets exactly the keys the caller
        // sent.
        Assert.isBlank(MapUtil.getStr(map, "status"), "参数异常，任务状态不能为空");
        Assert.isBlank(MapUtil.getStr(map, "sysOrgId"), "参数异常，所属单位id不能为空");
        return dgsFillingTaskInfoDao.queryPagelist(map);
    }

    @Override
    public void addTask(AddTaskVo addTaskVo) {
        DgsFillingRuleInfoEntity ruleInfo = dgsFillingRuleInfoDao.queryObject(addTaskVo.getRuleInfoId());
        // The rule must exist, since its fillingConfig decides where the task sits in the org
        // tree.
        Assert.isNull(ruleInfo, "规则信息不存在");

        // 创建新的任务信息
        String infoId = UUID.randomUUID().toString().replace("-", "");
        // Ids are random UUIDs with hyphens removed. The task code is "TB" followed by a second,
        // independent UUID.
        String taskCode = "TB"+UUID.randomUUID().toString().replace("-","");

        DgsFillingTaskInfoEntity info = new DgsFillingTaskInfoEntity();
        info.setId(infoId);
        info.setRuleInfoId(ruleInfo.getId());
        info.setTaskCode(taskCode);
        info.setBatchDate(addTaskVo.getBatchDate());

        // 获取当前单位对应为父级单位的任务
        FillingConfigBo fillingConfigBo = JSON.parseObject(ruleInfo.getFillingConfig(), FillingConfigBo.class);

        String parentOrgId = null;
        // If the rule has no filling config, the tree check is skipped: the task gets no pTaskId,
        // and the agent's audit org stays null.
        if (ObjUtil.isNotNull(fillingConfigBo)) {
            // The parent is looked up in the rule's org tree for the requested filling org. When
            // none is found, the task is created without a parent task.
            FillingOrgTreeNode parentOrg = FillingOrgUtil.getParentOrg(fillingConfigBo.getProcessConfig().getOrgTree(), addTaskVo.getFillingOrg());
            if (ObjectUtil.isNotNull(parentOrg)) {
                parentOrgId = parentOrg.getOrgId();

                // 父级单位有任务才能添加当前单位任务
                DgsFillingTaskInfoEntity supTaskInfo = dgsFillingTaskInfoDao.getRuleOrgBatchTaskInfo(addTaskVo.getRuleInfoId(), addTaskVo.getBatchDate(), parentOrgId);
                if (ObjUtil.isNotNull(supTaskInfo)) {
                    info.setpTaskId(supTaskInfo.getId());
                } else {
                    // This is thrown before anything is saved, so a missing parent task leaves no
                    // task or agent row behind.
                    throw new RRException("未找到规则配置中该单位的上级单位任务，请先生成【" + parentOrg.getOrgName() + "】单位任务");
                }
            }
        }

        // 查询同批次任务中的计划日期
        List<DgsFillingTaskInfoEntity> ruleBatchTaskList = dgsFillingTaskInfoDao.queryRuleBatchTaskList(addTaskVo.getRuleInfoId(), addTaskVo.getBatchDate());
        // Plan start and end times are copied from the first task of the same rule and batch, as
        // the DAO orders them, so tasks in one batch share a plan window. The first task of a
        // batch leaves them unset.
        if (!CollUtil.isEmpty(ruleBatchTaskList)) {
            DgsFillingTaskInfoEntity one = ruleBatchTaskList.get(0);
            info.setPlanStartTime(one.getPlanStartTime());
            info.setPlanEndTime(one.getPlanEndTime());
        }


        info.setCreatedTime(new Date());
        info.setDataStatus(0L);

        // The task row is written before the agent row, which refers to infoId.
        dgsFillingTaskInfoDao.save(info);

        String agentId = UUID.randomUUID().toString().replace("-", "");
        DgsFillingTaskAgentEntity agent = new DgsFillingTaskAgentEntity();
        agent.setId(agentId);
        agent.setTaskInfoId(infoId);
        agent.setFillingOrg(addTaskVo.getFillingOrg());
        // The parent unit becomes the auditor, so a task created without a parent has a null audit
        // org.
        agent.setAuditOrg(parentOrgId);
        // A new agent starts in AGENT_STATUS_WAIT, one of the statuses orgTaskData counts as
        // incomplete.
        agent.setStatus(FillingConstant.AGENT_STATUS_WAIT);
        agent.setTaskStartTime(new Date());
        agent.setCreatedTime(new Date());
        agent.setDataStatus(0L);

        dgsFillingTaskAgentDao.save(agent);
        
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
    public void delTask(Map<String, Object> params) {
        // taskInfoIds is a comma-separated list. It is passed whole to the delByTaskInfoId methods
        // and split below only for the per-task data deletion.
        String taskInfoIds = MapUtil.getStr(params, "taskInfoIds");
        String ruleInfoId = MapUtil.getStr(params, "ruleInfoId");
        String isNode = MapUtil.getStr(params, "isNode");
        String orgId = MapUtil.getStr(params, "orgId");
        
        // Only when isNode is "1" and an orgId is given is that org also removed from the rule's
        // org tree before the tasks are deleted.
        if (StrUtil.equals(isNode, "1") && StrUtil.isNotBlank(orgId)) {
            DgsFillingRuleInfoEntity ruleInfo = dgsFillingRuleInfoDao.queryObject(ruleInfoId);
            Assert.isNull(ruleInfo, "规则不存在");
            FillingConfigBo fillingConfigBo = JSON.parseObject(ruleInfo.getFillingConfig(), FillingConfigBo.class);
            Assert.isNull(fillingConfigBo, "当前规则，未设置填报配置");
            // A rule whose org tree is blank is rejected here, as in getNotTaskOrgList.
            Assert.isTrue(StrUtil.isBlank(fillingConfigBo.getProcessConfig().getOrgTree()), "当前规则，未设置填报单位");
            List<FillingOrgTreeNode> fillingOrgNodes = FillingOrgUtil.getFillingOrgNodes(fillingConfigBo.getProcessConfig().getOrgTree());
            // The tree is flattened so that every node carrying this orgId is dropped, wherever it
            // sits, before the tree is rebuilt from the remaining nodes.
            fillingOrgNodes = fillingOrgNodes.stream().filter(f -> !StrUtil.equals(orgId, f.getOrgId())).collect(Collectors.toList());
            List<FillingOrgTreeNode> treeData = FillingOrgUtil.getTreeData(fillingOrgNodes);
            // The config is turned into a JSONObject so that only processConfig.orgTree is
            // replaced. The other settings are written back as FillingConfigBo serialises them.
            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(fillingConfigBo));
            JSONObject processConfig = jsonObject.getJSONObject("processConfig");
            processConfig.put("orgTree", JSONArray.parseArray(JSON.toJSONString(treeData)));
            String jsonString = jsonObject.toJSONString();
            
            dgsFillingRuleInfoDao.updateFillingConfig(ruleInfoId, jsonString);
        }
        
        // Form, agent and audit rows are cleared by the same id list before the tasks themselves.
        dgsFillingFormInfoDao.delByTaskInfoId(taskInfoIds);
        dgsFillingTaskAgentDao.delByTaskInfoId(taskInfoIds);
        dgsFillingAuditRecordDao.delByTaskInfoId(taskInfoIds);
        
        // Each task's data rows are found through DGS_FILLING_TASK_EXPAND. The expand links are
        // therefore deleted only after this loop, because removing them first would leave the
        // DGS_T_ rows with nothing to match.
        String[] split = taskInfoIds.split(",");
        for (String taskInfoId : split) {
            DgsFillingRuleInfoEntity ruleInfo = dgsFillingRuleInfoDao.queryObjectByTaskInfoId(taskInfoId);
            // A task whose rule cannot be found has no known data table, so its data deletion is
            // skipped, while its other rows are still removed.
            if (ObjUtil.isNull(ruleInfo)) {
                continue;
            }
            FillingConfigBo fillingConfigBo = JSON.parseObject(ruleInfo.getFillingConfig(), FillingConfigBo.class);
            FillingConfigBo.SummaryConfig summaryConfig = fillingConfigBo.getSummaryConfig();
            String collectionId = summaryConfig.getCollectionId();
            DgsDcmCollectionEntity dcmCollection = dgsDcmCollectionDao.queryObject(collectionId);
            String customDeleteSql = "DELETE FROM DGS_T_"+dcmCollection.getTableCode()+" WHERE ID IN (SELECT COLLECTION_ID FROM DGS_FILLING_TASK_EXPAND WHERE TASK_INFO_ID='"+sqlLiteral(taskInfoId)+"')";
            customDao.executeCustomDelete(customDeleteSql);
        }

        // 删除任务与数据集中数据的关联信息
        dgsFillingTaskExpandDao.delByTaskInfoId(taskInfoIds);
        // The task rows go last, after every row that refers to them.
        dgsFillingTaskInfoDao.delById(taskInfoIds);
        
    }

    @Override
    public List<String> getBatchDateList(String ruleInfoId) {
        return dgsFillingTaskInfoDao.getBatchDateList(ruleInfoId);
    }

    @Override
    public List<SysOrgEntity> getNotTaskOrgList(Map<String, Object> params) {
        String ruleInfoId = MapUtil.getStr(params, "ruleInfoId");
        DgsFillingRuleInfoEntity ruleInfo = dgsFillingRuleInfoDao.queryObject(ruleInfoId);
        Assert.isNull(ruleInfo, "规则不存在");
        FillingConfigBo fillingConfigBo = JSON.parseObject(ruleInfo.getFillingConfig(), FillingConfigBo.class);
        Assert.isNull(fillingConfigBo, "当前规则，未设置填报配置");
        Assert.isTrue(StrUtil.isBlank(fillingConfigBo.getProcessConfig().getOrgTree()), "当前规则，未设置填报单位");
        // Every org id in the rule's tree is collected into orgIds. The DAO then chooses among
        // them, using the other params entries as well.
        List<FillingOrgTreeNode> fillingOrgNodes = FillingOrgUtil.getFillingOrgNodes(fillingConfigBo.getProcessConfig().getOrgTree());
        List<String> orgIds = fillingOrgNodes.stream().map(FillingOrgTreeNode::getOrgId).collect(Collectors.toList());
        params.put("orgIds",orgIds);
        return dgsFillingTaskInfoDao.getNotTaskOrgList(params);
    }

    @Override
    public Map<String, Object> orgTaskData(String orgId) {
        List<DgsFillingTaskAgentEntity> agentEntities = dgsFillingTaskAgentDao.getByFillingOrg(orgId);
        // Returns null, not zero counts, when the org has no agent rows.
        if (CollUtil.isEmpty(agentEntities)) {
            return null;
        }
        // Wait, audit and return count as incomplete; every other status, including null, counts
        // as complete. For example, statuses WAIT, RETURN and one other give incompleteNum 2,
        // completeNum 1, and the two incomplete task ids.
        List<Long> check = Arrays.asList(FillingConstant.AGENT_STATUS_WAIT,FillingConstant.AGENT_STATUS_AUDIT,FillingConstant.AGENT_STATUS_RETURN);
        long incompleteNum = agentEntities.stream().filter(f->check.contains(f.getStatus())).count();
        long completeNum = agentEntities.stream().filter(f->!check.contains(f.getStatus())).count();
        List<String> taskInfoIds = agentEntities.stream().filter(f->check.contains(f.getStatus())).map(DgsFillingTaskAgentEntity::getTaskInfoId).collect(Collectors.toList());
        Map<String, Object> result = new HashMap<>();
        result.put("incompleteNum",incompleteNum);
        result.put("completeNum",completeNum);
        result.put("taskInfoIds",taskInfoIds);
        return result;
    }

    @Override
    public List<Map<String, String>> getTaskListenerDic() {
        List<Map<String, String>> result = new ArrayList<>();
        Map<String, String> map = FillingEventNotification.getFillingProcessListenerEntrySet();
        // Each listener entry becomes an {id, name} pair, in the order the returned map iterates.
        map.forEach((key,value)->{
            Map<String, String> objMap = new HashMap<>();
            objMap.put("id",key);
            objMap.put("name",value);
            result.add(objMap);
        });
        return result;
    }

    @Override
    public List<DgsFillingTaskInfoEntity> getQuarterNotFillMonthData(String fillingOrg, String batchDate, String ruleCode) {
        return dgsFillingTaskInfoDao.getQuarterNotFillMonthData(fillingOrg,batchDate,ruleCode);
    }

    @Override
    public List<DgsFillingTaskInfoEntity> getHisNotFillData(String fillingOrg, String batchDate, String ruleCode) {
        return dgsFillingTaskInfoDao.getHisNotFillData(fillingOrg,batchDate,ruleCode);
    }

    @Override
    public DgsFillingTaskInfoEntity getRuleBatchDate(String fillingOrg, String batchDate, String ruleCode) {
        return dgsFillingTaskInfoDao.getRuleBatchDate(fillingOrg,batchDate,ruleCode);
    }

    @Override
    public Map<String, Object> getExpandDataByTaskInfoId(String taskInfoId) {
        // 获取填报任务的表数据
        DgsFillingRuleInfoEntity ruleInfo = dgsFillingRuleInfoDao.queryObjectByTaskInfoId(taskInfoId);
        // A task with no rule yields null instead of an error.
        if (ObjectUtil.isNotNull(ruleInfo)) {
            FillingConfigBo fillingConfigBo = JSON.parseObject(ruleInfo.getFillingConfig(), FillingConfigBo.class);
            // A rule without a filling config, or a collection id that matches no collection, is
            // rejected with the rule name in the message.
            Assert.isNull(fillingConfigBo, String.format("任务填报规则【%s】，没有进行填报配置", ruleInfo.getRuleName()));
            String collectionId = fillingConfigBo.getSummaryConfig().getCollectionId();
            DgsDcmCollectionEntity dgsDcmCollectionEntity = dgsDcmCollectionDao.queryObject(collectionId);
            Assert.isNull(dgsDcmCollectionEntity, String.format("未找到任务填报规则【%s】关联数据集，数据集ID为【%s】", ruleInfo.getRuleName(), collectionId));
            String tableName = "DGS_T_" + dgsDcmCollectionEntity.getTableCode();
            StringBuffer buffer = new StringBuffer();
            // Joins the task to its expand links and on to the data table, so only the data rows
            // linked to this one task id are read through queryMap.
            buffer.append("select x.* from DGS_FILLING_TASK_INFO i,DGS_FILLING_TASK_EXPAND e,")
                    .append(tableName)
                    .append(" x where i.ID=e.TASK_INFO_ID and e.COLLECTION_ID=x.ID and i.ID='")
                    .append(sqlLiteral(taskInfoId))
                    .append("'");
            return customDao.queryMap(buffer.toString());
        }
        return null;
    }

    @Override
    public List<DgsFillingTaskInfoEntity> queryByAuditStatus(String auditStatus) {
        return dgsFillingTaskInfoDao.queryByAuditStatus(auditStatus);
    }

    @Override
    public Object fetchYearEndArchive(Map<String, Object> params) {
        String taskInfoId = MapUtil.getStr(params, "taskInfoId", "");
        DgsFillingTaskInfoEntity dgsFillingTaskInfoEntity = dgsFillingTaskInfoDao.queryObject(taskInfoId);

        // 获取上一年12月
        String year = null;
        try {
            String batchDate = dgsFillingTaskInfoEntity.getBatchDate();
            String[] split = batchDate.split("-");
            // Works out December of the previous year from the batch date's year part. For
            // example, "2024-03-15" gives "2023-12". A year part that is not a number returns
            // null.
            year = Integer.parseInt(split[0]) - 1 + "-12";
        } catch (NumberFormatException e) {
            return null;
        }

        DgsFillingTaskAgentEntity dgsFillingTaskAgentEntity = dgsFillingTaskAgentDao.queryObjectByTaskInfoId(taskInfoId);
        String orgId = dgsFillingTaskAgentEntity.getFillingOrg();
        // 获取填报任务的表数据
        DgsFillingRuleInfoEntity dgsFillingRuleInfoEntity = dgsFillingRuleInfoDao.queryObjectByTaskInfoId(taskInfoId);
        FillingConfigBo fillingConfigBo = JSON.parseObject(dgsFillingRuleInfoEntity.getFillingConfig(), FillingConfigBo.class);
        DgsDcmCollectionEntity dgsDcmCollectionEntity = dgsDcmCollectionDao.queryObject(fillingConfigBo.getSummaryConfig().getCollectionId());
        String tableCode = dgsDcmCollectionEntity.getTableCode();

        StringBuffer hisBatch = new StringBuffer();
        // Full data rows for this task's filling org with agent status '1' or '3', whose batch
        // falls in that December. The first row returned is the latest batch date in that month.
        hisBatch.append("select a.* FROM")
                .append(" ")
                .append("DGS_T_").append(tableCode).append(" ")
                .append("a left join DGS_FILLING_TASK_EXPAND b on a.ID=b.COLLECTION_ID ")
                .append("left join DGS_FILLING_TASK_INFO c on b.TASK_INFO_ID=c.ID ")
                .append("left join DGS_FILLING_TASK_AGENT d on c.ID=d.TASK_INFO_ID ")
                .append("left join SYS_ORG o on d.FILLING_ORG=o.ID ")
                .append("where d.FILLING_ORG='").append(sqlLiteral(orgId)).append("' and d.STATUS IN ('1','3')")
                .append(" and TO_CHAR(TO_DATE(c.BATCH_DATE, 'YYYY-MM-DD'),'YYYY-MM')='").append(sqlLiteral(year))
                .append("' order by o.SYS_ORG_SORT asc,TO_DATE(c.BATCH_DATE, 'YYYY-MM-DD') DESC");
        List<Map<String, Object>> hisYearBatchList = customDao.executeCustomSelect(hisBatch.toString());

        if (CollUtil.isNotEmpty(hisYearBatchList)) {
            return hisYearBatchList.get(0);
        }
        
        return null;
    }

    @Override
    public Object fetchPastArchive(Map<String, Object> params) {
        String taskInfoId = MapUtil.getStr(params, "taskInfoId", "");
        DgsFillingTaskInfoEntity dgsFillingTaskInfoEntity = dgsFillingTaskInfoDao.queryObject(taskInfoId);

        DgsFillingTaskAgentEntity dgsFillingTaskAgentEntity = dgsFillingTaskAgentDao.queryObjectByTaskInfoId(taskInfoId);
        String orgId = dgsFillingTaskAgentEntity.getFillingOrg();
        // 获取填报任务的表数据
        DgsFillingRuleInfoEntity dgsFillingRuleInfoEntity = dgsFillingRuleInfoDao.queryObjectByTaskInfoId(taskInfoId);
        FillingConfigBo fillingConfigBo = JSON.parseObject(dgsFillingRuleInfoEntity.getFillingConfig(), FillingConfigBo.class);
        DgsDcmCollectionEntity dgsDcmCollectionEntity = dgsDcmCollectionDao.queryObject(fillingConfigBo.getSummaryConfig().getCollectionId());
        String tableCode = dgsDcmCollectionEntity.getTableCode();
        
        StringBuffer hisBatch = new StringBuffer();
        // Same filter as the history query in filingAssistantData, but returns whole rows sorted
        // by date first. The first row is therefore the most recent batch before this task's, or
        // null if there is none.
        hisBatch.append("select a.* FROM")
                .append(" ")
                .append("DGS_T_").append(tableCode).append(" ")
                .append("a left join DGS_FILLING_TASK_EXPAND b on a.ID=b.COLLECTION_ID ")
                .append("left join DGS_FILLING_TASK_INFO c on b.TASK_INFO_ID=c.ID ")
                .append("left join DGS_FILLING_TASK_AGENT d on c.ID=d.TASK_INFO_ID ")
                .append("left join SYS_ORG o on d.FILLING_ORG=o.ID ")
                .append("where d.FILLING_ORG='").append(sqlLiteral(orgId)).append("' and d.STATUS IN ('1','3')")
                .append(" and TO_DATE(c.BATCH_DATE, 'YYYY-MM-DD')< TO_DATE('")
                .append(sqlLiteral(dgsFillingTaskInfoEntity.getBatchDate()))
                .append("', 'YYYY-MM-DD') order by TO_DATE(c.BATCH_DATE, 'YYYY-MM-DD') DESC,o.SYS_ORG_SORT asc");
        List<Map<String, Object>> hisBatchList = customDao.executeCustomSelect(hisBatch.toString());
        
        if (CollUtil.isNotEmpty(hisBatchList)) {
            return hisBatchList.get(0);
        }
        return null;
    }

    // 转义SQL字符串字面量中的单引号
    private static String sqlLiteral(String value) {
        // Doubles every single quote so the value stays inside the surrounding '...' literal; for
        // example, "O'Neil" becomes "O''Neil". A null is returned as null, and StringBuffer then
        // appends it as the text "null".
        return value == null ? null : value.replace("'", "''");
    }

    // 列名只保留合法标识符字符
    private static String sqlIdentifier(String value) {
        // Strips every character outside letters, digits, _, $ and #, so the value can only form a
        // bare identifier. For example, "A-B C" becomes "ABC", and a value with none of these
        // characters becomes "".
        return value == null ? null : value.replaceAll("[^A-Za-z0-9_$#]", "");
    }
}
