/*
 * Runs each task on its own new thread, with no pooling or joining.
 */
package unnamed;

public class TaskRunner {
    public static void run(Runnable task) {
        new Thread(task).start();
    }
}
