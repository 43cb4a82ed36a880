/*
 * Exception that carries only a message and extends GuardException.
 */
package app.guard;

public class ThreatException extends GuardException {

    public ThreatException(String message) {
        super(message);
    }

}
