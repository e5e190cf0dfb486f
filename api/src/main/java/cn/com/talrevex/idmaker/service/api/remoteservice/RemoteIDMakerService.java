package cn.com.talrevex.idmaker.service.api.remoteservice;

import cn.com.talrevex.wolf.dubbo.DubboResult;

/**
 * IDMaker分配ID
 */
public interface RemoteIDMakerService {

    /**
     * 按业务类型获取ID
     */
    DubboResult<Long> getNextID(int bizType);
}
