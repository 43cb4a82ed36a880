/*
 * Exception that carries only a message and extends GuardException.
 */
package app.guard;

public class HookException extends GuardException {

    public HookException(String message) {
        super(message);
    }

}
