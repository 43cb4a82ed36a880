package app.guard;

/**
 * The violation that ErrorReporter reports for its code; holds only the report.
 */
public class Violation06Exception extends GuardException {

    public Violation06Exception(String message) {
        super(message);
    }

}
