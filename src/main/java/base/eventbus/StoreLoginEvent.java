package base.eventbus;

/**
 * The merchant logged in (1) or out (2).
 */
public class StoreLoginEvent {
    private int loginType;

    /**
     * Stored as given; a value other than 1 or 2 isn't rejected.
     */
    public StoreLoginEvent(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
