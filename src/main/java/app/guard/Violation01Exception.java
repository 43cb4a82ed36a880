package app.guard;

/**
 * The violation that ErrorReporter reports for its code; holds only the report.
 */
public class Violation01Exception extends GuardException {

    public Violation01Exception(String message) {
        super(message);
    }

}
