/* Stand-in for BadgeView's Badge interface (q.rorbin:badgeview, not served on Maven Central). */
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int number);
    int getBadgeNumber();
    Badge setBadgeTextSize(float size, boolean isSpValue);
    void hide(boolean animate);
}
