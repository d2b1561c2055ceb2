/*
 * Runs the player activity under Robolectric with a built intent and checks, through the shadow
 * VideoView and WebView, which URI, start state, position, title and page it ends up with.
 */
package com.fenvibex.webplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class FenvibexPlayerActivityTest {
	/**
	 * Builds the intent with the extras the player reads and drives the activity through create,
	 * start and resume; a null start_pos gives a null extra.
	 */
	private static FenvibexPlayerActivity play(String start_pos) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenvibexPlayerActivity.class);
		intent.putExtra("vurl", "http://cdn.test/lecture1.mp4");
		intent.putExtra("start_pos", start_pos);
		intent.putExtra("jurl", "http://site.test/view.php?id=7&lec=1");
		intent.putExtra("vtitle", "강의 1");
		return Robolectric.buildActivity(FenvibexPlayerActivity.class, intent).setup().get();
	}

	@Test
	public void playsVideoFromStartPositionWithTitleAndPage() {
		FenvibexPlayerActivity activity = play("30");
		VideoView video = activity.findViewById(R.id.player_surface);
		ShadowVideoView shadow = shadowOf(video);
		assertEquals("http://cdn.test/lecture1.mp4", shadow.getVideoURIString());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		// The seconds value 30 becomes 30000 ms through the activity's seekTo.
		assertEquals(30000, video.getCurrentPosition());
		assertEquals("강의 1", ((TextView) activity.findViewById(R.id.player_overlay_title)).getText().toString());
		assertEquals("http://site.test/view.php?id=7&lec=1", shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_id)).getLastLoadedUrl());
	}

	@Test
	public void withoutStartPositionPlaysFromTheStart() {
		// A null start_pos skips the seek, so the position stays at 0.
		VideoView video = play(null).findViewById(R.id.player_surface);
		assertEquals(0, video.getCurrentPosition());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}
}
