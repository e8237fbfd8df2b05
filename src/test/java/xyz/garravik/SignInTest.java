package xyz.garravik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class SignInTest extends ApiTestSupport {

    @Test
    void signInAndPermissions() {
        assertEquals(401, get(null, "/dgs/filling/rule/getDefaultDataList").getIntValue("status"));

        JSONObject defaults = get("usera", "/dgs/filling/rule/getDefaultDataList");
        assertEquals(5, defaults.getJSONArray("data").size());

        JSONObject listeners = get("admin", "/dgs/filling/taskInfo/getTaskListenerDic");
        assertEquals("defaultFillingProcessListener", listeners.getJSONArray("data").getJSONObject(0).getString("id"));

        assertEquals(403, get("usera", "/dgs/filling/rule/list").getIntValue("status"));
    }
}
