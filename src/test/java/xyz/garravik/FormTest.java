/*
 * Drives the form filling flow over HTTP against tasks made with the base class helpers. The
 * filler usera saves forms, admin reviews and rejects, and usera withdraws. Results are read back
 * through task status, audit records and the agent service. Under completion mode 1 a submit
 * finishes the task, while under mode 2 the task goes to review first. It also checks that a
 * listener bean named by a rule is called in order, and that the encrypted report API fills the
 * task chosen by the listener's quarterly rule code.
 */
package xyz.garravik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.crypto.asymmetric.KeyType;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import xyz.garravik.dgs.filling.task.service.IDgsFillingTaskAgentService;

class FormTest extends ApiTestSupport {
    @Autowired
    private IDgsFillingTaskAgentService agentService;

    private static final String F = "/dgs/filling/form";

    private JSONObject fill(String user, String taskInfoId, String formData) {
        return post(user, F + "/saveOrUpdate", new JSONObject().fluentPut("taskInfoId", taskInfoId).fluentPut("formData", formData));
    }

    /**
     * As the flows below show, the status is 0 after creation or withdrawal, 1 after a mode 1
     * submit, 2 while awaiting review, 3 after approval, and 4 after a return or reject.
     */
    private String status(String taskInfoId) {
        return get("admin", "/dgs/filling/taskInfo/getTaskStatus?taskInfoId=" + taskInfoId).getString("data");
    }

    private JSONObject review(String taskInfoId, String status) {
        // operatorContent embeds the review status, so each audit record shows which review wrote
        // it.
        return post("admin", F + "/formReview", new JSONObject().fluentPut("taskInfoId", taskInfoId).fluentPut("status", status)
                .fluentPut("operatorContent", "审核" + status).fluentPut("opinionContent", "意见"));
    }

    private JSONArray auditRecords(String taskInfoId) {
        return get("admin", "/dgs/filling/audit/list?taskInfoId=" + taskInfoId).getJSONObject("page").getJSONArray("list");
    }

    private List<String> auditTrail(String taskInfoId) {
        // Keeps the list order, which is newest record first.
        return auditRecords(taskInfoId).stream().map(r -> ((JSONObject) r).getString("taskNodeDesc")).collect(Collectors.toList());
    }

    /** 规则下 ORG_P、ORG_A 的任务，返回 ORG_A 的任务 id */
    private String childTask(String rule, String batchDate) {
        // The ORG_P task must exist first, because addTask for ORG_A is refused while its parent
        // has no task.
        addTask(rule, batchDate, "ORG_P");
        return addTask(rule, batchDate, "ORG_A");
    }

    @Test
    void formRecordsOnAdminAndApiPaths() {
        for (String prefix : new String[] {F, "/api" + F}) {
            String taskInfoId = UUID.randomUUID().toString().replace("-", "");
            post("admin", prefix + "/save", new JSONObject().fluentPut("taskInfoId", taskInfoId).fluentPut("formData", "{}"));
            String list = prefix + "/list?page=1&limit=10&taskInfoId=" + taskInfoId;
            JSONObject form = get("admin", list).getJSONObject("page").getJSONArray("list").getJSONObject(0);
            // The creating user's id is stored, which is U_ADMIN for admin.
            assertEquals("U_ADMIN", form.getString("fillingUserId"));
            String id = form.getString("id");

            post("admin", prefix + "/update", new JSONObject().fluentPut("id", id).fluentPut("formData", "{\"AMOUNT\":1}"));
            JSONObject info = get("admin", prefix + "/info/" + id).getJSONObject("dgsFillingFormInfo");
            assertEquals("{\"AMOUNT\":1}", info.getString("formData"));

            post("admin", prefix + "/updateDelStatusBatch", new String[] {id});
            // The soft delete hides the form from the list; info is checked only after the hard
            // delete.
            assertEquals(0, get("admin", list).getJSONObject("page").getIntValue("totalCount"));
            post("admin", prefix + "/deleteBatch", new String[] {id});
            assertNull(get("admin", prefix + "/info/" + id).get("dgsFillingFormInfo"));
        }
    }

    @Test
    void submitCompletesUnderModeOne() {
        String task = childTask(saveRule("1", ""), "2024-03-31");
        fill("usera", task, "{\"AMOUNT\":1}");
        // Mode 1 completes the task on submit, so a second fill is refused and only one audit
        // record exists.
        assertEquals("1", status(task));
        assertTrue(fill("usera", task, "{}").getString("message").contains("不允许填报"));
        assertEquals(List.of("提交完成"), auditTrail(task));

        JSONObject own = get("usera", F + "/infoByTaskInfoId?taskInfoId=" + task);
        assertEquals("{\"AMOUNT\":1}", own.getJSONObject("dgsFillingFormInfo").getString("formData"));
        // otherUserFilled is false for the filler itself and true for admin looking at the same
        // form.
        assertFalse(own.getBooleanValue("otherUserFilled"));
        assertTrue(get("admin", F + "/infoByTaskInfoId?taskInfoId=" + task).getBooleanValue("otherUserFilled"));
    }

    @Test
    void auditReturnAndRefillUnderModeTwo() {
        String task = childTask(saveRule("2", ""), "2024-03-31");
        // A review before any fill is refused because the task is not awaiting review.
        assertTrue(review(task, "1").getString("message").contains("不是待审核"));
        fill("usera", task, "{\"AMOUNT\":1}");
        assertEquals("2", status(task));
        assertEquals("参数不合法，审核状态不能为空", review(task, "").getString("message"));

        // Review status 2 returns the task: the task status becomes 4 and the agent's audit status
        // becomes 2.
        review(task, "2");
        assertEquals("4", status(task));
        assertEquals("2", agentService.getAgentInfoByTaskInfoId(task).getAuditStatus());
        assertFalse(get("admin", F + "/infoByTaskInfoId?taskInfoId=" + task).getBooleanValue("otherUserFilled"));

        // Refilling after a return updates the existing form instead of adding one, so the count
        // stays 1.
        fill("usera", task, "{\"AMOUNT\":2}");
        JSONObject page = get("admin", F + "/list?taskInfoId=" + task).getJSONObject("page");
        assertEquals(1, page.getIntValue("totalCount"));
        assertEquals("{\"AMOUNT\":2}", page.getJSONArray("list").getJSONObject(0).getString("formData"));

        review(task, "1");
        assertEquals("3", status(task));
        assertEquals("1", agentService.getAgentInfoByTaskInfoId(task).getAuditStatus());
        // Newest first: approve, second submit, return, first submit.
        assertEquals(List.of("同意任务", "提交任务", "退回任务", "提交任务"), auditTrail(task));
        JSONArray records = auditRecords(task);
        assertEquals("审核1", records.getJSONObject(0).getString("operatorContent"));
        // Submit records carry no operatorContent; only review records do.
        assertNull(records.getJSONObject(1).getString("operatorContent"));
        assertEquals("审核2", records.getJSONObject(2).getString("operatorContent"));
    }

    @Test
    void withdrawAndReject() {
        String rule = saveRule("1", "");
        String task = childTask(rule, "2024-03-31");
        // A withdraw is refused until something has been submitted.
        assertTrue(get("usera", F + "/formWithdraw?taskInfoId=" + task).getString("message").contains("不允许撤回"));
        fill("usera", task, "{}");
        get("usera", F + "/formWithdraw?taskInfoId=" + task);
        assertEquals("0", status(task));
        assertEquals(0, get("admin", F + "/list?taskInfoId=" + task).getJSONObject("page").getJSONArray("list").getJSONObject(0).getIntValue("status"));

        // usera lacks the reject permission and gets 403, and admin is refused until a submit
        // exists.
        assertEquals(403, get("usera", F + "/formReject?taskInfoId=" + task).getIntValue("status"));
        assertTrue(get("admin", F + "/formReject?taskInfoId=" + task).getString("message").contains("不允许驳回"));
        fill("usera", task, "{}");
        get("admin", F + "/formReject?taskInfoId=" + task);
        assertEquals("4", status(task));
        // Newest first: reject, second submit, withdraw, first submit.
        assertEquals(List.of("审核驳回", "提交完成", "撤回提报", "提交完成"), auditTrail(task));
    }

    @Test
    void listenerHooksNamedByTheRule() {
        String missing = childTask(saveRule("1", "noSuchBean"), "2024-03-31");
        // A rule naming an unknown bean makes the fill fail with a message that quotes the name,
        // and the task stays at status 0.
        assertTrue(fill("usera", missing, "{}").getString("message").contains("无法找到对应类型的bean,参数[noSuchBean]"));
        assertEquals("0", status(missing));

        String task = childTask(saveRule("2", "recordingListener"), "2024-03-31");
        // HOOKS is static, so calls from earlier tests are cleared before recording.
        RecordingListener.HOOKS.clear();
        fill("usera", task, "{}");
        review(task, "1");
        // The filling hook sees agent status 0, before the change, and the auditing hook sees
        // review status 1. The after-audit hook runs last.
        assertEquals(List.of("beforeTaskFilling:0", "beforeTaskAuditing:1", "behindTaskAuditing"), RecordingListener.HOOKS);
    }

    private JSONObject report(JSONObject data) {
        // The JSON is encrypted with the reporter's private key and sent as Base64 text in the
        // field data. The application holds the matching public key.
        return post("usera", "/api" + F + "/report", new JSONObject().fluentPut("data", REPORTER_KEYS.encryptBase64(data.toJSONString(), KeyType.PrivateKey)));
    }

    @Test
    void reportApiFillsTheTaskOfTheListenersRuleCode() {
        String rule = saveRule("1", "recordingListener");
        // No other test in these files uses this batch date, so ORG_A's only task on it is the one
        // made here.
        String batchDate = "2071-03-31";
        String task = childTask(rule, batchDate);
        // A001 is ORG_A's org code, as the DAO lookups in TaskTest show, so the report targets the
        // child task.
        JSONObject data = new JSONObject().fluentPut("orgCode", "A001").fluentPut("companyType", "1").fluentPut("userName", "张三")
                .fluentPut("telephone", "13800000000").fluentPut("periodType", "1").fluentPut("batchDate", batchDate).fluentPut("formData", "{\"AMOUNT\":9}");

        assertEquals("参数异常，data不能为空", post("usera", "/api" + F + "/report", new JSONObject()).getString("message"));
        // clone gives a separate copy, so the blank telephone does not leak into data, which is
        // reused below.
        assertEquals("用户手机号不能为空", report(((JSONObject) data.clone()).fluentPut("telephone", " ")).getString("message"));
        // A rule code that matches no rule makes the report fail with a message naming the org
        // code and batch date.
        RecordingListener.quarterlyRuleCode = "SQ0";
        String message = report(data).getString("message");
        assertTrue(message.contains("A001") && message.contains(batchDate), message);

        // With the listener returning this rule's real code the report succeeds: code 0, task
        // status 1 under mode 1, and the form stores the caller U_A, the mobile number and the
        // form data.
        RecordingListener.quarterlyRuleCode = get("admin", "/dgs/filling/rule/info/" + rule).getJSONObject("dgsFillingRuleInfo").getString("ruleCode");
        assertEquals(0, report(data).getIntValue("code"));
        assertEquals("1", status(task));
        JSONObject form = get("usera", F + "/infoByTaskInfoId?taskInfoId=" + task).getJSONObject("dgsFillingFormInfo");
        assertEquals("13800000000", form.getString("fillingMobile"));
        assertEquals("U_A", form.getString("fillingUserId"));
        assertEquals("{\"AMOUNT\":9}", form.getString("formData"));
    }
}
