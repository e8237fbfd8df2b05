/*
 * Tests the fill rule endpoints. It covers the create, update, soft delete and hard delete cycle
 * on both path prefixes, release and deactivation, sequential rule codes, the middle node check on
 * the org tree, and the data set and field queries. It also checks that usera is blocked on admin
 * paths but not on /api paths.
 */
package xyz.garravik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class RuleTest extends ApiTestSupport {

    /**
     * Returns null once the rule is hard deleted.
     */
    private JSONObject info(String prefix, String id) {
        return get("admin", prefix + "/info/" + id).getJSONObject("dgsFillingRuleInfo");
    }

    private boolean listed(String prefix, String id) {
        // Checks only the first 1000 rows of the list.
        JSONArray list = get("admin", prefix + "/list?page=1&limit=1000").getJSONObject("page").getJSONArray("list");
        return list.stream().anyMatch(r -> id.equals(((JSONObject) r).getString("id")));
    }

    @Test
    void ruleLifeCycleOnAdminAndApiPaths() {
        for (String prefix : new String[] {"/dgs/filling/rule", "/api/dgs/filling/rule"}) {
            String id = saveRule("1", "");
            JSONObject rule = info(prefix, id);
            // A saved rule starts at status 0, with the caller as creator and a code that begins
            // with SQ.
            assertEquals(0, rule.getIntValue("status"));
            assertEquals("U_ADMIN", rule.getString("createdUserId"));
            assertTrue(rule.getString("ruleCode").startsWith("SQ"));

            JSONObject page = get("admin", prefix + "/list?page=1&limit=1").getJSONObject("page");
            assertEquals(1, page.getJSONArray("list").size());
            // Other tests share the database, so only a lower bound on the total is checked.
            assertTrue(page.getIntValue("totalCount") >= 1);

            post("admin", prefix + "/update", new JSONObject().fluentPut("id", id).fluentPut("ruleName", "改名"));
            assertEquals("改名", info(prefix, id).getString("ruleName"));

            post("admin", prefix + "/updateDelStatusBatch", new String[] {id});
            // The soft delete hides the rule from the list while info still returns it.
            assertFalse(listed(prefix, id));
            assertNotNull(info(prefix, id));
            post("admin", prefix + "/deleteBatch", new String[] {id});
            assertNull(info(prefix, id));
        }
    }

    @Test
    void releaseAndDeactivate() {
        String id = saveRule("1", "");
        get("admin", "/dgs/filling/rule/release/" + id);
        JSONObject rule = info("/dgs/filling/rule", id);
        // Release sets status 1, a release time and the updating user; deactivate then sets status
        // 2.
        assertEquals(1, rule.getIntValue("status"));
        assertNotNull(rule.get("releaseTime"));
        assertEquals("U_ADMIN", rule.getString("updatedUserId"));
        get("admin", "/dgs/filling/rule/deactivate/" + id);
        assertEquals(2, info("/dgs/filling/rule", id).getIntValue("status"));
    }

    @Test
    void generateRuleCodeStartsAtBaseAndCountsUp() {
        JSONArray all = get("admin", "/dgs/filling/rule/getList").getJSONArray("data");
        // Hard deletes every rule in the shared database, including those made by other tests, so
        // code generation restarts at the base. Once the base is used, the next code counts up by
        // one, from 100 to 101 in the last digits.
        post("admin", "/dgs/filling/rule/deleteBatch", all.stream().map(r -> ((JSONObject) r).getString("id")).toArray());
        assertEquals("SQ102010100", get("admin", "/dgs/filling/rule/generateRuleCode").getString("data"));
        String id = saveRule("1", "");
        assertEquals("SQ102010100", info("/dgs/filling/rule", id).getString("ruleCode"));
        assertEquals("SQ102010101", get("admin", "/dgs/filling/rule/generateRuleCode").getString("data"));
        assertEquals(1, get("admin", "/dgs/filling/rule/getList").getJSONArray("data").size());
    }

    @Test
    void isMiddleNode() {
        String id = saveRule("1", "");
        String url = "/dgs/filling/rule/isMiddleNode?ruleInfoId=%s&orgId=%s";
        // ORG_P has children in the seed tree, so it is a middle node. Leaf ORG_A and an unknown
        // rule id both give false.
        assertTrue(get("admin", String.format(url, id, "ORG_P")).getBooleanValue("data"));
        assertFalse(get("admin", String.format(url, id, "ORG_A")).getBooleanValue("data"));
        assertFalse(get("admin", String.format(url, "none", "ORG_P")).getBooleanValue("data"));
    }

    @Test
    void dataSetsAndFields() {
        JSONObject page = get("admin", "/dgs/filling/rule/queryDcmList?page=1&limit=10").getJSONObject("page");
        // The seed holds one data set with table code DEMO, and its collection COL_DEMO has two
        // fields. An unknown collection gives an empty list.
        assertEquals(1, page.getIntValue("totalCount"));
        assertEquals("DEMO", page.getJSONArray("list").getJSONObject(0).getString("tableCode"));
        JSONArray fields = get("admin", "/dgs/filling/rule/queryFieldList?collectionId=COL_DEMO").getJSONArray("list");
        assertEquals(2, fields.size());
        assertEquals(0, get("admin", "/dgs/filling/rule/queryFieldList?collectionId=none").getJSONArray("list").size());
    }

    @Test
    void adminEndpointsNeedTheirPermission() {
        // usera lacks the admin permissions, so the admin paths give 403 while the /api rule list
        // answers 200.
        assertEquals(403, post("usera", "/dgs/filling/rule/save", new JSONObject()).getIntValue("status"));
        assertEquals(403, get("usera", "/dgs/filling/audit/list").getIntValue("status"));
        assertEquals(200, get("usera", "/api/dgs/filling/rule/list").getIntValue("status"));
    }
}
