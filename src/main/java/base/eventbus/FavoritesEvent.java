package base.eventbus;

/**
 * Favourites list state: "start"/"loadMore" ask the lists to load, "finish"/"loadFinish1"/"loadFinish2" tell that one has.
 */
public class FavoritesEvent {
    private String favorites;

    /**
     * Stored as given; nothing limits it to the listed values.
     */
    public FavoritesEvent(String favorites) {
        this.favorites = favorites;
    }

    public String getFavorites() {
        return favorites;
    }
}
