package app.guard;

/**
 * The violation that ErrorReporter reports for its code; holds only the report.
 */
public class Violation16Exception extends GuardException {

    public Violation16Exception(String message) {
        super(message);
    }

}
