package app.guard;

/**
 * The violation that ErrorReporter reports for its code; holds only the report.
 */
public class Violation03Exception extends GuardException {

    public Violation03Exception(String message) {
        super(message);
    }

}
