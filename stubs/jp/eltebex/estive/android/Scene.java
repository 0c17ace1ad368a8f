package jp.eltebex.estive.android;

/**
 * Stand-in for the estive engine's scene (the engine is not rebuilt): the engine calls
 * loadResources, createScene and onResume when the scene starts, update once a frame, onPause
 * when the app pauses and onDestroy when the scene is left.
 */
public abstract class Scene {

	public void loadResources() {
	}

	public void createScene() {
	}

	protected void onPause() {
	}

	public void onResume() {
	}

	public void update() {
	}

	public void onDestroy() {
	}
}
