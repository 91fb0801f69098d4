/*
 * Shows the about screen: on creation it inflates R.layout.aboutus as its whole content and keeps
 * no state.
 */
package net.wellavel.m_Manzil;

import android.app.Activity;
import android.os.Bundle;

/**
 * The about screen, started from the main screen's menu.
 */
public class Aboutus extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
	}
}
