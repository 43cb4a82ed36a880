/*
 * Background thread that waits about ten seconds at most for an error string from a pipe, then
 * passes the result, which may be null, to ErrorReporter.report.
 */
package app.guard;

import java.io.FileDescriptor;

final class PipeErrorReader extends Thread {

    @Override
    public void run() {
        String error = null;
        // Poll for the error pipe up to ten times, one second apart.
        for (int i = 0; i < 10; i++) {
            // Captures the default uncaught-exception handler on the first pass that finds none
            // stored.
            if (ErrorReporter.exceptionHandler == null) {
                ErrorReporter.exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            }

            // A negative code means no descriptor is ready yet, so this pass only sleeps. A null
            // read also keeps polling.
            if (ErrorReporter.lastErrorCode >= 0) {
                FileDescriptor fd = ErrorReporter.createFileDescriptor(ErrorReporter.lastErrorCode);

                if (fd != null) {
                    error = ErrorReporter.readPipeError(fd);
                    if (error != null) {
                        break;
                    }
                }
            }

            try {
                sleep(1000);
            } catch (Exception e) {
                // Suppressed exception
            }
        }

        ErrorReporter.report(error);
    }

}
