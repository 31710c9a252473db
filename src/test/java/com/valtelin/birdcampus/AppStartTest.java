/*
 * Checks under Robolectric that the manifest's application class is SophixStubApplication and
 * that, once the app has started, App.getContext() returns a context.
 */
package com.valtelin.birdcampus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestApplicationHandsOverToApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SophixStubApplication);
        assertNotNull(App.getContext());
    }
}
