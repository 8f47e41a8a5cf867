package g

/**
 * An unsigned byte.
 */
@ExperimentalUnsignedTypes
@JvmInline
value class UByte public constructor(@PublishedApi internal val data: Byte) : Comparable<UByte> {
    /**
     * Compares this value with the specified value for order.
     * Returns zero if this value is equal to the specified other value, a negative number if it's less than other,
     * or a positive number if it's greater than other.
     */
    override fun compareTo(other: UByte): Int = (this.data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)
    /**
     * Masking with 0xFF reads the byte as unsigned: stored -1 prints 255 and compares above 127.
     */
    public override fun toString(): String = (data.toInt() and 0xFF).toString()
}
