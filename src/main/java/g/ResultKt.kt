/*
 * Wraps an exception as a Result failure, and rethrows it when a value holds one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package g

import kotlin.Result

@PublishedApi
internal fun createFailure(exception: Throwable): Any =
    Result.Failure(exception)

@PublishedApi()
internal fun throwOnFailure(value: Any?) {
    if (value is Result.Failure) throw value.exception
}
