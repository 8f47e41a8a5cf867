/*
 * Exposes a LongArray as a read-only collection of ULong, and the iterator wraps each long as it
 * is read. contains walks the whole array in the worst case, and containsAll repeats that walk for
 * every element given.
 */
package g

import g.collections.ULongIterator

@Suppress("RedundantVisibilityModifier")
@ExperimentalUnsignedTypes
@JvmInline
public value class ULongArray(
    @PublishedApi internal val storage: LongArray
) : Collection<ULong> {
    public override val size: Int get() = storage.size
    public override fun isEmpty(): Boolean = storage.isEmpty()
    public override fun contains(element: ULong): Boolean = any { it == element }
    public override fun containsAll(elements: Collection<ULong>): Boolean = elements.all { contains(it) }

    public override fun iterator(): Iterator<ULong> = LongIter(storage)
    class LongIter(val array: LongArray) : ULongIterator() {
        var index = 0
        override fun hasNext() = index < array.size
        // Throws NoSuchElementException carrying the index once exhausted.
        override fun nextElement() = if (index < array.size) ULong(array[index++]) else throw NoSuchElementException(index.toString())
    }
}
