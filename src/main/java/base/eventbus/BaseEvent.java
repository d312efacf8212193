/*
 * Event object carrying one mutable string, set at construction and replaceable afterwards.
 */
package base.eventbus;

public class BaseEvent {
    private String base;
    public BaseEvent(String base) {
        this.base = base;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }
}
