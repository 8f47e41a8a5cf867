/*
 * Views a ByteArray as a read-only collection of UByte. Size and emptiness come straight from the
 * array. contains is a linear scan through the iterator, so containsAll makes one pass per element
 * checked.
 */
package g

import g.collections.UByteIterator

@Suppress("RedundantVisibilityModifier")
@ExperimentalUnsignedTypes
@JvmInline
public value class UByteArray(@PublishedApi internal val storage: ByteArray) : Collection<UByte> {
    public override val size: Int get() = storage.size
    public override fun isEmpty(): Boolean = storage.isEmpty()
    public override fun contains(element: UByte): Boolean = any { it == element }
    public override fun containsAll(elements: Collection<UByte>): Boolean = elements.all { contains(it) }

    public override fun iterator(): Iterator<UByte> = ByteIter(storage)
    class ByteIter(val array: ByteArray) : UByteIterator() {
        var index = 0
        override fun hasNext(): Boolean = index < array.size
        override fun nextElement(): UByte {
            // Past the end it throws, with the failing index as the message.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return UByte(array[index++])
        }
    }
}
