package app.task;

/**
 * Declared final, so no subclass can override these throwing accessors.
 */
public final class Task<T> {

    // Stub body: always throws NullPointerException
    public String getLabel() {
        throw null;
    }

    // Stub body: always throws NullPointerException
    public int getCode() {
        throw null;
    }



}
