/*
 * Checks that a start with a stored login reaches MainActivity with HomeFragment showing. It then
 * checks that tapping each bottom tab shows that tab's fragment and hides the one before it. The
 * shown helper judges tabs by fragment state in the support fragment manager, not by views, so a
 * fragment kept added but hidden counts as not shown.
 */
package com.tortezo.qykf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tortezo.qykf.model.home.HomeFragment;
import com.tortezo.qykf.model.message.MessageFragment;
import com.tortezo.qykf.model.my.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void backend() {
        // Runs before each test, so every start in this class goes through AppRunner's backend
        // setup first.
        AppRunner.useBackend();
    }

    @Test
    public void aStoredLoginOpensTheMainScreenOnHomeAndTheTabsSwitch() {
        FragmentActivity main = (FragmentActivity) AppRunner.loggedInStart();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(shown(main, HomeFragment.class));

        main.findViewById(R.id.llMainMessage).performClick();
        // Idling after each click lets the queued fragment transaction run; without it the shown
        // and hidden checks would still see the previous tab.
        AppRunner.idle();
        assertTrue(shown(main, MessageFragment.class));
        assertFalse(shown(main, HomeFragment.class));

        main.findViewById(R.id.llMainMy).performClick();
        AppRunner.idle();
        assertTrue(shown(main, MyFragment.class));
        assertFalse(shown(main, MessageFragment.class));

        main.findViewById(R.id.llMainHome).performClick();
        AppRunner.idle();
        assertTrue(shown(main, HomeFragment.class));
    }

    private static boolean shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // True only for a fragment of the given type that is still added and not hidden; a
            // switched-away tab that stays added but hidden returns false.
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return true;
            }
        }
        return false;
    }
}
