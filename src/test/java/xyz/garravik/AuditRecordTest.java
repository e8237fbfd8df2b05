/*
 * Runs the same audit record steps on the admin path and on the /api path. It saves two records,
 * lists them newest first with their node descriptions and operator names, then updates one, soft
 * deletes it and finally hard deletes it.
 */
package xyz.garravik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class AuditRecordTest extends ApiTestSupport {

    @Test
    void auditRecordsOnAdminAndApiPaths() throws Exception {
        for (String prefix : new String[] {"/dgs/filling/audit", "/api/dgs/filling/audit"}) {
            // A fresh task id per loop pass keeps the two passes, and other tests' records, apart.
            String taskInfoId = UUID.randomUUID().toString().replace("-", "");
            JSONObject record = new JSONObject().fluentPut("taskInfoId", taskInfoId).fluentPut("operatorUserId", "U_A");
            // The same JSONObject is mutated and posted twice. The second record keeps taskInfoId
            // and operatorUserId but gets node 3 and a recordTime 86,400,000 ms (one day) later.
            post("admin", prefix + "/save", record.fluentPut("taskNode", "1").fluentPut("recordTime", 1704103200000L));
            post("admin", prefix + "/save", record.fluentPut("taskNode", "3").fluentPut("recordTime", 1704189600000L));

            JSONObject page = get("admin", prefix + "/list?page=1&limit=10&taskInfoId=" + taskInfoId).getJSONObject("page");
            assertEquals(2, page.getIntValue("totalCount"));
            JSONArray list = page.getJSONArray("list");
            // The list is newest first, so index 0 is the node 3 record, described as a returned
            // task, and operator U_A resolves to user name usera.
            JSONObject newest = list.getJSONObject(0);
            assertEquals("退回任务", newest.getString("taskNodeDesc"));
            assertEquals("usera", newest.getString("operatorUserName"));
            assertEquals("提交任务", list.getJSONObject(1).getString("taskNodeDesc"));

            String id = newest.getString("id");
            post("admin", prefix + "/update", new JSONObject().fluentPut("id", id).fluentPut("opinionContent", "意见"));
            assertEquals("意见", get("admin", prefix + "/info/" + id).getJSONObject("dgsFillingAuditRecord").getString("opinionContent"));

            post("admin", prefix + "/updateDelStatusBatch", new String[] {id});
            // After a soft delete the list counts 1 but info still returns the record. Only
            // deleteBatch makes info return null.
            assertEquals(1, get("admin", prefix + "/list?taskInfoId=" + taskInfoId).getJSONObject("page").getIntValue("totalCount"));
            assertNotNull(get("admin", prefix + "/info/" + id).get("dgsFillingAuditRecord"));
            post("admin", prefix + "/deleteBatch", new String[] {id});
            assertNull(get("admin", prefix + "/info/" + id).get("dgsFillingAuditRecord"));
        }
    }
}
