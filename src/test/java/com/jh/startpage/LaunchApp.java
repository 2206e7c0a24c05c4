/*
 * Runs the app end to end in one JUnit test and prints what the main screen shows instead of
 * asserting it. Robolectric records started activities without running them, so the intent
 * InitAcitivity started is replayed to build MainActivity. BackendServer runs only for this test
 * and is stopped in the finally block even when a step throws.
 */
package com.jh.startpage;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jh.Await;
import com.jh.TemplateTestSupport;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.startpage.activity.InitAcitivity;
import com.jh.turnview.TurnViewPic;
import com.jinher.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start command of the README (mvn -q test -Dtest=LaunchApp): starts the backend stand-in,
 * launches the app from its launcher under Robolectric, follows to the main screen and prints what
 * it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		BackendServer.start();
		try {
			InitAcitivity start = Robolectric.buildActivity(InitAcitivity.class).setup().get();
			MainActivity main = Robolectric
					.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
			// Waits until TurnViewPic holds carousel items for some part, so the printed views
			// include data loaded from the server.
			Await.until(() -> !TurnViewPic.getInstance().getHotsMap().isEmpty());
			System.out.println("Title: " + ((TextView) main.findViewById(R.id.title)).getText());
			System.out.println("Bottom menu: " + texts(main.findViewById(R.id.bottomView)));
			for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
				if (fragment.isVisible()) {
					System.out.println("Shown (" + fragment.getClass().getSimpleName() + "): "
							+ texts(fragment.getView()));
				}
			}
		} finally {
			BackendServer.stop();
		}
	}

	private static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		for (TextView view : TemplateTestSupport.views(root, TextView.class)) {
			// Only views currently shown with non-empty text are kept, so hidden fragments and
			// blank labels add nothing to the output.
			if (view.isShown() && view.getText().length() > 0) {
				texts.add(view.getText().toString());
			}
		}
		return texts;
	}
}
