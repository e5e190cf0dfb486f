/*
 * Defines business types, each with an int code and a description; getByType maps a code back to
 * its constant, and isValid checks a code against a fixed ceiling.
 */
package cn.com.talrevex.idmaker.service.api.enums;

/**
 * 业务类型枚举定义<br>
 */
public enum IdempotentTypeEnums {
    ORDERS(1, "主订单"),
    HDTOOL(2, "活动工具"),
    GAME(3, "游戏"),
    SINGLELOTTERY(4, "单品抽奖"),
    QUESTION(5, "答题"),
    GUESS(6, "测试题"),
    QUIZZ(7, "竞猜活动"),
    ACTIVITY(8, "活动中心"),

    CONSUME_CREDITS(9, "消耗积分"),
    ADD_CREDITS(10, "增加积分"),

    ;

    private int type;

    private String desc;

    IdempotentTypeEnums(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Linear scan over values(); an unmatched code such as 11 returns null.
     */
    public static IdempotentTypeEnums getByType(int bizType) {
        for(IdempotentTypeEnums typeEnum : values()) {
            if(typeEnum.getType() == bizType) {
                return typeEnum;
            }
        }
        return null;
    }

    /**
     * 0x3f is 63.
     */
    public static final int MAX_BIZ_VALUE = 0x3f;

    public static boolean isValid(int bizType) {
        // Only the upper bound is checked, so 20 passes though no constant has that code.
        return bizType <= MAX_BIZ_VALUE;
    }
}
