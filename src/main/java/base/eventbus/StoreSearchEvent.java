package base.eventbus;

/**
 * The keyword the store order list is searched with.
 */
public class StoreSearchEvent {
    private String keyWord;

    /**
     * Stored as given; an empty or null keyword isn't rejected.
     */
    public StoreSearchEvent(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
