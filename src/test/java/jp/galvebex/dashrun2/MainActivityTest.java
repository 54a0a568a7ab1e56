/*
 * Launches MainActivity under Robolectric for each test and plays MainScene only from outside:
 * touches go through the engine's view at camera-mapped pixels, keys through the activity, and
 * time through the main looper that the engine's loop is posted on. Scene children are reached by
 * the index at which they were attached, so these tests break if MainScene attaches in another
 * order. The helpers build game states on top of each other: startRound, then climb for each
 * ladder, reachGoal, and die, which brings up the result panel whose buttons resultButton finds.
 */
package jp.galvebex.dashrun2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Plays the game through MainActivity's view and keys, frames driven by Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// MainScene's children, in the order stage_onesetting attaches them.
	private static final int HASIGO = 5, TAMA = 8, TEKI = 10, OBAKE = 13, GOAL = 15,
			CLEAR = 16, MIGI = 17, HIDARI = 18, JUMP = 19, AME = 20, PLAYER = 25, RUN = 26,
			SCORE_TEXT = 27, HIGH_SCORE_TEXT = 28, TIME_TEXT = 29;
	// The result panel's buttons, in the order showGameOver attaches them.
	private static final int RANKING = 1, RETRY = 2, TWEET = 3, MYAPP = 4, MENU = 5, APP = 6,
			ICON06 = 7;

	/**
	 * A fresh activity for each test, and for each case where a test calls launch() again.
	 */
	private MainActivity activity;

	@Before
	public void launch() {
		// setup() takes the activity through create, start, resume and visible, so the views are
		// laid out before any touch is mapped to them.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private MainScene scene() {
		// Read each time, since retry and menu put a new scene on the engine.
		return (MainScene) activity.getEngine().getScene();
	}

	private Entity child(int index) {
		return scene().getChildByIndex(index);
	}

	private AnimatedSprite player() {
		return (AnimatedSprite) child(PLAYER);
	}

	private Entity resultButton(int index) {
		// The result panel is the scene's newest child, so this works only after die() has added
		// it and nothing has been attached since.
		return child(scene().getChildCount() - 1).getChildByIndex(index);
	}

	private void frames(int count) {
		// Idles for count sixtieths of a second plus 1 ms, so 10 gives 167 ms. The engine reposts
		// every 1000/60 = 16 ms, so 10 gives about 10 updates but 60 (1001 ms) gives about 62.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(count * 1000L / 60 + 1));
	}

	/** Touches the activity's view where the scene point lies. */
	private void touch(int action, float sceneX, float sceneY) {
		// The content's first child is the engine's view, since MainActivity adds the ad layout
		// after it.
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Camera camera = activity.getEngine().getCamera();
		// Inverts Engine.onTouch's mapping, so the scene gets sceneX back. With xMin 0 and width
		// 480 on a 960-pixel view, sceneX 240 becomes 480 px. Using the live xMin keeps this right
		// after the camera has scrolled.
		MotionEvent event = MotionEvent.obtain(0, 0, action,
				(sceneX - camera.getXMin()) * view.getWidth() / camera.getWidth(),
				(sceneY - camera.getYMin()) * view.getHeight() / camera.getHeight(), 0);
		view.dispatchTouchEvent(event);
	}

	private void touch(int action, Entity entity) {
		// The centre in scene coordinates, which works as well for buttons that are children of
		// the result panel.
		float[] centre = entity.convertLocalToSceneCoordinates(entity.getWidth() / 2,
				entity.getHeight() / 2);
		touch(action, centre[0], centre[1]);
	}

	private void tap(Entity entity) {
		touch(MotionEvent.ACTION_DOWN, entity);
		touch(MotionEvent.ACTION_UP, entity);
	}

	private void startRound() {
		// The first touch only starts the round (see firstTouchStartsTheMusicAndMovesNothing), so
		// controls respond only after this.
		touch(MotionEvent.ACTION_DOWN, 240, 300);
		touch(MotionEvent.ACTION_UP, 240, 300);
	}

	/** Moves the random rain far above the stage, so that it cannot hit the player. */
	private void stopRain() {
		for (int i = 0; i < 5; i++) {
			// All five drops, AME to AME+4. Rain falls 2.5 px a frame, so from -100000 a drop
			// would need about 40000 frames to come back into view.
			child(AME + i).setY(-100000);
		}
	}

	/** Puts the player's centre on the ladder's centre and lets it climb. */
	private void climb(int ladder) {
		Entity hasigo = child(HASIGO + ladder);
		// Puts the player's centre over the ladder's centre: a ladder at 200 that is 40 wide and a
		// 60-wide player give 200 + 20 - 30 = 190.
		player().setX(hasigo.getX() + hasigo.getWidth() / 2 - player().getWidth() / 2);
		// Long enough to climb one floor of 154 px.
		frames(60);
	}

	/** Climbs the three ladders and steps onto the goal. */
	private void reachGoal() {
		startRound();
		stopRain();
		climb(0);
		climb(1);
		climb(2);
		player().setX(child(GOAL).getX());
		// Two frames let the scene see the player on the goal.
		frames(2);
	}

	/** A ball on the player ends the round; the result panel is in place 2 s later. */
	private void die() {
		child(TAMA).setX(player().getX());
		// 140 frames cover the 2 s wait and the panel's slide, as resultPanelSlidesInAndPlayEnds
		// times it.
		frames(140);
	}

	private boolean adShown() {
		// The ad view from MainActivity's layout; the scene shows it when a round ends and hides
		// it on a new one.
		return activity.findViewById(R.id.nend).getVisibility() == View.VISIBLE;
	}

	private void key(int keyCode) {
		// Both events go through MultiSceneActivity, so the running scene sees each one first.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	@Test
	public void startBuildsTheStageAndWaitsForTheFirstTouch() {
		assertEquals(30, player().getX(), 0);
		assertEquals(540, player().getY(), 0);
		assertEquals("登頂：0回", ((Text) child(SCORE_TEXT)).getText().toString());
		assertEquals("最高：0回", ((Text) child(HIGH_SCORE_TEXT)).getText().toString());
		assertEquals("あと60秒", ((Text) child(TIME_TEXT)).getText().toString());
		// At y -80 the time text sits above the top of the 800-tall view.
		assertEquals(-80, child(TIME_TEXT).getY(), 0);
		assertEquals(0, child(TEKI).getAlpha(), 0);
		assertEquals(0, child(OBAKE).getAlpha(), 0);
		assertEquals(0, child(CLEAR).getAlpha(), 0);
		assertFalse(adShown());
		// bgm is static on MainScene, so it is the music of whichever scene was built last.
		assertTrue(MainScene.bgm.isLooping());
		assertEquals(0.5f, MainScene.bgm.getVolume(), 0);
		assertFalse(MainScene.bgm.isPlaying());
		// Before the first touch, RUN fades while the ball and the player stay where they began.
		frames(30);
		assertTrue(child(RUN).getAlpha() < 1);
		assertEquals(480, child(TAMA).getX(), 0);
		assertEquals(30, player().getX(), 0);
	}

	@Test
	public void firstTouchStartsTheMusicAndMovesNothing() {
		// Even a press on a control, when it is the first touch, moves nothing.
		touch(MotionEvent.ACTION_DOWN, child(MIGI));
		frames(10);
		assertTrue(MainScene.bgm.isPlaying());
		assertEquals(0, child(RUN).getAlpha(), 0);
		assertEquals(30, player().getX(), 0);
		assertTrue(child(TAMA).getX() < 480);
	}

	@Test
	public void holdingAControlRunsThatWayWithinTheStage() {
		startRound();
		touch(MotionEvent.ACTION_DOWN, child(MIGI));
		frames(20);
		// From 30 to about 90 in 20 frames is 3 px a frame to the right.
		assertEquals(90, player().getX(), 3);
		assertFalse(player().isFlippedHorizontal());
		// A release anywhere stops the run, here at 10,10, away from the controls.
		touch(MotionEvent.ACTION_UP, 10, 10);
		float stopped = player().getX();
		frames(10);
		assertEquals(stopped, player().getX(), 0);

		touch(MotionEvent.ACTION_DOWN, child(HIDARI));
		// 60 frames at 3 px would pass 0, so the stage's left edge holds the player at 0.
		frames(60);
		assertTrue(player().isFlippedHorizontal());
		assertEquals(0, player().getX(), 0);
	}

	@Test
	public void jumpLiftsThePlayerFor57FramesOnce() {
		startRound();
		tap(child(JUMP));
		// A jump lifts the player 50 px at once, from 540 to 490.
		assertEquals(490, player().getY(), 0);
		frames(30);
		// A second jump in the air is ignored, so y stays at 490.
		tap(child(JUMP));
		assertEquals(490, player().getY(), 0);
		frames(30);
		// By 60 frames the player is back on the ground at 540.
		assertEquals(540, player().getY(), 0);
	}

	@Test
	public void rainAndBallsMoveAndComeBack() {
		startRound();
		child(AME).setY(800);
		child(TAMA).setX(-child(TAMA).getWidth());
		// After one frame, the drop that reached y 800 starts again near the top at a new x, and
		// the ball that left past the left edge starts again near x 960.
		frames(1);
		assertTrue(child(AME).getY() > 0 && child(AME).getY() < 10);
		assertTrue(child(AME).getX() >= 454 && child(AME).getX() < 934);
		assertTrue(child(TAMA).getX() > 950 && child(TAMA).getX() < 960);
		float rain = child(AME + 1).getY();
		frames(10);
		// 25 px in 10 frames is 2.5 px a frame.
		assertEquals(rain + 25, child(AME + 1).getY(), 2.5);
	}

	@Test
	public void laddersLeadUpFloorByFloorShowingEachFloorsObstacles() {
		startRound();
		stopRain();
		tap(child(JUMP));
		climb(0);
		frames(60);
		// Feet at about 461 after ladder 0; each floor is 154 px above the last: 461, 307, 153.
		assertEquals(461, player().getY() + player().getHeight(), 10);
		// Balls belong to the ground floor and disappear here, while TEKI shows on this floor.
		assertEquals(0, child(TAMA).getAlpha(), 0);
		assertEquals(1, child(TEKI).getAlpha(), 0);
		float teki = child(TEKI + 1).getY();
		frames(10);
		// TEKI+1 rises 2.5 px a frame: its y falls by 25 in 10 frames.
		assertEquals(teki - 25, child(TEKI + 1).getY(), 2.5);

		climb(1);
		assertEquals(307, player().getY() + player().getHeight(), 10);
		assertEquals(0, child(TEKI).getAlpha(), 0);
		assertEquals(1, child(OBAKE).getAlpha(), 0);
		float obake = child(OBAKE).getX();
		frames(10);
		// OBAKE moves left 1.5 px a frame, 15 px in 10 frames.
		assertEquals(obake - 15, child(OBAKE).getX(), 1.5);

		// Only the ladder's left edge, not centred as climb() does it, and the player still
		// climbs.
		player().setX(child(HASIGO + 2).getX());
		frames(20);
		assertTrue(player().isAnimationRunning());
		// Partway up, the sprite animates on tiles 0 and 1.
		assertTrue(player().getCurrentTileIndex() <= 1);
		frames(40);
		assertEquals(153, player().getY() + player().getHeight(), 10);
		assertEquals(0, child(OBAKE).getAlpha(), 0);
	}

	@Test
	public void goalAddsAClimbAndSpeedsTheObstacles() {
		reachGoal();
		// Reaching the goal shows CLEAR and pauses the music.
		assertEquals(1, child(CLEAR).getAlpha(), 0);
		assertFalse(MainScene.bgm.isPlaying());
		// After 70 frames the climb is counted and the player is back on the ground at full alpha.
		frames(70);
		assertEquals("登頂：1回", ((Text) child(SCORE_TEXT)).getText().toString());
		assertTrue(MainScene.bgm.isPlaying());
		assertEquals(0, child(CLEAR).getAlpha(), 0);
		assertEquals(1, player().getAlpha(), 0);
		assertEquals(540, player().getY(), 0);
		child(AME).setY(0);
		float ball = child(TAMA).getX();
		frames(10);
		// After one climb the ball moves 2 px a frame and the rain 3 (30 px in 10 frames), against
		// 2.5 for the rain before.
		assertEquals(ball - 20, child(TAMA).getX(), 2);
		assertEquals(30, child(AME).getY(), 3);
		stopRain();
		climb(0);
		climb(1);
		float ghost = child(OBAKE).getX();
		frames(10);
		// The ghost is faster too: 2 px a frame, against 1.5 in the first round.
		assertEquals(ghost - 20, child(OBAKE).getX(), 2);
	}

	@Test
	public void deathSmokesAndOpensTheResultScreen() {
		startRound();
		int children = scene().getChildCount();
		child(TAMA).setX(player().getX());
		frames(2);
		// Two frames after the hit, one child has been added and the player has begun to fade.
		assertEquals(children + 1, scene().getChildCount());
		assertTrue(player().getAlpha() < 1);
		assertFalse(adShown());
		frames(5);
		// By 7 frames the ad shows and the result panel is added as a second child.
		assertTrue(adShown());
		assertEquals(children + 2, scene().getChildCount());
	}

	@Test
	public void resultPanelSlidesInAndPlayEnds() {
		startRound();
		child(TAMA).setX(player().getX());
		frames(10);
		Rectangle panel = (Rectangle) child(scene().getChildCount() - 1);
		assertFalse(MainScene.bgm.isPlaying());
		// The panel waits at x 480, just right of the 480-wide view, for over 60 frames, then
		// slides to 0 by 140.
		assertEquals(480, panel.getX(), 0);
		frames(50);
		assertEquals(480, panel.getX(), 0);
		frames(80);
		assertEquals(0, panel.getX(), 0);
		// Its first child reads Arrival followed by the score, 0 here.
		assertEquals("Arrival0", ((Text) panel.getChildByIndex(0)).getText().toString());
	}

	@Test
	public void rankingPostsTheScoreAndShowsTheBoard() {
		startRound();
		die();
		tap(resultButton(RANKING));
		// The toast lists the board named before the colon, so the score 0 was posted to it before
		// it was shown.
		assertEquals("jp.galvebex.dashrun2_scoreboard1: [0]", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void retryAfterANewBestShowsItInANewScene() {
		reachGoal();
		// 80 frames outlast the 70-frame pause after the goal, so the score is 1 before the death.
		frames(80);
		MainScene played = scene();
		// Kept before the retry, because the new scene replaces bgm with its own music.
		Music playedMusic = MainScene.bgm;
		die();
		// The best score is saved at death, before any button is pressed.
		assertEquals(1, SPUtil.getInstance(activity).getHighScore());
		tap(resultButton(RETRY));
		assertNotSame(played, scene());
		assertFalse(playedMusic.isPlaying());
		// The new scene reads the saved best of 1, while its own count starts again at 0.
		assertEquals("最高：1回", ((Text) child(HIGH_SCORE_TEXT)).getText().toString());
		assertEquals("登頂：0回", ((Text) child(SCORE_TEXT)).getText().toString());
		assertFalse(adShown());
		startRound();
		assertTrue(MainScene.bgm.isPlaying());
	}

	@Test
	public void bestScoreIsKeptWhenNotBeaten() {
		// A saved best of 5 beats this round's 1, so the death leaves it unchanged.
		SPUtil.getInstance(activity).setHighScore(5);
		reachGoal();
		frames(80);
		die();
		assertEquals(5, SPUtil.getInstance(activity).getHighScore());
	}

	@Test
	public void tweetSendsTheShareText() {
		startRound();
		die();
		tap(resultButton(TWEET));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=jp.galvebex.dashrun2"));
	}

	@Test
	public void myAppOpensTheDeveloperPage() {
		startRound();
		die();
		tap(resultButton(MYAPP));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://developer.example/app/", intent.getDataString());
	}

	@Test
	public void moreAppsShowsGameFeat() {
		startRound();
		die();
		tap(resultButton(APP));
		// The GameFeat stub's show() makes a toast, so that toast is what appears.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("GameFeat"));
	}

	@Test
	public void eachAppIconOpensItsStorePage() {
		startRound();
		die();
		String[] apps = { "rebound", "sarutobi", "Suika", "runningcatcher", "Jetman2" };
		for (int i = 0; i < apps.length; i++) {
			// The icons are attached from ICON06 on, in the order of these app names.
			tap(resultButton(ICON06 + i));
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=jp.galvebex." + apps[i],
					intent.getDataString());
		}
	}

	@Test
	public void menuGoesBackToANewFirstScene() {
		startRound();
		MainScene played = scene();
		Music playedMusic = MainScene.bgm;
		die();
		tap(resultButton(MENU));
		assertNotSame(played, scene());
		assertFalse(playedMusic.isPlaying());
		// The new first scene has the player back at x 30.
		assertEquals(30, player().getX(), 0);
		startRound();
		assertTrue(MainScene.bgm.isPlaying());
	}

	@Test
	public void menuKeyPausesAndBackResumes() {
		startRound();
		int children = scene().getChildCount();
		key(KeyEvent.KEYCODE_MENU);
		// Two presses still add only one child.
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(children + 1, scene().getChildCount());
		assertFalse(MainScene.bgm.isPlaying());
		assertFalse(((AnimatedSprite) child(OBAKE)).isAnimationRunning());
		float ball = child(TAMA).getX();
		frames(10);
		// Paused: the ball has not moved in 10 frames.
		assertEquals(ball, child(TAMA).getX(), 0);

		key(KeyEvent.KEYCODE_BACK);
		frames(10);
		// Back removes what the menu key added, and play goes on.
		assertEquals(children, scene().getChildCount());
		assertTrue(child(TAMA).getX() < ball);
		assertTrue(MainScene.bgm.isPlaying());
		assertFalse(activity.isFinishing());

		// The scene leaves this second Back to the activity, which finishes.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void kameraPozPutsThePlayerBackAtTheStart() {
		player().setPosition(500, 100);
		MainScene.kameraPoz();
		assertEquals(30, player().getX(), 0);
		assertEquals(540, player().getY(), 0);
	}

	@Test
	public void jumpClearsABall() {
		startRound();
		stopRain();
		tap(child(JUMP));
		// The ball overlaps the player's right edge by 14 px while the player is in the air.
		child(TAMA).setX(player().getX() + player().getWidth() - 14);
		frames(70);
		// Full alpha means there was no hit; the ball has passed to the player's left.
		assertEquals(1, player().getAlpha(), 0);
		assertTrue(child(TAMA).getX() < player().getX());
	}

	@Test
	public void eachKindOfObstacleEndsTheRound() {
		int[] obstacles = { AME, TEKI, OBAKE };
		// Rain is met on the ground floor, TEKI after one ladder, OBAKE after two.
		int[] floors = { 0, 1, 2 };
		for (int i = 0; i < obstacles.length; i++) {
			// A fresh activity for each case, so one death does not carry into the next.
			launch();
			startRound();
			stopRain();
			for (int ladder = 0; ladder < floors[i]; ladder++) {
				climb(ladder);
			}
			// Moved after stopRain, so in the rain case only this drop is near the player.
			child(obstacles[i]).setPosition(player().getX(), player().getY());
			frames(10);
			assertTrue(adShown());
		}
	}
}
