/*
 * Tests task management over HTTP and through the injected services and DAO. It covers record CRUD
 * on both path prefixes, task creation that follows the rule's org tree, and page lists scoped by
 * user and status. It also covers batch date and missing org queries, completion counts, filling
 * assistant sums and archives, task deletion with rollback, and service methods called from other
 * modules. Tasks come from the base class helpers, completion is set directly through the agent
 * service, and data rows are written with JdbcTemplate and linked through expand records.
 */
package xyz.garravik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import xyz.garravik.common.utils.RRException;
import xyz.garravik.dgs.filling.task.dao.DgsFillingTaskInfoDao;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskExpandEntity;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskInfoEntity;
import xyz.garravik.dgs.filling.task.service.IDgsFillingTaskAgentService;
import xyz.garravik.dgs.filling.task.service.IDgsFillingTaskExpandService;
import xyz.garravik.dgs.filling.task.service.IDgsFillingTaskInfoService;

class TaskTest extends ApiTestSupport {
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private IDgsFillingTaskInfoService taskInfoService;
    @Autowired
    private IDgsFillingTaskAgentService agentService;
    @Autowired
    private IDgsFillingTaskExpandService expandService;
    @Autowired
    private DgsFillingTaskInfoDao taskInfoDao;

    private static final String T = "/dgs/filling/taskInfo";

    /** 数据采集模块写入的数据行（替身数据），并与任务关联 */
    private void linkDataRow(String taskInfoId, int amount) {
        String rowId = UUID.randomUUID().toString().replace("-", "");
        jdbc.update("insert into DGS_T_DEMO (ID, AMOUNT, QTY) values (?, ?, 1)", rowId, amount);
        DgsFillingTaskExpandEntity expand = new DgsFillingTaskExpandEntity();
        expand.setTaskInfoId(taskInfoId);
        expand.setCollectionId(rowId);
        expandService.save(expand);
    }

    private List<String> ids(JSONArray rows) {
        return rows.stream().map(r -> ((JSONObject) r).getString("id")).collect(Collectors.toList());
    }

    @Test
    void taskRecordsOnAdminAndApiPaths() {
        for (String prefix : new String[] {T, "/api" + T}) {
            String id = UUID.randomUUID().toString().replace("-", "");
            // Derived from the random id, so each loop pass has its own rule id and the list
            // filter returns only this task.
            String rule = id.substring(1) + "R";
            // The caller supplies the id, so info can be read without a lookup.
            post("admin", prefix + "/save", new JSONObject().fluentPut("id", id).fluentPut("ruleInfoId", rule).fluentPut("batchDate", "2024-01-31"));
            assertEquals("2024-01-31", get("admin", prefix + "/info/" + id).getJSONObject("dgsFillingTaskInfo").getString("batchDate"));
            String list = prefix + "/list?page=1&limit=10&ruleInfoId=" + rule;
            assertEquals(List.of(id), ids(get("admin", list).getJSONObject("page").getJSONArray("list")));

            post("admin", prefix + "/update", new JSONObject().fluentPut("id", id).fluentPut("remark", "备注"));
            assertEquals("备注", get("admin", prefix + "/info/" + id).getJSONObject("dgsFillingTaskInfo").getString("remark"));

            post("admin", prefix + "/updateDelStatusBatch", new String[] {id});
            // The soft delete removes the task from the list count; the hard delete then makes
            // info return null.
            assertEquals(0, get("admin", list).getJSONObject("page").getIntValue("totalCount"));
            post("admin", prefix + "/deleteBatch", new String[] {id});
            assertNull(get("admin", prefix + "/info/" + id).get("dgsFillingTaskInfo"));
        }
        // The /api list requires both page and limit and names whichever one is absent.
        assertEquals("参数异常，当前页不能为空", get("admin", "/api" + T + "/list?limit=10").getString("message"));
        assertEquals("参数异常，每页条数不能为空", get("admin", "/api" + T + "/list?page=1").getString("message"));
    }

    @Test
    void addTaskFollowsTheRuleTree() {
        JSONObject unknown = new JSONObject().fluentPut("ruleInfoId", "none").fluentPut("batchDate", "2024-03-31").fluentPut("fillingOrg", "ORG_P");
        // An unknown rule id is refused before any org check.
        assertEquals("规则信息不存在", post("admin", T + "/addTask", unknown).getString("message"));

        String rule = saveRule("1", "");
        // ORG_A cannot get a task while its parent ORG_P has none, and the message names the
        // parent's org name from the seed tree.
        String message = post("admin", T + "/addTask", new JSONObject().fluentPut("ruleInfoId", rule).fluentPut("batchDate", "2024-03-31")
                .fluentPut("fillingOrg", "ORG_A")).getString("message");
        assertTrue(message.contains("总公司"), message);

        String parent = addTask(rule, "2024-03-31", "ORG_P");
        assertEquals("0", get("admin", T + "/getTaskStatus?taskInfoId=" + parent).getString("data"));
        // The parent's planStartTime is set before the child exists. The child then shows the same
        // value, along with the parent id and ORG_P as its audit org.
        post("admin", T + "/update", new JSONObject().fluentPut("id", parent).fluentPut("planStartTime", 1711843200000L));
        String child = addTask(rule, "2024-03-31", "ORG_A");
        JSONObject childTask = get("admin", T + "/info/" + child).getJSONObject("dgsFillingTaskInfo");
        assertEquals(parent, childTask.getString("pTaskId"));
        assertEquals("ORG_P", childTask.getString("auditOrg"));
        assertEquals(1711843200000L, childTask.getLongValue("planStartTime"));
    }

    @Test
    void pageListsScopeByCompanyAndPermission() {
        String rule = saveRule("1", "");
        String parent = addTask(rule, "2024-06-30", "ORG_P");
        String a = addTask(rule, "2024-06-30", "ORG_A");
        String b = addTask(rule, "2024-06-30", "ORG_B");
        // ORG_OUTSIDE is not in the rule's tree, yet addTask accepts it.
        String outside = addTask(rule, "2024-06-30", "ORG_OUTSIDE");

        String url = T + "/queryPagelist?ruleInfoId=" + rule;
        // usera with status 0 sees only the ORG_A task. The row is enriched with the rule name,
        // org names, reporting status and the parent's task code.
        JSONObject ownPage = get("usera", url + "&status=0").getJSONObject("page");
        assertEquals(1, ownPage.getIntValue("totalCount"));
        JSONObject row = ownPage.getJSONArray("list").getJSONObject(0);
        assertEquals(a, row.getString("id"));
        assertTrue(row.getString("ruleName").startsWith("规则"));
        assertEquals("分公司A", row.getString("fillingOrgDesc"));
        assertEquals("总公司", row.getString("auditOrgDesc"));
        assertEquals("0", row.getString("batchReportingStatus"));
        assertEquals(get("admin", T + "/info/" + parent).getJSONObject("dgsFillingTaskInfo").getString("taskCode"), row.getString("parentTaskCode"));

        // admin counts 3 tasks without a status filter, and all 4, including ORG_OUTSIDE, with
        // status 0.
        assertEquals(3, get("admin", url).getJSONObject("page").getIntValue("totalCount"));
        JSONObject all = get("admin", url + "&status=0&limit=2").getJSONObject("page");
        assertEquals(4, all.getIntValue("totalCount"));
        assertEquals(2, all.getJSONArray("list").size());
        List<String> pages = ids(all.getJSONArray("list"));
        pages.addAll(ids(get("admin", url + "&status=0&page=2&limit=2").getJSONObject("page").getJSONArray("list")));
        // Pages 1 and 2 of size 2 give four distinct ids, so paging neither repeats nor drops
        // rows.
        assertEquals(4, pages.stream().distinct().count());
        assertTrue(pages.contains(outside));

        // The parent's sub tasks are the two children, and a missing pTaskId is refused.
        JSONObject subPage = get("admin", T + "/querySubTasklist?page=1&limit=10&pTaskId=" + parent).getJSONObject("page");
        assertEquals(2, subPage.getIntValue("totalCount"));
        assertTrue(ids(subPage.getJSONArray("list")).containsAll(List.of(a, b)));
        assertEquals("参数不合法", get("admin", T + "/querySubTasklist?page=1&limit=10").getString("message"));
    }

    @Test
    void batchDatesMissingOrgsAndParentTask() {
        String rule = saveRule("1", "");
        String parent = addTask(rule, "2024-01-31", "ORG_P");
        addTask(rule, "2024-01-31", "ORG_A");
        addTask(rule, "2024-02-29", "ORG_P");
        // Batch dates come back newest first, each date once, even though 2024-01-31 has two
        // tasks.
        assertEquals(List.of("2024-02-29", "2024-01-31"), get("admin", T + "/getBatchDateList?ruleInfoId=" + rule).getJSONArray("data").toJavaList(String.class));

        JSONObject params = new JSONObject().fluentPut("ruleInfoId", rule).fluentPut("batchDate", "2024-01-31");
        // On 2024-01-31 ORG_P and ORG_A have tasks, so only ORG_B is missing; its org code is
        // B001.
        JSONArray orgs = post("admin", T + "/getNotTaskOrgList", params).getJSONArray("data");
        assertEquals(1, orgs.size());
        assertEquals("B001", orgs.getJSONObject(0).getString("sysOrgCode"));

        // Each fluentPut mutates params, so later calls reuse the rule id and batch date and
        // override orgId. The last call also changes the batch date.
        JSONObject sup = post("admin", "/dgs/filling/rule/getSupOrgData", params.fluentPut("orgId", "ORG_A")).getJSONObject("data");
        // For ORG_A the superior org is ORG_P, and its task on that date is the parent. The root
        // ORG_P has no superior, so data is null.
        assertEquals("ORG_P", sup.getJSONObject("org").getString("orgId"));
        assertEquals(parent, sup.getJSONObject("taskInfo").getString("id"));
        assertNull(post("admin", "/dgs/filling/rule/getSupOrgData", params.fluentPut("orgId", "ORG_P")).get("data"));
        assertEquals("参数不合法，单位ID不能为空", post("admin", "/dgs/filling/rule/getSupOrgData", params.fluentPut("orgId", "")).getString("message"));
        // ORG_P has no task on 2024-12-31, so asking for ORG_B's parent task is refused with a
        // message naming ORG_P's org name.
        assertTrue(post("admin", "/dgs/filling/rule/getSupOrgData", params.fluentPut("orgId", "ORG_B").fluentPut("batchDate", "2024-12-31"))
                .getString("message").contains("总公司"));
    }

    @Test
    void orgTaskDataCountsCompleteAndIncomplete() {
        // A random org id has no tasks yet, so data is null instead of zero counts.
        String org = UUID.randomUUID().toString().replace("-", "");
        assertNull(get("admin", T + "/orgTaskData?orgId=" + org).get("data"));
        String rule = saveRule("1", "");
        String done = addTask(rule, "2024-01-31", org);
        String open = addTask(rule, "2024-02-29", org);
        // Agent status 1 marks this task complete. The other task stays incomplete and is the only
        // id listed.
        agentService.updateStatusByTaskInfoId(done, 1L);
        JSONObject data = get("admin", T + "/orgTaskData?orgId=" + org).getJSONObject("data");
        assertEquals(1, data.getIntValue("incompleteNum"));
        assertEquals(1, data.getIntValue("completeNum"));
        assertEquals(List.of(open), data.getJSONArray("taskInfoIds").toJavaList(String.class));

        // A soft-deleted task drops out of both counts and out of the id list.
        post("admin", T + "/updateDelStatusBatch", new String[] {open});
        data = get("admin", T + "/orgTaskData?orgId=" + org).getJSONObject("data");
        assertEquals(0, data.getIntValue("incompleteNum"));
        assertEquals(1, data.getIntValue("completeNum"));
        assertEquals(List.of(), data.getJSONArray("taskInfoIds").toJavaList(String.class));
    }

    @Test
    void fillingAssistantAndArchives() {
        String rule = saveRule("1", "");
        // No other test uses dates in 2091 or 2092, so these batches hold only these tasks.
        String oldParent = addTask(rule, "2091-12-31", "ORG_P");
        String parent = addTask(rule, "2092-03-31", "ORG_P");
        String a = addTask(rule, "2092-03-31", "ORG_A");
        String b = addTask(rule, "2092-03-31", "ORG_B");
        // The old parent gets AMOUNT 7, child A gets 10 and child B gets 5; the 2092 parent gets
        // no row.
        linkDataRow(oldParent, 7);
        linkDataRow(a, 10);
        linkDataRow(b, 5);
        // The three tasks with rows are marked complete, while the 2092 parent stays open.
        for (String id : new String[] {oldParent, a, b}) {
            agentService.updateStatusByTaskInfoId(id, 1L);
        }

        // For the parent and field AMOUNT there are two child batch entries totalling 10 + 5 = 15,
        // and a history whose first entry is the 2091-12-31 batch with 7.
        JSONObject data = get("admin", T + "/filingAssistantData?taskInfoId=" + parent + "&fieldCode=AMOUNT").getJSONObject("data");
        assertEquals(2, data.getJSONArray("batchNoList").size());
        assertEquals(0, new BigDecimal("15").compareTo(data.getBigDecimal("batchNoTotal")));
        JSONArray history = data.getJSONArray("hisBatchList");
        assertEquals("2091-12-31", history.getJSONObject(0).getString("BATCHDATE"));
        assertEquals(7, history.getJSONObject(0).getIntValue("NUM"));

        JSONObject body = new JSONObject().fluentPut("taskInfoId", parent);
        // Both archive lookups from the 2092 parent return the 2091-12-31 data, which has AMOUNT
        // 7.
        assertEquals(7, post("admin", T + "/fetchPastArchive", body).getJSONObject("data").getIntValue("AMOUNT"));
        assertEquals(7, post("admin", T + "/fetchYearEndArchive", body).getJSONObject("data").getIntValue("AMOUNT"));
        // fluentPut changes body, so the year-end call below also asks about the old parent. That
        // task has no earlier batch, so both calls give null.
        assertNull(post("admin", T + "/fetchPastArchive", body.fluentPut("taskInfoId", oldParent)).get("data"));
        assertNull(post("admin", T + "/fetchYearEndArchive", body).get("data"));
    }

    @Test
    void delTaskRemovesTasksWithTheirRowsAndLeavesTheTree() {
        String rule = saveRule("1", "");
        addTask(rule, "2024-09-30", "ORG_P");
        String a = addTask(rule, "2024-09-30", "ORG_A");
        String b = addTask(rule, "2024-09-30", "ORG_B");
        linkDataRow(a, 3);
        // The linked row id is kept so the test can check later that delTask deletes the row
        // itself.
        String rowId = expandService.queryByTaskInfoId(a).getCollectionId();
        // Adds an audit record for A, which should be removed together with the task.
        post("admin", "/dgs/filling/audit/save", new JSONObject().fluentPut("taskInfoId", a).fluentPut("taskNode", "0"));

        // taskInfoIds is comma-separated. isNode 1 with orgId ORG_A also takes ORG_A out of the
        // rule's org tree, which is why only ORG_B is reported as missing afterwards.
        post("admin", T + "/delTask", new JSONObject().fluentPut("taskInfoIds", a + "," + b).fluentPut("ruleInfoId", rule)
                .fluentPut("isNode", "1").fluentPut("orgId", "ORG_A"));
        for (String id : new String[] {a, b}) {
            assertNull(get("admin", T + "/info/" + id).get("dgsFillingTaskInfo"));
            assertNull(get("admin", T + "/getTaskStatus?taskInfoId=" + id).get("data"));
        }
        assertEquals(0, get("admin", "/dgs/filling/audit/list?taskInfoId=" + a).getJSONObject("page").getIntValue("totalCount"));
        assertNull(expandService.queryByTaskInfoId(a));
        assertEquals(0, jdbc.queryForObject("select count(*) from DGS_T_DEMO where ID = ?", Integer.class, rowId));
        JSONObject params = new JSONObject().fluentPut("ruleInfoId", rule).fluentPut("batchDate", "2024-09-30");
        JSONArray orgs = post("admin", T + "/getNotTaskOrgList", params).getJSONArray("data");
        assertEquals(List.of("ORG_B"), ids(orgs));

        // 规则未设置汇总配置时删除失败，已做的删除与单位树修改一并回滚
        String bare = saveRule("1", "");
        addTask(bare, "2024-09-30", "ORG_P");
        String c = addTask(bare, "2024-09-30", "ORG_A");
        String d = addTask(bare, "2024-09-30", "ORG_B");
        JSONObject processOnly = new JSONObject().fluentPut("processConfig", new JSONObject().fluentPut("completionMode", "1").fluentPut("orgTree", ORG_TREE));
        // Replacing fillingConfig with only processConfig drops summaryConfig from the rule.
        post("admin", "/dgs/filling/rule/update", new JSONObject().fluentPut("id", bare).fluentPut("fillingConfig", processOnly.toJSONString()));
        assertEquals(500, post("admin", T + "/delTask", new JSONObject().fluentPut("taskInfoIds", c + "," + d).fluentPut("ruleInfoId", bare)
                .fluentPut("isNode", "1").fluentPut("orgId", "ORG_A")).getIntValue("status"));
        for (String id : new String[] {c, d}) {
            // Both tasks still answer status 0, and the rule's tree still contains ORG_A.
            assertEquals("0", get("admin", T + "/getTaskStatus?taskInfoId=" + id).getString("data"));
        }
        assertTrue(get("admin", "/dgs/filling/rule/info/" + bare).getJSONObject("dgsFillingRuleInfo").getString("fillingConfig").contains("ORG_A"));
    }

    @Test
    void serviceCallsOfOtherModules() {
        Map<String, Object> params = new HashMap<>();
        params.put("sysOrgId", "ORG_A");
        // Called directly, pageList throws RRException when status is absent.
        RRException e = assertThrows(RRException.class, () -> taskInfoService.pageList(params));
        assertEquals("参数异常，任务状态不能为空", e.getMessage());

        String rule = saveRule("1", "");
        String ruleCode = get("admin", "/dgs/filling/rule/info/" + rule).getJSONObject("dgsFillingRuleInfo").getString("ruleCode");
        // Three monthly batches, all before the 2061-06-30 date used below.
        String[] dates = {"2061-01-31", "2061-04-30", "2061-05-31"};
        String[] tasks = new String[3];
        for (int i = 0; i < 3; i++) {
            addTask(rule, dates[i], "ORG_P");
            tasks[i] = addTask(rule, dates[i], "ORG_A");
        }
        // Only the May task is complete, so a status 1 page for this rule lists just that task.
        agentService.updateStatusByTaskInfoId(tasks[2], 1L);
        params.put("status", "1");
        params.put("ruleInfoId", rule);
        assertEquals(List.of(tasks[2]), taskInfoService.pageList(params).stream().map(t -> t.getId()).collect(Collectors.toList()));

        // ORG_A's unfilled tasks of this rule before 2061-06-30 are January and April, oldest
        // first; May is complete.
        assertEquals(List.of(tasks[0], tasks[1]), taskIds(taskInfoService.getHisNotFillData("ORG_A", "2061-06-30", ruleCode)));
        // Within the quarter of 2061-06-30 only April is unfilled: January lies in an earlier
        // quarter and May is complete.
        assertEquals(List.of(tasks[1]), taskIds(taskInfoService.getQuarterNotFillMonthData("ORG_A", "2061-06-30", ruleCode)));
        // These lookups match the exact batch date. A001 is ORG_A's org code, so the org code
        // lookups also return the single ORG_A task for April.
        assertEquals(tasks[1], taskInfoService.getRuleBatchDate("ORG_A", "2061-04-30", ruleCode).getId());
        assertEquals(tasks[1], taskInfoDao.getInfoByOrgCodeAndRuleCode("A001", ruleCode, "2061-04-30").getId());
        assertEquals(List.of(tasks[1]), taskIds(taskInfoDao.getListByOrgCodeAndBatchDate("A001", "2061-04-30")));

        // Setting audit status 2 on the agent and saving it makes queryByAuditStatus include this
        // task.
        var agent = agentService.getAgentInfoByTaskInfoId(tasks[1]);
        agent.setAuditStatus("2");
        agentService.update(agent);
        assertTrue(taskIds(taskInfoService.queryByAuditStatus("2")).contains(tasks[1]));

        // Without an expand link there is no data. After linking, the row comes back as a map,
        // with AMOUNT 42.
        assertNull(taskInfoService.getExpandDataByTaskInfoId(tasks[0]));
        linkDataRow(tasks[0], 42);
        assertEquals(42, ((Number) taskInfoService.getExpandDataByTaskInfoId(tasks[0]).get("AMOUNT")).intValue());
    }

    private List<String> taskIds(List<DgsFillingTaskInfoEntity> tasks) {
        return tasks.stream().map(DgsFillingTaskInfoEntity::getId).collect(Collectors.toList());
    }
}
