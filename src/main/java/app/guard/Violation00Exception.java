package app.guard;

/**
 * The violation that ErrorReporter reports for its code; holds only the report.
 */
public class Violation00Exception extends GuardException {

    public Violation00Exception(String message) {
        super(message);
    }

}
