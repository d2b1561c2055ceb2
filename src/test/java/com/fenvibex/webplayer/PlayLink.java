/*
 * Runs one link from the command line through the app as a device would: it resolves the activity
 * for the link, or for the launcher when none is given, and starts it under Robolectric. It then
 * steps up to five times, printing each dialog and its visible buttons, tapping one when the tap
 * property is set, and stopping at the first started activity or a process kill. A started player
 * is opened to print its video, position, title and page.
 */
package com.fenvibex.webplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start: does the phone's part for one link and prints what the screen shows.
 * mvn -q test -Dtest=PlayLink -Dlink='fenvibex://play?...' [-Dnet=wifi|mobile|none] [-Dtap=yes|no]
 */
@RunWith(RobolectricTestRunner.class)
public class PlayLink {
	@Test
	public void open() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String link = System.getProperty("link"), tap = System.getProperty("tap");
		IntroTest.network(System.getProperty("net", "wifi"));
		Intent intent = link == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// Resolving through the package manager uses the manifest's intent filters, so the link
		// reaches whichever activity claims its scheme, as on a phone.
		ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
		intent.setClassName(info.packageName, info.name);
		System.out.println("open " + intent);
		Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
		// Real sleep lets a background version check finish before the first step idles the
		// looper.
		Thread.sleep(1500);
		for (int step = 0; step < 5; step++) {
			IntroTest.pass(1200);
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				System.out.println("started " + started + " " + started.getExtras());
				if (new ComponentName(app, FenvibexPlayerActivity.class).equals(started.getComponent())) {
					play(started);
				}
				return;
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// No dialog yet, or one already dismissed, means another step of waiting.
			if (dialog == null || !dialog.isShowing()) {
				continue;
			}
			System.out.println("dialog: " + shadowOf(dialog).getMessage());
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
				Button button = dialog.getButton(which);
				if (button.getVisibility() == View.VISIBLE) {
					System.out.println("  button: " + button.getText());
				}
			}
			// Without a tap choice it stops after showing the first dialog.
			if (tap == null) {
				return;
			}
			// Any tap value other than yes presses the negative button.
			int which = tap.equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE;
			System.out.println("tap " + dialog.getButton(which).getText());
			IntroTest.tap(dialog, which);
			if (ShadowProcess.wasKilled(Process.myPid())) {
				System.out.println("the app exits");
				return;
			}
		}
		// Reached after five steps with neither a started activity nor an exit.
		System.out.println("the screen shows the splash");
	}

	private static void play(Intent intent) {
		Activity player = Robolectric.buildActivity(FenvibexPlayerActivity.class, intent).setup().get();
		VideoView video = player.findViewById(R.id.player_surface);
		System.out.println("video " + shadowOf(video).getVideoURIString() + " at " + video.getCurrentPosition() + " ms, playing " + video.isPlaying());
		System.out.println("title \"" + ((TextView) player.findViewById(R.id.player_overlay_title)).getText() + "\"");
		System.out.println("page " + shadowOf((WebView) player.findViewById(R.id.web_id)).getLastLoadedUrl());
	}
}
