/*
 * Unchecked base exception whose message is the report string.
 */
package app.guard;

public class ViolationException extends RuntimeException {
    public ViolationException(String details) {
        super(details);
    }
}
