package g.u.b;

public class a {

    /**
     * Adds exception to those suppressed in order to deliver cause.
     */
    public static void a(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
