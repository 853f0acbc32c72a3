package unnamed;

/** The SDK's log level. */
public class SdkLock {
    public static int logLevel;
}
