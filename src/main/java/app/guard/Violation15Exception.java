package app.guard;

/**
 * The violation that ErrorReporter reports for its code; holds only the report.
 */
public class Violation15Exception extends GuardException {

    public Violation15Exception(String message) {
        super(message);
    }

}
