package g

/**
 * Adds the specified exception to the list of exceptions that were
 * suppressed in order to deliver this exception.
 *
 * @param exception the exception to be added to the list of suppressed exceptions of this exception.
 */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public fun Throwable.addSuppressed(exception: Throwable) {
    // Adding an exception to itself is skipped; Java's addSuppressed throws on that.
    if (this !== exception) {
        (this as java.lang.Throwable).addSuppressed(exception)
    }
}
