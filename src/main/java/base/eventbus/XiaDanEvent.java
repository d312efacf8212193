package base.eventbus;

/**
 * An order was placed; the orders list reloads.
 */
public class XiaDanEvent {
    /**
     * Carries no fields; receivers learn only that one was posted.
     */
    public XiaDanEvent(int type) {
    }
}
