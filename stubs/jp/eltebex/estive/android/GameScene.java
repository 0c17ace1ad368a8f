package jp.eltebex.estive.android;

/**
 * Stand-in for the estive engine's game scene (the engine is not rebuilt): onCreate and onStart
 * when it starts, onUpdate then onDraw once a frame, onSignedIn after a sign-in.
 */
public abstract class GameScene extends Scene {

	public void onCreate() {
	}

	public void onStart() {
	}

	public void onUpdate() {
	}

	protected void onDraw() {
	}

	public void onSignedIn() {
	}

	@Override
	public final void loadResources() {
		onCreate();
	}

	@Override
	public final void createScene() {
		onStart();
	}

	@Override
	public final void update() {
		onUpdate();
		onDraw();
	}
}
