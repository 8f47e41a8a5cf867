/*
 * Compares and formats Int and Long bit patterns as unsigned values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package g

import kotlin.text.checkRadix

/**
 * Flipping the sign bit maps unsigned order onto signed order: 0 becomes the smallest Int and -1
 * the largest.
 */
@ExperimentalUnsignedTypes
@PublishedApi
internal fun uintCompare(v1: Int, v2: Int): Int =
        (v1 xor Int.MIN_VALUE).compareTo(v2 xor Int.MIN_VALUE)

@ExperimentalUnsignedTypes
@PublishedApi
internal fun ulongCompare(v1: Long, v2: Long): Int =
        (v1 xor Long.MIN_VALUE).compareTo(v2 xor Long.MIN_VALUE)

public fun ulongToString(v: Long): String = ulongToString(v, 10)

public fun ulongToString(v: Long, radix: Int): String {
    if (v >= 0)
        return java.lang.Long.toString(v, checkRadix(radix))
    // Unsigned division: shift right first so the value fits a signed Long, then double the quotient
    var quotient = (v ushr 1) / radix.toLong() shl 1
    var rem = v - quotient * radix
    // Halving can leave the quotient one short, so rem may reach 2*radix-1. For example, v = -1
    // with radix 10 gives rem 15, which is corrected to 5.
    if (rem >= radix) {
        rem -= radix
        quotient += 1
    }
    return java.lang.Long.toString(quotient, checkRadix(radix)) + java.lang.Long.toString(rem, checkRadix(radix))
}
