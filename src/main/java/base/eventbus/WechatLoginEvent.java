package base.eventbus;

/**
 * Event pairing an int login type with a payload typed only as Object. Receivers must cast
 * getHashMap's result, and a wrong cast throws ClassCastException.
 */
public class WechatLoginEvent {
    private int loginType;
    private Object hashMap;
    public WechatLoginEvent(int loginType , Object hashMap){
        this.loginType = loginType;
        this.hashMap = hashMap;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public Object getHashMap() {
        return hashMap;
    }

    public void setHashMap(Object hashMap) {
        this.hashMap = hashMap;
    }
}
