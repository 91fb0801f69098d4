// Stand-in for the ad SDK's banner view: no registry serves that SDK and ads are not rebuilt.
// It is a plain View that a layout can hold; loadAd shows nothing.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * Passes attrs only to View, so the ad unit and size attributes are ignored; the SDK's view
	 * reads them.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
