/*
 * Starts the app. After the base activity's own setup, it points GamePreferences at a private
 * store named after the package, initialises the save data and then enters the load scene.
 */
package jp.eltebex.bluestcresttrialbase;

import android.content.Context;
import android.os.Bundle;

import jp.eltebex.bluestcresttrialbase.save.SaveDataStore;
import jp.eltebex.bluestcresttrialbase.wheel.LoadScene;
import jp.eltebex.estive.android.GamePreferences;
import jp.eltebex.estive.android.GooglePlayGameActivity;

/**
 * アプリの開始。セーブデータを読み込み、ロードシーンを始める。
 */
public class MainActivity extends GooglePlayGameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GamePreferences.preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		SaveDataStore.initialize();
		changeScene(new LoadScene());
	}
}
