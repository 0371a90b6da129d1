/* Stand-in for QBadgeView (q.rorbin.badgeview): the chainable badge settings. */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    /** 0 hides the badge. */
    Badge setBadgeNumber(int number);

    Badge setBadgeGravity(int gravity);

    /** Offsets from the edges named by the gravity; dp when isDpValue, else px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);
}
