/*
 * Exception that carries only a message and extends GuardException.
 */
package app.guard;

public class DebugException extends GuardException {

    public DebugException(String message) {
        super(message);
    }

}
