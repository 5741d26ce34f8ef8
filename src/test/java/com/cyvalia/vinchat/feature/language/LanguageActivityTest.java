/*
 * Robolectric tests of the language picker: each builds LanguageActivity, taps the English row
 * and, in one case, the confirm label, then checks the "TioPreferences" store, the check marks,
 * the default Locale and the next started activity. Confirming is what saves "en", switches the
 * default locale and relaunches the startup screen with its task cleared; a row tap alone only
 * moves the check mark.
 */
package com.cyvalia.vinchat.feature.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /**
     * Reads the same private preferences file the activity writes, so a stored language shows
     * here; a different name would make every read return the null default.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("TioPreferences", Context.MODE_PRIVATE);
    }

    /** Job: pick English and confirm it: the choice is stored and the app is started anew. */
    @Test
    public void confirmingARowStoresItsLanguageAndRelaunches() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The Vietnamese check mark is visible at start, so tapping the English row is a real
        // change of selection.
        assertEquals(View.VISIBLE, activity.binding.vnCheck.getVisibility());

        activity.binding.enLanguageRow.performClick();
        activity.binding.setLanguageLabel.performClick();

        assertEquals("en", prefs(activity).getString("CURR_LANGUAGE", null));
        assertEquals("en", Locale.getDefault().getLanguage());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.cyvalia.vinchat.feature.startup.StartupActivity", next.getComponent().getClassName());
        // Masking keeps only the CLEAR_TASK bit, so the assertion still passes when other flags
        // are set alongside it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /** A tapped row only moves the check mark; nothing is saved without the confirm label. */
    @Test
    public void rowWithoutConfirmStoresNothing() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        activity.binding.enLanguageRow.performClick();

        assertEquals(View.VISIBLE, activity.binding.enCheck.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.vnCheck.getVisibility());
        // The null default means the key was never written.
        assertNull(prefs(activity).getString("CURR_LANGUAGE", null));
    }
}
