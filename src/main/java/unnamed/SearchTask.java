/*
 * Wraps a discovery start in a Runnable so it can be run later on a thread or handler.
 */
package unnamed;

public class SearchTask implements Runnable {
    private SearchManager manager;
    private SearchListener listener;

    public SearchTask(SearchManager manager, SearchListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.search(listener);
    }
}
