package xyz.garravik;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * 测试基类：同一个应用上下文，以 stubs/seed.sql 中的用户通过 HTTP Basic 调用接口
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTestSupport {
    @Autowired
    protected TestRestTemplate rest;

    /** 返回状态码与响应体（JSON），状态码放在 "status" 中 */
    protected JSONObject call(String user, HttpMethod method, String url, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        TestRestTemplate client = user == null ? rest : rest.withBasicAuth(user, "123456");
        ResponseEntity<String> res = client.exchange(url, method, new HttpEntity<>(body == null ? null : JSON.toJSONString(body), headers), String.class);
        JSONObject json = res.getBody() == null ? new JSONObject() : JSON.parseObject(res.getBody());
        json.put("status", res.getStatusCodeValue());
        return json;
    }

    protected JSONObject get(String user, String url) {
        return call(user, HttpMethod.GET, url, null);
    }

    protected JSONObject post(String user, String url, Object body) {
        return call(user, HttpMethod.POST, url, body);
    }
}
