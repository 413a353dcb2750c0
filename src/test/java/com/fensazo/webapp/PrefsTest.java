package com.fensazo.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.fensazo.webapp.helper.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    // No token until one is saved; the saved token is read back, the latest one wins.
    @Test
    public void pushTokenIsSavedAndRead() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertNull(Prefs.getFcmToken(ctx));
        Prefs.saveFcmToken(ctx, "fcm-1");
        Prefs.saveFcmToken(ctx, "fcm-2");
        assertEquals("fcm-2", Prefs.getFcmToken(ctx));
    }
}
