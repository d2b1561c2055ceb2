package com.fenvibex.webplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Process;
import android.util.Base64;
import android.view.KeyEvent;

import com.fenvibex.lib.player.gui.video.Etc;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
	static final String LINK = "fenvibex://play?mp4=cdn.test/lecture1.mp4&start_pos=30&jurl=http://site.test/view.php*id!7$lec!1";

	/** wifi, mobile or none: the network the phone is on. */
	static void network(String net) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any value but mobile is reported as wifi; none replaces it with no active network, which
		// Etc.wifi maps to 0.
		int type = net.equals("mobile") ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
		shadowOf(cm).setActiveNetworkInfo(net.equals("none") ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Lets ms of looper time pass, with real time for background threads. */
	static void pass(long ms) throws InterruptedException {
		// Each round sleeps 10 ms and idles 50 ms of looper time, so pass(1200) runs 24 rounds,
		// about 240 ms of real time.
		for (long t = 0; t < ms; t += 50) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	static ActivityController<intro> controller(String link) {
		// A null link gives a plain MAIN intent with no data URI, as from the launcher.
		Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		return Robolectric.buildActivity(intro.class, intent);
	}

	private static AlertDialog dialog(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	static void tap(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the looper so work posted by the click handler runs before the caller asserts.
		shadowOf(getMainLooper()).idle();
	}

	private static Intent player(intro activity) throws InterruptedException {
		// Waits 1200 ms of looper time, which the tests treat as enough for the splash to hand
		// over; null means nothing was started.
		pass(1200);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertExits(intro activity) {
		assertTrue(activity.isFinishing());
		// The exit path is expected both to finish the activity and to kill its own process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void wifiLinkStartsPlayerWithItsExtras() throws Exception {
		network("wifi");
		intro activity = controller(LINK).setup().get();
		Intent started = player(activity);
		assertEquals(FenvibexPlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://cdn.test/lecture1.mp4", started.getStringExtra("vurl"));
		assertEquals("30", started.getStringExtra("start_pos"));
		assertEquals("http://site.test/view.php?id=7&lec=1", started.getStringExtra("jurl"));
		// Without a title in the link the expected vtitle is empty, not null, while a missing jurl
		// stays null below.
		assertEquals("", started.getStringExtra("vtitle"));
		assertTrue(activity.isFinishing());

		intro noPage = controller("fenvibex://play?mp4=cdn.test/lecture1.mp4&start_pos=30").setup().get();
		assertNull(player(noPage).getStringExtra("jurl"));
	}

	@Test
	public void mobileDataAsksBeforePlaying() throws Exception {
		network("mobile");
		intro yes = controller(LINK).setup().get();
		// The dialog must already be showing after 100 ms of looper time.
		pass(100);
		tap(dialog("LTE 또는 3G로 접속중입니다. 과도한 요금이 발생할 수 있습니다. 동영상을 재생하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://cdn.test/lecture1.mp4", player(yes).getStringExtra("vurl"));

		intro no = controller(LINK).setup().get();
		pass(100);
		tap(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(player(no));
		assertExits(no);
	}

	@Test
	public void noNetworkAndHdmiRefuseToGoOn() throws Exception {
		network("none");
		intro offline = controller(LINK).setup().get();
		tap(dialog("인터넷 연결을 확인하세요."), AlertDialog.BUTTON_POSITIVE);
		assertExits(offline);
		assertNull(player(offline));

		network("wifi");
		ActivityController<intro> c = controller(LINK);
		// Assigned on the controller's activity before setup, so onCreate already sees the
		// override.
		c.get().etc = new Etc() {
			@Override
			public int is_hdmi() {
				return 1;
			}
		};
		intro hdmi = c.setup().get();
		AlertDialog d = dialog("HDMI에 연결된 기기를 해제후 다시 사용하세요.");
		// While the HDMI dialog is up nothing is started, and dismissing it only finishes the
		// activity.
		assertNull(player(hdmi));
		tap(d, AlertDialog.BUTTON_POSITIVE);
		assertTrue(hdmi.isFinishing());
	}

	@Test
	public void launcherStartCannotPlayAlone() throws Exception {
		network("wifi");
		intro activity = controller(null).setup().get();
		pass(100);
		tap(dialog("단독으로 실행할 수 없습니다."), AlertDialog.BUTTON_POSITIVE);
		assertExits(activity);
	}

	@Test
	public void backOnSplashExits() throws Exception {
		network("wifi");
		intro activity = controller(LINK).setup().get();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertExits(activity);
	}

	@Test
	public void decryptReadsWhatWasEncryptedWithTheKey() throws Exception {
		byte[] key = "0123456789abcdef".getBytes("UTF-8");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The key bytes double as the IV, matching what Decrypt is expected to use with the same
		// key string.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
		String text = Base64.encodeToString(cipher.doFinal("강의 1".getBytes("UTF-8")), 0);
		assertEquals("강의 1", intro.Decrypt(text, "0123456789abcdef"));
	}

	static HttpServer updateHost(int port, String answer) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// Answers every path under /ver.txt with the given text as UTF-8 and a matching length.
		server.createContext("/ver.txt", ex -> {
			byte[] body = answer.getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		return server;
	}

	private static intro startWithUpdateHost(String answer) throws Exception {
		network("wifi");
		HttpServer server = updateHost(80, answer);
		server.start();
		try {
			intro activity = controller(LINK).setup().get();
			// Real sleep lets the background version request reach the server before the looper
			// runs its reply and the server stops.
			Thread.sleep(1500);
			shadowOf(getMainLooper()).idle();
			return activity;
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void newerVersionOffersTheUpdate() throws Exception {
		intro activity = startWithUpdateHost("v=1.1&m=새 기능");
		// The m part of the answer becomes the dialog text; v=1.1 counts as newer, while v=1.0 in
		// the next test does not.
		AlertDialog d = dialog("새 기능\n업데이트 하시겠습니까?");
		assertNull(player(activity));
		tap(d, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.example.updater", shadowOf(activity).getNextStartedActivity().getDataString());
		// Tapping the negative button of the same dialog after the positive one is expected to
		// fall back to normal playback.
		tap(d, AlertDialog.BUTTON_NEGATIVE);
		pass(100);
		assertEquals("http://cdn.test/lecture1.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("vurl"));
	}

	@Test
	public void sameVersionPlaysWithoutPrompt() throws Exception {
		intro activity = startWithUpdateHost("v=1.0&m=");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("http://cdn.test/lecture1.mp4", player(activity).getStringExtra("vurl"));
	}

	@Test
	public void answerAfterThePlayerStartedStartsNoSecond() throws Exception {
		network("wifi");
		HttpServer server = updateHost(80, "v=1.0&m=");
		try {
			intro activity = controller(LINK).setup().get();
			assertEquals("http://cdn.test/lecture1.mp4", player(activity).getStringExtra("vurl"));
			// The server starts only after the player was started, so the late answer must not
			// start a second one.
			server.start();
			Thread.sleep(1500);
			assertNull(player(activity));
		} finally {
			server.stop(0);
		}
	}
}
