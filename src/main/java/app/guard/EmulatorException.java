/*
 * Exception that carries only a message and extends GuardException.
 */
package app.guard;

public class EmulatorException extends GuardException {

    public EmulatorException(String message) {
        super(message);
    }

}
