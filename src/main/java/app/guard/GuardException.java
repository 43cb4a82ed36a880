/*
 * Exception carrying a reason message, passed unchanged to the ViolationException constructor.
 */
package app.guard;

public class GuardException extends ViolationException {
    public GuardException(String reason) {
        super(reason);
    }
}
