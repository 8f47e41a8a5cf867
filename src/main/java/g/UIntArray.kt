/*
 * Views an IntArray as a read-only collection of UInt, and the iterator wraps each int as it is
 * read. contains scans linearly, so containsAll costs up to the number of elements times size
 * comparisons.
 */
package g

import g.collections.UIntIterator

@Suppress("RedundantVisibilityModifier")
@ExperimentalUnsignedTypes
@JvmInline
public value class UIntArray(
    @PublishedApi internal val storage: IntArray
) : Collection<UInt> {
    public override val size: Int get() = storage.size
    public override fun isEmpty(): Boolean = storage.isEmpty()
    public override fun contains(element: UInt): Boolean = any { it == element }
    public override fun containsAll(elements: Collection<UInt>): Boolean = elements.all { contains(it) }

    public override fun iterator(): Iterator<UInt> = IntIter(storage)
    class IntIter(val array: IntArray) : UIntIterator() {
        var index = 0
        override fun hasNext() = index < array.size
        // Throws NoSuchElementException carrying the index once exhausted.
        override fun nextElement() = if (index < array.size) UInt(array[index++]) else throw NoSuchElementException(index.toString())
    }
}
