/*
 * Turns error reports into ViolationException subtypes and delivers them to a stored
 * uncaught-exception handler on the calling thread. parseError picks the exception class, and
 * report hands the result to the handler. createFileDescriptor wraps a raw descriptor number in a
 * FileDescriptor, readPipeError reads text from it up to a '!' terminator, and startListener
 * launches a PipeErrorReader thread. exceptionHandler must be assigned before report runs, or the
 * call throws NullPointerException.
 */
package app.guard;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public class ErrorReporter {
    /**
     * Static and shared by all callers of report; it stays null until something assigns a handler.
     */
    static Thread.UncaughtExceptionHandler exceptionHandler = null;
    static int lastErrorCode = -1;

    // the first two characters of the report are a hex error code selecting the exception type
    private static ViolationException parseError(String reportedError) {
        ViolationException result;

        // Null or one-character reports become a DebugException with a '!' prefix; for example, a
        // null report gives the message "!null".
        if (reportedError == null || reportedError.isEmpty() || reportedError.length() < 2)
            result = new DebugException("!" + reportedError);
        else {
            // Parsed as hex, so "15abc" gives 0x15 = 21 and maps to Violation15Exception. First
            // characters that are not hex digits throw NumberFormatException, which escapes
            // through report.
            int code = Integer.parseInt(reportedError.substring(0, 2), 16);

            switch (code) {
                case 0:
                    result = new Violation00Exception(reportedError);
                    break;
                case 1:
                    result = new Violation01Exception(reportedError);
                    break;
                case 2:
                    result = new Violation02Exception(reportedError);
                    break;
                case 3:
                    result = new Violation03Exception(reportedError);
                    break;
                case 4:
                    result = new Violation04Exception(reportedError);
                    break;
                case 5:
                    result = new Violation05Exception(reportedError);
                    break;
                case 6:
                    result = new Violation06Exception(reportedError);
                    break;
                // Codes 7 through 20 all map to DebugException, the same as any code above 23.
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    result = new DebugException(reportedError);
                    break;
                case 21:
                    result = new Violation15Exception(reportedError);
                    break;
                case 22:
                    result = new Violation16Exception(reportedError);
                    break;
                case 23:
                    result = new Violation03Exception(reportedError);
                    break;
                default:
                    result = new DebugException(reportedError);
            }
        }

        return result;
    }

    public static void report(String details) {
        Thread context = Thread.currentThread();
        ViolationException ex = parseError(details);

        // The handler is called directly on the current thread, so the exception is delivered but
        // never thrown.
        ErrorReporter.exceptionHandler.uncaughtException(context, ex);
    }

    static FileDescriptor createFileDescriptor(int pipeId) {
        FileDescriptor fd = null;

        try {
            // Reflection sets the private "descriptor" field of a fresh FileDescriptor to the
            // given number, then turns accessibility back off.
            Field descriptor = FileDescriptor.class.getDeclaredField("descriptor");

            fd = new FileDescriptor();
            descriptor.setAccessible(true);
            descriptor.set(fd, pipeId);
            descriptor.setAccessible(false);
        } catch (Exception ex) {
            // in case we cannot open the filedescriptor
            fd = null;
        }

        // Any reflection failure gives null here, so callers must check for null before reading.
        return fd;
    }

    static String readPipeError(FileDescriptor fd) {
        StringBuilder sb = new StringBuilder();

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fd)));
            char[] buffer = new char[1024];
            int status = 0;

            // Reads in chunks of up to 1024 chars until end of stream or until the accumulated
            // text ends with '!'. That marker is removed, so reading "05abc!" yields "05abc".
            while ((status = reader.read(buffer, 0, buffer.length)) > 0) {
                sb.append(buffer, 0, status);

                if (sb.toString().endsWith("!")) {
                    sb.setLength(sb.length() - 1);
                    break;
                }
            }
        } catch (Exception ex) {
            // A read failure gives null, and so does an empty result on the line below, so callers
            // see one null case for both.
            return null;
        }

        return sb.length() > 0 ? sb.toString() : null;
    }

    public static void startListener() {
        Thread pipeReader = new PipeErrorReader();

        pipeReader.start();
    }
}
