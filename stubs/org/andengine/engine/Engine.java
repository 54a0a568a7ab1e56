// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.engine;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs the game loop on the main looper, a frame every 1/60 s, and turns touches on its view into
 * scene touches through the camera.
 */
public class Engine implements Runnable, View.OnTouchListener {

	private final Camera camera;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
	private Scene scene;
	private long lastFrameTime;

	public Engine(EngineOptions engineOptions) {
		camera = engineOptions.getCamera();
	}

	public Camera getCamera() {
		return camera;
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public void runOnUpdateThread(Runnable runnable) {
		updateThreadRunnables.add(runnable);
	}

	public void start() {
		lastFrameTime = SystemClock.uptimeMillis();
		handler.post(this);
	}

	public void stop() {
		handler.removeCallbacks(this);
	}

	public void run() {
		long now = SystemClock.uptimeMillis();
		float seconds = (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		handler.postDelayed(this, 1000 / 60);

		ArrayList<Runnable> runnables = new ArrayList<Runnable>(updateThreadRunnables);
		updateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		// No null check; AndEngine skips the update when there is no scene.
		scene.onUpdate(seconds);
		camera.onUpdate();
	}

	public boolean onTouch(View view, MotionEvent event) {
		scene.onSceneTouchEvent(new TouchEvent(event.getActionMasked(),
				camera.getXMin() + event.getX() * camera.getWidth() / view.getWidth(),
				camera.getYMin() + event.getY() * camera.getHeight() / view.getHeight()));
		return true;
	}
}
