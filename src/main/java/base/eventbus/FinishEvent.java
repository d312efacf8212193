/*
 * Its string is set at construction and can be swapped later through setFinish; null is stored as
 * given.
 */
package base.eventbus;

/**
 * Event that carries one string.
 */
public class FinishEvent {
    private String finish;
    public FinishEvent(String finish){
        this.finish = finish;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }
}
