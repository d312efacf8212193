package base.eventbus;

/**
 * The text to search for, posted by the search screen to its result lists.
 */
public class SearchEvent {
    private String search;

    /**
     * Stored as given; an empty or null search isn't rejected.
     */
    public SearchEvent(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
