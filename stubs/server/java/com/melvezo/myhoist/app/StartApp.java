// The start command (README "Run": mvn -B test -Dtest=StartApp), not a test: starts the app in its host.
// Robolectric launches the launcher activity against the content server stand-in (ContentServer) and
// prints what each screen shows; the first run goes through the download screen to MainActivity.
package com.melvezo.myhoist.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.melvezo.myhoist.app.activities.download.DownloadContentActivity;
import com.melvezo.myhoist.contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ContentServer server = ContentServer.start();
		try {
			Context context = ApplicationProvider.getApplicationContext();
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			while (intent != null) {
				ActivityController<? extends Activity> controller = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
				// As on a device, an activity that finishes in onCreate goes on to onDestroy, without onStart.
				if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
				Activity activity = controller.get();
				shadowOf(Looper.getMainLooper()).idle();
				System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
				print(activity.getWindow().getDecorView());
				if (activity instanceof DownloadContentActivity) {
					System.out.println("> tap the download button");
					activity.findViewById(R.id.btn_download).performClick();
				}
				intent = nextActivity(activity, activity instanceof DownloadContentActivity ? 60000 : 0);
			}
		} finally {
			server.stop();
		}
	}

	private static Intent nextActivity(Activity activity, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) return next;
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	private static void print(View view) {
		if (!view.isShown()) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
