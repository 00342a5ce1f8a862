package com.veltavia.coreres.utils

/**
 * Unique ids in the snowflake layout: 41 bits of milliseconds since EPOCH, 10 bits of worker id
 * (from the process id) and a 12-bit sequence within the same millisecond. Used for upload and
 * file names.
 */
object SnowFlakeUtils {

    private const val EPOCH = 1577836800000L // 2020-01-01T00:00:00Z
    private const val WORKER_BITS = 10
    private const val SEQUENCE_BITS = 12
    private const val MAX_SEQUENCE = (1L shl SEQUENCE_BITS) - 1

    private val workerId: Long = (android.os.Process.myPid().toLong() and ((1L shl WORKER_BITS) - 1))
    private var lastTimestamp = -1L
    private var sequence = 0L

    @JvmStatic
    @Synchronized
    fun nextId(): Long {
        var timestamp = System.currentTimeMillis()
        if (timestamp < lastTimestamp) {
            // the clock went back: keep counting on the last timestamp
            timestamp = lastTimestamp
        }
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) and MAX_SEQUENCE
            if (sequence == 0L) {
                // sequence exhausted in this millisecond: move on to the next one
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis()
                }
            }
        } else {
            sequence = 0L
        }
        lastTimestamp = timestamp
        return ((timestamp - EPOCH) shl (WORKER_BITS + SEQUENCE_BITS)) or
                (workerId shl SEQUENCE_BITS) or sequence
    }

    /** A new id as a decimal string. */
    @JvmStatic
    val randomStr: String
        get() = nextId().toString()
}
