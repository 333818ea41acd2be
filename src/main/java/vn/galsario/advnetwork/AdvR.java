/*
 * Copies this app's layout and view ids into constants, so the ad screen refers to them by these
 * names.
 */
package vn.galsario.advnetwork;

import vn.galsario.gartetec.R;

/**
 * The house-ad screen's resources, as GalsaRioAdv names them: this application's galsario_adv layout and
 * its views.
 */
public final class AdvR {

	private AdvR() {
	}

	public static final class AdvLayout {
		public static final int galsario_adv = R.layout.galsario_adv;
	}

	public static final class AdvId {
		public static final int btnAdvExit = R.id.btnAdvExit;
		public static final int viewAdvImage = R.id.viewAdvImage;
	}
}
