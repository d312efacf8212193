package base.eventbus;

/**
 * The user logged in (1) or out (2).
 */
public class LoginEvent {
    private int loginType;

    /**
     * Stored as given; a value other than 1 or 2 isn't rejected.
     */
    public LoginEvent(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
