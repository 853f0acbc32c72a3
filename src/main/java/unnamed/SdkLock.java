package unnamed;

public class SdkLock {
    public static int logLevel;
}
