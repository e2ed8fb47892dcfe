/*
 * Robolectric checks that the manifest's application is CApplication, and that starting
 * MainActivity makes it GameActivity's current instance.
 */
package com.brivira.game.ddz2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.velritor.lime.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void appAndMainActivityStart() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CApplication);
		// setup runs the activity through create, start and resume before the check.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, GameActivity.getInstance());
	}
}
