package base.eventbus;

/**
 * Event that carries one string. Its accessors are named getImage and setImage even though the
 * field is called finish.
 */
public class FinishEvent {
    private String finish;
    public FinishEvent(String finish){
        this.finish = finish;
    }

    public String getImage() {
        return finish;
    }

    public void setImage(String finish) {
        this.finish = finish;
    }
}
