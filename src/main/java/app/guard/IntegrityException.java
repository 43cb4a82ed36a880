/*
 * Exception that carries only a message and extends GuardException.
 */
package app.guard;

public class IntegrityException extends GuardException {

    public IntegrityException(String message) {
        super(message);
    }

}
