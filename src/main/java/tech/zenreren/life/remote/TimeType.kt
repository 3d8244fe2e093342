package tech.zenreren.life.remote

/**
 * Chooses how num is read. DAY counts days before or after.
 */
enum class TimeType {
    /**
     * 今天。
     */
    TODAY,

    /**
     * 几天之前/之后
     */
    DAY,

    /**
     * 年
     */
    YEAR,

    /**
     * 生日的计算
     */
    BIRTH;
}
