/*
 * Exposes HTTP endpoints that hand each request straight to an injected ID service and return the
 * service's result as a JSON string built with fastjson. The ID endpoints go through the remote
 * service interfaces. The monitor endpoints read and clear a cache on the concrete implementation
 * class, with no state held in the controller.
 */
package cn.com.talrevex.idmaker.service.deploy.controller;

import cn.com.talrevex.id.idmaker.service.biz.service.impl.IDMakerServiceImpl;
import cn.com.talrevex.idmaker.service.api.remoteservice.RemoteIDMakerBackendService;
import cn.com.talrevex.idmaker.service.api.remoteservice.RemoteIDMakerService;

import com.alibaba.fastjson.JSON;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The class-level mapping has no path and no method filter, so each handler's path is relative to
 * the root and accepts any HTTP verb.
 */
@Controller
@RequestMapping
public class AppController {

    @Resource
    private RemoteIDMakerService idMakerService;

    @Resource
    private RemoteIDMakerBackendService remoteIDMakerBackendService;

    /**
     * The monitor handlers call getCacheSize and cleanCache on this concrete type, so a bean of
     * exactly this class must exist.
     */
    @Resource
    private IDMakerServiceImpl idMakerServiceImpl;

    @ResponseBody
    @RequestMapping("/")
    public String index() throws Exception {
        return "Welcome to northwind idmaker service";
    }

    /**
     * The path segment must convert to an int, otherwise Spring rejects the request before
     * getNextID runs.
     */
    @ResponseBody
    @RequestMapping("/opt/{id}")
    public String getId(@PathVariable int id) throws Exception {
        // Serializes the whole DubboResult wrapper, not just the id.
        return JSON.toJSONString(idMakerService.getNextID(id));
    }

    @ResponseBody
    @RequestMapping("/optbatch")
    public String getBatchId() throws Exception {
        // Takes no request input, so every call sends null and 1L.
        return JSON.toJSONString(remoteIDMakerBackendService.getBatchNextID(null, 1L));
    }

    @ResponseBody
    @RequestMapping("/monitor")
    public String cacheSize() throws Exception {
        return JSON.toJSONString(idMakerServiceImpl.getCacheSize());
    }

    @ResponseBody
    @RequestMapping("/monitor/clean")
    public String cleanCache() throws Exception {
        return JSON.toJSONString(idMakerServiceImpl.cleanCache());
    }

    /**
     * No cache or service is touched here; the reply is fixed.
     */
    @ResponseBody
    @RequestMapping("/monitor/post")
    public String postCache() throws Exception {
        // toJSONString on a String yields a quoted JSON literal, so the body is "success" with the
        // quotes.
        return JSON.toJSONString("success");
    }

}
