/*
 * Checks UpdateTipsDialog inside a Robolectric activity: the version and content texts, the
 * buttons it hides, and what each button does. The update button passes its view to the listener
 * and closes the dialog. The later button closes it without calling the listener. Every tap goes
 * through click() below.
 */
package com.valtavia.library.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavia.library.BaseApp;
import com.valtavia.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class UpdateTipsDialogTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own set-up activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void showsTheVersionAndTextItIsGivenAndUpdateCallsBack() {
        List<Integer> clicked = new ArrayList<>();
        UpdateTipsDialog dialog = new UpdateTipsDialog(activity, view -> clicked.add(view.getId()));
        dialog.show();
        dialog.setVersion("V20");
        dialog.setContent("修改已知BUG");
        dialog.hideUpdateLaterBtn();

        assertEquals("V20", ((TextView) dialog.findViewById(R.id.textVision)).getText().toString());
        assertEquals("修改已知BUG", ((TextView) dialog.findViewById(R.id.textContent)).getText().toString());
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.textLater).getVisibility());

        click(dialog, R.id.textUpdate);
        // The listener records view ids, so a single entry, textUpdate, means exactly one
        // callback, from the update button.
        assertEquals(List.of(R.id.textUpdate), clicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterOnlyDismissesAndEmptyTextHidesAButton() {
        List<Integer> clicked = new ArrayList<>();
        UpdateTipsDialog dialog = new UpdateTipsDialog(activity, view -> clicked.add(view.getId()));
        dialog.show();
        // An empty text hides the update button and a non-empty text shows it again. The 0 passed
        // alongside is not checked.
        dialog.setRightText("", 0);
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.textUpdate).getVisibility());
        dialog.setRightText("更新", 0);
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.textUpdate).getVisibility());

        click(dialog, R.id.textLater);
        // An empty list means the later button never reached the listener.
        assertTrue(clicked.isEmpty());
        assertFalse(dialog.isShowing());
    }

    /**
     * A tap a second after the last one, so the dialogs' double-tap guard lets it through. The
     * guard's last tap is cleared first: Robolectric's clock starts again with every test.
     */
    static void click(UpdateTipsDialog dialog, int id) {
        try {
            java.lang.reflect.Field last = MyUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test outright, instead of letting the tap run
            // into the guard.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(id).performClick();
    }
}
