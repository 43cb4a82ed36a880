package app.guard;

/**
 * The violation that ErrorReporter reports for its code; holds only the report.
 */
public class Violation04Exception extends GuardException {

    public Violation04Exception(String message) {
        super(message);
    }

}
