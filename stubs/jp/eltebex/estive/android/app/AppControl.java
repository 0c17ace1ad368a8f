package jp.eltebex.estive.android.app;

import android.content.Intent;
import android.net.Uri;

import jp.eltebex.estive.android.GooglePlayGameActivity;

/**
 * Stand-in for the estive engine's app control (the engine is not rebuilt): opens pages with an
 * ACTION_VIEW intent and finishes the running activity.
 */
public class AppControl {

	public static void openUrl(String url) {
		System.out.println("page: " + url);
		GooglePlayGameActivity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void finish() {
		System.out.println("finish");
		GooglePlayGameActivity.activity.finish();
	}

	public static boolean isSuspended() {
		return GooglePlayGameActivity.suspended;
	}
}
