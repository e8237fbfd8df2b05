/*
 * Base class for the HTTP tests, which all run against one application context. It registers the
 * reporter's RSA public key as a property, defines a listener bean that records its hooks, and
 * sends requests as a seed user with Basic auth. Every response is turned into one JSON object
 * that also carries the HTTP status. The saveRule and addTask helpers post as admin and then read
 * a list to find the new row's id, so they assume the save or add succeeded.
 */
package xyz.garravik;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.hutool.crypto.asymmetric.RSA;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import xyz.garravik.dgs.filling.listener.FillingProcessDrivenManager;
import xyz.garravik.dgs.filling.listener.FillingProcessListener;

/**
 * 测试基类：同一个应用上下文，以 stubs/seed.sql 中的用户通过 HTTP Basic 调用接口
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTestSupport {
    /** 报送方的密钥对：公钥配置为 rsa.public-key，私钥用来加密报送数据 */
    protected static final RSA REPORTER_KEYS = new RSA();

    /**
     * Runs before the context starts. The supplier reads the static key pair, which is generated
     * once when the class loads, so the application and the report helper in FormTest use the same
     * keys.
     */
    @DynamicPropertySource
    static void rsaPublicKey(DynamicPropertyRegistry registry) {
        registry.add("rsa.public-key", REPORTER_KEYS::getPublicKeyBase64);
    }

    /** 部署方注册的监听 Bean：记录被调用的钩子，季度报规则编号由测试设定 */
    @Component("recordingListener")
    public static class RecordingListener implements FillingProcessListener {
        /**
         * Static, so every test in the JVM shares it. A test that asserts on the list clears it
         * first, and the hooks append in call order.
         */
        static final List<String> HOOKS = new ArrayList<>();
        /**
         * Static and mutable, so a value set by one test stays until another test changes it.
         * FormTest sets it before calling the report API, and a code that matches no rule makes
         * the report fail.
         */
        static String quarterlyRuleCode = "";

        @Override
        public String getBeanName() {
            return "测试监听";
        }

        @Override
        public void beforeTaskFilling(FillingProcessDrivenManager manager) {
            // Records the agent status seen before the fill is applied, for example
            // beforeTaskFilling:0 for a fresh task.
            HOOKS.add("beforeTaskFilling:" + manager.getAgentEntity().getStatus());
        }

        @Override
        public void beforeTaskAuditing(FillingProcessDrivenManager manager) {
            // Records the status carried by the audit entity, which matches the status passed to
            // the review, for example 1 for an approval.
            HOOKS.add("beforeTaskAuditing:" + manager.getDgsFillingTaskAuditingEntity().getStatus());
        }

        @Override
        public void behindTaskAuditing(FillingProcessDrivenManager manager) {
            HOOKS.add("behindTaskAuditing");
        }

        @Override
        public String getQuarterlyReportRuleCode() {
            return quarterlyRuleCode;
        }
    }
    @Autowired
    protected TestRestTemplate rest;

    /** 返回状态码与响应体（JSON），状态码放在 "status" 中 */
    protected JSONObject call(String user, HttpMethod method, String url, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // Every seed user shares one password, so only the user name varies. A null user sends no
        // credentials, and protected paths answer that with 401.
        TestRestTemplate client = user == null ? rest : rest.withBasicAuth(user, "123456");
        // The body is serialized by fastjson first, so the request carries a JSON string, and a
        // null body sends no content. TestRestTemplate returns error statuses as responses instead
        // of throwing, which lets tests assert 401, 403 and 500.
        ResponseEntity<String> res = client.exchange(url, method, new HttpEntity<>(body == null ? null : JSON.toJSONString(body), headers), String.class);
        // An empty body becomes an empty object, so callers can still read status from it.
        JSONObject json = res.getBody() == null ? new JSONObject() : JSON.parseObject(res.getBody());
        // Written last, so it replaces any top-level status field from the body. An entity's own
        // status must therefore be read from the nested object.
        json.put("status", res.getStatusCodeValue());
        return json;
    }

    protected JSONObject get(String user, String url) {
        return call(user, HttpMethod.GET, url, null);
    }

    protected JSONObject post(String user, String url, Object body) {
        return call(user, HttpMethod.POST, url, body);
    }

    /** 种子单位树：ORG_P 下有 ORG_A、ORG_B */
    protected static final String ORG_TREE = "[{\"orgId\":\"ORG_P\",\"orgName\":\"总公司\",\"pid\":\"\",\"child\":["
            + "{\"orgId\":\"ORG_A\",\"orgName\":\"分公司A\",\"pid\":\"ORG_P\"},{\"orgId\":\"ORG_B\",\"orgName\":\"分公司B\",\"pid\":\"ORG_P\"}]}]";

    /** 由 admin 保存一条规则（种子单位树、种子数据集），返回其 id */
    protected String saveRule(String completionMode, String extendBean) {
        JSONObject config = new JSONObject();
        config.put("processConfig", new JSONObject().fluentPut("completionMode", completionMode).fluentPut("orgTree", ORG_TREE));
        config.put("summaryConfig", new JSONObject().fluentPut("collectionId", "COL_DEMO"));
        config.put("extendConfig", new JSONObject().fluentPut("extendBean", extendBean));
        // The random suffix makes the name unique, so the new row can be found again in getList
        // below.
        String name = "规则" + UUID.randomUUID();
        // fillingConfig is sent as a JSON string inside the body, not as a nested object.
        post("admin", "/dgs/filling/rule/save", new JSONObject().fluentPut("ruleName", name).fluentPut("fillingConfig", config.toJSONString()));
        JSONArray rules = get("admin", "/dgs/filling/rule/getList").getJSONArray("data");
        // Optional.get throws NoSuchElementException when the save created no row, which fails the
        // calling test here.
        return rules.stream().map(JSONObject.class::cast).filter(r -> name.equals(r.getString("ruleName"))).findFirst().get().getString("id");
    }

    /** 由 admin 下发一个任务（addTask），返回其 id */
    protected String addTask(String ruleInfoId, String batchDate, String fillingOrg) {
        post("admin", "/dgs/filling/taskInfo/addTask", new JSONObject().fluentPut("ruleInfoId", ruleInfoId)
                .fluentPut("batchDate", batchDate).fluentPut("fillingOrg", fillingOrg));
        // Filters the API list by rule and batch date, then picks the row of the requested org.
        // Only the first 100 tasks of that batch are searched.
        JSONArray tasks = get("admin", "/api/dgs/filling/taskInfo/list?page=1&limit=100&ruleInfoId=" + ruleInfoId + "&batchDate=" + batchDate)
                .getJSONObject("page").getJSONArray("list");
        // Throws when addTask was refused, for example for a child org whose parent has no task
        // yet.
        return tasks.stream().map(JSONObject.class::cast).filter(t -> fillingOrg.equals(t.getString("orgId"))).findFirst().get().getString("id");
    }
}
