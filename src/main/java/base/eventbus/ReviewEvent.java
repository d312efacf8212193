package base.eventbus;

/**
 * Review list state: "start"/"loadMore" ask the lists to load, "finish"/"loadFinish1"/"loadFinish2" tell that one has.
 */
public class ReviewEvent {
    private String review;

    /**
     * Stored as given; nothing limits it to the listed values.
     */
    public ReviewEvent(String review) {
        this.review = review;
    }

    public String getReview() {
        return review;
    }
}
