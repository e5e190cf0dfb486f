/*
 * Spring Boot integration tests that call AppController directly and compare its JSON string
 * answers with the expected ones.
 */
package cn.com.talrevex.idmaker.service.deploy.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class AppControllerTest {

    @Resource
    private AppController appController;

    @Test
    void nextIdsCarryTypeAndGrow() throws Exception {
        // Clearing first makes the later cacheSize count only bizType 3.
        appController.cleanCache();
        long first = JSON.parseObject(appController.getId(3)).getLongValue("result");
        // The low 6 bits hold the bizType.
        assertEquals(3, first % 64);
        // Two IDs in a row for one type differ by 64, because the sequence is shifted left by 6
        // bits.
        assertEquals("{\"result\":" + (first + 64) + ",\"success\":true}", appController.getId(3));
        // An unknown type fails before any block is cached, so the cache still holds one entry.
        assertEquals("{\"msg\":\"unknown bizType 99\",\"success\":false}", appController.getId(99));
        assertEquals("1", appController.cacheSize());
        assertEquals("1", appController.cleanCache());
        assertEquals("0", appController.cacheSize());
    }

    @Test
    void batchIdsCountUp() throws Exception {
        long first = JSON.parseObject(appController.getBatchId()).getLongValue("result");
        // Two batch IDs in a row must be one apart.
        assertEquals("{\"result\":" + (first + 1) + ",\"success\":true}", appController.getBatchId());
    }

    @Test
    void fixedAnswers() throws Exception {
        assertEquals("Welcome to northwind idmaker service", appController.index());
        assertEquals("\"success\"", appController.postCache());
    }
}
