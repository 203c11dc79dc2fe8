/*
 * Holds a mutable record of two texts, a number, six timestamps and a flags word, all volatile so
 * that a write on one thread is seen by reads on others. Volatile makes single reads and writes
 * visible but does not make a read-then-write update atomic. Equality and hashing cover all ten
 * values. toString returns an empty string, so logging an entry shows none of its contents.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class CacheEntry (
    @Volatile var text1: String? = null,
    @Volatile var text2: String? = null,
    @Volatile var number: Int?,
    @Volatile var time1: Long?,
    @Volatile var time2: Long? = null,
    @Volatile var time3: Long? = null,
    @Volatile var time4: Long? = null,
    @Volatile var time5: Long? = null,
    @Volatile var time6: Long? = null,
) {
    /**
     * Flags is not a constructor parameter, so it starts at 0 and must be set after construction,
     * yet it still takes part in equals and hashCode.
     */
    @Volatile
    var flags = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheEntry) return false

        if (text1 != other.text1) return false
        if (text2 != other.text2) return false
        if (number != other.number) return false
        if (flags != other.flags) return false
        if (time1 != other.time1) return false
        if (time2 != other.time2) return false
        if (time3 != other.time3) return false
        if (time4 != other.time4) return false
        if (time5 != other.time5) return false
        if (time6 != other.time6) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals with the multiply-by-31 scheme, and null fields
     * add 0. An entry with every field null and flags 0 hashes to 0. Because every field is
     * mutable, changing an entry after placing it in a hash-based collection breaks lookups for
     * it.
     */
    override fun hashCode(): Int {
        var result: Int = 0
        result = 31 * result + (text1?.hashCode() ?: 0)
        result = 31 * result + (text2?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + flags
        result = 31 * result + (time1?.hashCode() ?: 0)
        result = 31 * result + (time2?.hashCode() ?: 0)
        result = 31 * result + (time3?.hashCode() ?: 0)
        result = 31 * result + (time4?.hashCode() ?: 0)
        result = 31 * result + (time5?.hashCode() ?: 0)
        result = 31 * result + (time6?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ""
    }
}
