/*
 * An activity that only inflates the main layout.
 */
package com.fenvibex.webplayer;

import android.app.Activity;
import android.os.Bundle;

public class main extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
}
