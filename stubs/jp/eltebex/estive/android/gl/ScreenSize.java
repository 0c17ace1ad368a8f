package jp.eltebex.estive.android.gl;

/**
 * Stand-in for the estive engine's screen size (the engine is not rebuilt): Screen's metrics under
 * the name the load scene calls.
 */
public class ScreenSize extends Screen {
}
