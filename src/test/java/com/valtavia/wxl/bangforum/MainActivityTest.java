/*
 * Starts MainActivity against the stub server and checks the bottom tabs: their labels, a
 * four-page pager on the home tab, and what the shop tab does with and without a login. Without a
 * token, the tap starts PhoneOneActivity and leaves both the pager and the checked tab on home.
 * After logIn, the tap moves the pager to page 1.
 */
package com.valtavia.wxl.bangforum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsOnTheHomeTabWithTheFourTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.binding.viewpager.getAdapter() != null);

        assertEquals("首页", text(activity, R.id.bottom_main));
        assertEquals("商城", text(activity, R.id.bottom_shop));
        assertEquals("赛事", text(activity, R.id.bottom_saishi));
        assertEquals("我的", text(activity, R.id.bottom_person));
        assertEquals(4, activity.binding.viewpager.getAdapter().getCount());
        assertTrue(activity.binding.bottomMain.isChecked());
    }

    @Test
    public void aTabThatNeedsALoginOpensThePhoneLoginAndStaysHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.bottomShop.performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // getNextStartedActivity takes off Robolectric's queue the intent that
        // peekNextStartedActivity only looked at.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneOneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, activity.binding.viewpager.getCurrentItem());
        assertTrue(activity.binding.bottomMain.isChecked());
    }

    @Test
    public void withATokenTheTabsOpenTheirPages() {
        // logIn stores a token through the stub server's code login, which is what lets the shop
        // tab open its page.
        logIn("13800000101");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.bottomShop.performClick();
        waitUntil(() -> activity.binding.viewpager.getCurrentItem() == 1);
        assertTrue(activity.binding.bottomShop.isChecked());
    }

    private static String text(MainActivity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).getText().toString();
    }
}
