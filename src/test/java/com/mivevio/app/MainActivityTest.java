package com.mivevio.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.mivevio.app.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensOnHomeAndSwitchesTabs() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.fragement_main);
		Fragment sets = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_sets);
		assertFalse(home.isHidden());
		assertTrue(sets.isHidden());

		((RadioButton) activity.findViewById(R.id.rbPersonal)).performClick();
		activity.getSupportFragmentManager().executePendingTransactions();
		assertTrue(home.isHidden());
		assertFalse(sets.isHidden());
	}
}
