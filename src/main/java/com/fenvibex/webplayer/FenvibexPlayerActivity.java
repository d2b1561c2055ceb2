/*
 * Plays the video named by the vurl extra with standard media controls, shows vtitle over it and
 * loads the jurl page in the layout's WebView.
 */
package com.fenvibex.webplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

public class FenvibexPlayerActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenvibex_player);

		Intent intent = getIntent();
		String vurl = intent.getStringExtra("vurl");
		String start_pos = intent.getStringExtra("start_pos");

		TextView title = (TextView) findViewById(R.id.player_overlay_title);
		title.setText(intent.getStringExtra("vtitle"));

		VideoView video = (VideoView) findViewById(R.id.player_surface);
		video.setMediaController(new MediaController(this));
		video.setVideoURI(Uri.parse(vurl));
		// start_pos is whole seconds, so 30 seeks to 30000 ms; a missing or empty value starts at
		// zero, and non-numeric text throws NumberFormatException.
		if(start_pos!=null && start_pos.length()>0){
			video.seekTo(Integer.parseInt(start_pos)*1000);
		}
		video.start();

		WebView web = (WebView) findViewById(R.id.web_id);
		web.loadUrl(intent.getStringExtra("jurl"));
	}
}
