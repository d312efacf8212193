package base.eventbus;

/**
 * Coupon list state: "start" asks the lists to load, "finish" tells that one has.
 */
public class CouponEvent {
    private String count;

    public CouponEvent(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
