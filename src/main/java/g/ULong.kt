/*
 * Wraps a raw Long, leaving ordering to ulongCompare and text to ulongToString, both given the
 * stored bits.
 */
package g

/**
 * An unsigned long.
 */
@ExperimentalUnsignedTypes
@JvmInline
value class ULong public constructor(@PublishedApi internal val data: Long) : Comparable<ULong> {
    override fun compareTo(other: ULong): Int = ulongCompare(this.data, other.data)
    public override fun toString(): String = ulongToString(data)
}
