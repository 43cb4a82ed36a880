package app.guard;

/**
 * The violation that ErrorReporter reports for its code; holds only the report.
 */
public class Violation02Exception extends GuardException {

    public Violation02Exception(String message) {
        super(message);
    }

}
