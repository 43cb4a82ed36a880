/*
 * Exception that carries only a message and extends GuardException.
 */
package app.guard;

public class TamperException extends GuardException {

    public TamperException(String message) {
        super(message);
    }

}
