/*
 * Hands out IDs per business type by reserving blocks of 1000 sequence numbers from the MySQL
 * idmaker table and serving them from an in-memory cache. getNextID checks the type and refills
 * that type's block through getBatchNextIDMysql when the block is missing or used up. Both batch
 * methods go through addStep, which raises a named row's max_id or creates the row, and they
 * differ only in how they read the new value back. The cache is guarded by the instance lock.
 */
package cn.com.talrevex.id.idmaker.service.biz.service.impl;

import cn.com.talrevex.idmaker.service.api.enums.IdempotentTypeEnums;
import cn.com.talrevex.idmaker.service.api.remoteservice.RemoteIDMakerBackendService;
import cn.com.talrevex.idmaker.service.api.remoteservice.RemoteIDMakerService;
import cn.com.talrevex.wolf.dubbo.DubboResult;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class IDMakerServiceImpl implements RemoteIDMakerService, RemoteIDMakerBackendService {

    private static final long STEP = 1000;

    /** bizType -> {next sequence, last sequence of the batch} */
    private final Map<Integer, long[]> cache = new HashMap<>();

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Override
    public synchronized DubboResult<Long> getNextID(int bizType) {
        IdempotentTypeEnums type = IdempotentTypeEnums.getByType(bizType);
        if (type == null) {
            return DubboResult.failResult("unknown bizType " + bizType);
        }
        long[] batch = cache.get(bizType);
        // A block is used up once next passes last; for example, after {1, 1000} has served 1000,
        // next becomes 1001.
        if (batch == null || batch[0] > batch[1]) {
            long max = getBatchNextIDMysql(type.name(), STEP).getResult();
            // If max_id comes back as 2000, the block is {1001, 2000}.
            batch = new long[] {max - STEP + 1, max};
            cache.put(bizType, batch);
        }
        // Shift binds tighter than |, so sequence 1 for bizType 3 gives (1 << 6) | 3 = 67; the
        // next call gives 131.
        return DubboResult.successResult(batch[0]++ << 6 | bizType);
    }

    @Override
    public DubboResult<Long> getBatchNextID(String name, long step) {
        addStep(name, step, "max_id + ?", "?");
        return DubboResult.successResult(
                jdbcTemplate.queryForObject("SELECT max_id FROM idmaker WHERE name <=> ?", Long.class, name));
    }

    @Override
    public DubboResult<Long> getBatchNextIDMysql(String name, long step) {
        // LAST_INSERT_ID(expr) stores the new value for this connection, so the following SELECT
        // returns this call's result without reading the table again.
        addStep(name, step, "LAST_INSERT_ID(max_id + ?)", "LAST_INSERT_ID(?)");
        return DubboResult.successResult(jdbcTemplate.queryForObject("SELECT LAST_INSERT_ID()", Long.class));
    }

    private void addStep(String name, long step, String added, String first) {
        // MySQL's <=> matches NULL names too; when no row matches, the row is created with max_id
        // equal to step.
        if (jdbcTemplate.update("UPDATE idmaker SET max_id = " + added + " WHERE name <=> ?", step, name) == 0) {
            jdbcTemplate.update("INSERT INTO idmaker (name, max_id) VALUES (?, " + first + ")", name, step);
        }
    }

    public synchronized int getCacheSize() {
        return cache.size();
    }

    /**
     * Unused numbers in the cleared blocks are never handed out, because the next call reserves a
     * fresh block.
     */
    public synchronized int cleanCache() {
        int size = cache.size();
        cache.clear();
        return size;
    }
}
