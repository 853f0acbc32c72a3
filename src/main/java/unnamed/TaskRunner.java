package unnamed;

/** Runs tasks off the main thread. */
public class TaskRunner {
    public static void run(Runnable task) {
        new Thread(task).start();
    }
}
