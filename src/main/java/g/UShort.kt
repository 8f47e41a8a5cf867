package g

/**
 * An unsigned short.
 */
@ExperimentalUnsignedTypes
@JvmInline
value class UShort public constructor(@PublishedApi internal val data: Short) : Comparable<UShort> {
    /**
     * Compares this value with the specified value for order.
     * Returns zero if this value is equal to the specified other value, a negative number if it's less than other,
     * or a positive number if it's greater than other.
     */
    override fun compareTo(other: UShort): Int = (this.data.toInt() and 0xFFFF).compareTo(other.data.toInt() and 0xFFFF)
    /**
     * Masking with 0xFFFF reads the short as unsigned: stored -1 prints 65535 and compares above
     * 32767.
     */
    public override fun toString(): String = (data.toInt() and 0xFFFF).toString()
}
