/*
 * Checks the login flag read back from SharedPreferencesService: false on the fresh application
 * Robolectric builds for each test, and true once SetIsLogin(true) has written it.
 */
package com.ralvilix.behbood;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesServiceTest {

    @Test
    public void loginFlagIsFalseUntilWritten() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SharedPreferencesService.GetIsLogin(context));
        SharedPreferencesService.SetIsLogin(true, context);
        assertTrue(SharedPreferencesService.GetIsLogin(context));
    }
}
