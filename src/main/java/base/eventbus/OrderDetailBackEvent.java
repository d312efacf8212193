package base.eventbus;

/**
 * An order's detail screen closed; the orders list reloads.
 */
public class OrderDetailBackEvent {
}
