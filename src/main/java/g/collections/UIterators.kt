/*
 * Each iterator implements hasNext and nextElement; next is final and only forwards, so
 * nextElement is the one place a subclass produces elements. The four abstract classes just fix
 * the element type.
 */
package g.collections

import g.UByte
import g.UInt
import g.ULong
import g.UShort

/**
 * The iterators of the unsigned arrays: next() returns nextElement().
 */
abstract class UIterator<T> : Iterator<T> {
    final override fun next(): T = nextElement()
    abstract fun nextElement(): T
}

@ExperimentalUnsignedTypes
abstract class UByteIterator : UIterator<UByte>()

@ExperimentalUnsignedTypes
abstract class UIntIterator : UIterator<UInt>()

@ExperimentalUnsignedTypes
abstract class ULongIterator : UIterator<ULong>()

@ExperimentalUnsignedTypes
abstract class UShortIterator : UIterator<UShort>()
