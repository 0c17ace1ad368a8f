package jp.eltebex.estive.android.link;

import jp.eltebex.estive.android.app.AppControl;

/**
 * Stand-in for the estive engine's link opener (the engine is not rebuilt): the same work as
 * AppControl under the names the select screen calls.
 */
public class LinkOpener extends AppControl {

	public static void open(String url) {
		openUrl(url);
	}
}
