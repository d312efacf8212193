package base.eventbus;

/**
 * Coupon list state: "start" asks the lists to load, "finish" tells that one has.
 */
public class CouponEvent {
    private String status;

    /**
     * Stored as given; nothing limits it to "start" or "finish".
     */
    public CouponEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
