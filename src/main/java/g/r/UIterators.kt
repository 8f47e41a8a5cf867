package g.r

import g.UByte
import g.UInt
import g.ULong
import g.UShort

/**
 * Iterators of the unsigned arrays: next() returns c(), the next element.
 */
@ExperimentalUnsignedTypes
abstract class q0 : Iterator<UByte> {
    final override fun next(): UByte = c()
    abstract fun c(): UByte
}

@ExperimentalUnsignedTypes
abstract class r0 : Iterator<UInt> {
    final override fun next(): UInt = c()
    abstract fun c(): UInt
}

@ExperimentalUnsignedTypes
abstract class s0 : Iterator<ULong> {
    final override fun next(): ULong = c()
    abstract fun c(): ULong
}

@ExperimentalUnsignedTypes
abstract class t0 : Iterator<UShort> {
    final override fun next(): UShort = c()
    abstract fun c(): UShort
}
