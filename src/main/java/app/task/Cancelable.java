/*
 * Declares a single cancel operation for implementing types.
 */
package app.task;

/**
 * Cloneable adds no methods; it only marks implementors for Object.clone.
 */
public interface Cancelable<T> extends Cloneable {
    void cancel();
}
