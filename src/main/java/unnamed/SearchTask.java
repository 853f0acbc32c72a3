package unnamed;

/** Starts a search. */
public class SearchTask implements Runnable {
    private final SearchManager manager;
    private final SearchListener listener;

    public SearchTask(SearchManager manager, SearchListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.search(listener);
    }
}
