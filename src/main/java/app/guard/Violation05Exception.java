package app.guard;

/**
 * The violation that ErrorReporter reports for its code; holds only the report.
 */
public class Violation05Exception extends GuardException {

    public Violation05Exception(String message) {
        super(message);
    }

}
