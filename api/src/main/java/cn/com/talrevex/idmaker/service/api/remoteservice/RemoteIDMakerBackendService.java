package cn.com.talrevex.idmaker.service.api.remoteservice;

import cn.com.talrevex.wolf.dubbo.DubboResult;

/**
 * IDMaker后台分配ID
 */
public interface RemoteIDMakerBackendService {

    /**
     * 批量获取自增ID
     */
    DubboResult<Long> getBatchNextID(String name, long step);

    /**
     * 批量获取自增ID，这里用mysql的自增id
     */
    DubboResult<Long> getBatchNextIDMysql(String name, long step);
}
