/*
 * Presents a ShortArray as a read-only collection of UShort, wrapping each short only when the
 * iterator reaches it. contains is a linear scan, so containsAll costs one full scan per element
 * checked in the worst case.
 */
package g

import g.collections.UShortIterator

@Suppress("RedundantVisibilityModifier")
@ExperimentalUnsignedTypes
@JvmInline
public value class UShortArray(@PublishedApi internal val storage: ShortArray) : Collection<UShort> {
    public override val size: Int get() = storage.size
    public override fun isEmpty(): Boolean = storage.isEmpty()
    public override fun contains(element: UShort): Boolean = any { it == element }
    public override fun containsAll(elements: Collection<UShort>): Boolean = elements.all { contains(it) }

    public override fun iterator(): Iterator<UShort> = ShortIter(storage)
    class ShortIter(val array: ShortArray) : UShortIterator() {
        var index = 0
        override fun hasNext(): Boolean = index < array.size
        override fun nextElement(): UShort {
            // Reading past the end throws, with the failing index as the message.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return UShort(array[index++])
        }
    }
}
