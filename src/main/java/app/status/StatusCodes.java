package app.status;

/**
 * Compile-time int constants, copied into callers when those are compiled.
 */
public class StatusCodes {

    /** HTTP Status-Code 200: OK. */
    public static final int HTTP_OK = 200;

    /** HTTP Status-Code 429: Too Many Requests. */
    public static final int TOO_MANY_REQUESTS = 429;

}
