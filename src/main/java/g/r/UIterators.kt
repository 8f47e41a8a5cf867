package g.r

import g.UByte
import g.UInt
import g.ULong
import g.UShort

/**
 * The iterators of the unsigned arrays: next() returns c(), the next element.
 */
abstract class UIterator<T> : Iterator<T> {
    final override fun next(): T = c()
    abstract fun c(): T
}

@ExperimentalUnsignedTypes
abstract class q0 : UIterator<UByte>()

@ExperimentalUnsignedTypes
abstract class r0 : UIterator<UInt>()

@ExperimentalUnsignedTypes
abstract class s0 : UIterator<ULong>()

@ExperimentalUnsignedTypes
abstract class t0 : UIterator<UShort>()
