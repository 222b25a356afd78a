package unnamed;

/**
 * Reports errors that nobody else handles, such as RxJava errors that could not be delivered.
 * They are logged, not rethrown.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void trackError(Throwable throwable) {
        LogUtils.logThrowable(throwable);
    }
}
