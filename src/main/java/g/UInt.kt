/*
 * Wraps a raw Int; ordering is left to uintCompare on the stored bits, and the text comes from the
 * masked long below.
 */
package g

/**
 * An unsigned int.
 */
@ExperimentalUnsignedTypes
@JvmInline
value class UInt public constructor(@PublishedApi internal val data: Int) : Comparable<UInt> {
    override fun compareTo(other: UInt): Int = uintCompare(this.data, other.data)
    /**
     * Masking with 0xFFFFFFFF reads the int as unsigned: stored -1 prints 4294967295.
     */
    public override fun toString(): String = (data.toLong() and 0xFFFFFFFFL).toString()
}
