/*
 * Tests of the package's own unsigned types and helpers, built here from signed values whose bits
 * are read as unsigned, so -1 is each type's maximum. They check ordering and text, array search
 * and iteration, ulongToString above Long.MAX_VALUE and with a bad radix, and the failure and
 * suppressed-exception helpers.
 */
package g

import g.addSuppressed as addSuppressedOnce
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

@OptIn(ExperimentalUnsignedTypes::class)
class UnsignedTest {

    /**
     * fail() throws an Error, which the catch skips; the throw after it only gives the try branch
     * type Nothing, so the expression is a Throwable.
     */
    private fun thrown(block: () -> Unit): Throwable = try {
        block()
        fail()
        throw AssertionError()
    } catch (e: Exception) {
        e
    }

    @Test
    fun unsignedOrderAndText() {
        // UByte(-1) holds 255 unsigned, so it must exceed 127, which a signed compare would
        // reverse.
        assertTrue(UByte(-1) > UByte(127))
        assertEquals("255", UByte(-1).toString())
        assertTrue(UShort(-1) > UShort(32767))
        assertEquals("65535", UShort(-1).toString())
        assertTrue(UInt(-1) > UInt(1))
        assertEquals("4294967295", UInt(-1).toString())
        // ULong(-1) is 2^64-1, above 2^63-1.
        assertTrue(ULong(-1) > ULong(Long.MAX_VALUE))
        assertEquals("18446744073709551615", ULong(-1).toString())
    }

    @Test
    fun arraysContainAndEnd() {
        val array = UIntArray(intArrayOf(1, -1))
        assertTrue(array.contains(UInt(-1)))
        assertFalse(array.contains(UInt(2)))
        val items = ULongArray(longArrayOf(7)).iterator()
        assertEquals(ULong(7), items.next())
        assertTrue(thrown { items.next() } is NoSuchElementException)
    }

    @Test
    fun ulongToStringAboveLongMaxAndBadRadix() {
        assertEquals("ffffffffffffffff", ulongToString(-1, 16))
        // Long.MIN_VALUE read as unsigned is 2^63.
        assertEquals("9223372036854775808", ulongToString(Long.MIN_VALUE))
        assertTrue(thrown { ulongToString(-1, 1) } is IllegalArgumentException)
    }

    @Test
    fun failureAndSuppressed() {
        val cause = IllegalStateException()
        assertSame(cause, thrown { throwOnFailure(createFailure(cause)) })
        throwOnFailure("value")

        val other = RuntimeException()
        // Adding an exception to itself is expected to be ignored rather than throw, so only other
        // ends up suppressed.
        cause.addSuppressedOnce(cause)
        cause.addSuppressedOnce(other)
        assertEquals(listOf(other), cause.suppressed.toList())
    }
}
