/*
 * Checks sign-in and permissions. An anonymous call gets 401, usera reads five default data
 * entries, admin sees the default listener bean with its display name, and usera is refused the
 * admin rule list with 403.
 */
package xyz.garravik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class SignInTest extends ApiTestSupport {

    @Test
    void signInAndPermissions() {
        assertEquals(401, get(null, "/dgs/filling/rule/getDefaultDataList").getIntValue("status"));

        JSONObject defaults = get("usera", "/dgs/filling/rule/getDefaultDataList");
        assertEquals(5, defaults.getJSONArray("data").size());

        JSONObject listeners = get("admin", "/dgs/filling/taskInfo/getTaskListenerDic");
        assertTrue(listeners.getJSONArray("data").stream().map(JSONObject.class::cast)
                .anyMatch(l -> "defaultFillingProcessListener".equals(l.getString("id")) && "默认填报配置业务拓展Bean".equals(l.getString("name"))));

        assertEquals(403, get("usera", "/dgs/filling/rule/list").getIntValue("status"));
    }
}
