/*
 * Runs a round-based climbing game on an AndEngine scene. The player walks the bottom floor,
 * climbs three ladders past a different set of hazards on each floor and reaches a goal; the round
 * then restarts with a higher count and faster hazards. The constructor calls init, which calls
 * stage_onesetting to build the level's sprites and fonts and register updateHandler, whose 1/60 s
 * timer calls play1 once per tick. onSceneTouchEvent mainly sets the shared flags runing, houkou
 * and jumping, and play1 reads them and moves everything in pixels per tick, steered by gameState,
 * now_way and endpf. A hit calls particleScene, after which play1 opens the result overlay from
 * showGameOver, whose buttons are handled in onClick; pauseGame and resumeGame stop and restart
 * the tick and the music around the menu overlay.
 */
package jp.galvebex.dashrun2;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.opengl.GLES20;
import android.view.KeyEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.maru.scorecenter.ScoreCenter;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class MainScene extends KeyListenScene implements IOnSceneTouchListener,
		ButtonSprite.OnClickListener {



	/**
	 * remainedTime is this value minus the whole seconds since gameStarted, so it falls from 60 by
	 * one each second; in this class it is only written into TimeText.
	 */
	private static final long TIME = 60;//カウントダウン

	/**
	 * Tags stored on result and menu ButtonSprites and matched by the switch in onClick, so each
	 * must stay distinct from the others.
	 */
	private static final int MENU_MENU = 21;
	private static final int MENU_TWEET = 22;
	private static final int MENU_RANKING = 23;
	private static final int MENU_RETRY = 24;
	private static final int MENU_RESUME = 25;
	private static final int MENU_MYAPP = 26;
	private static final int MENU_APP = 27;
	private static final int MENU_icon01 = 28;
	private static final int MENU_icon02 = 29;
	private static final int MENU_icon03 = 30;
	private static final int MENU_icon04 = 31;
	private static final int MENU_icon05 = 32;

	/**
	 * resumeGame restarts scene children with these tags as AnimatedSprites, at 200 ms per frame
	 * for the eagle tag and 100 ms for the enemy tag.
	 */
	private static final int TAG_OBSTACLE_ENEMY = 3;
	private static final int TAG_OBSTACLE_EAGLE = 4;

	/**
	 * Counts update ticks after a hit (endpf 4); at 5 ticks, about 1/12 s at 60 ticks per second,
	 * play1 shows the result.
	 */
	private int AdMobTimer;//AdMob広告の表示時間

	/**
	 * Static, so every MainScene instance shares one track; prepareSoundAndMusic creates it,
	 * stage_onesetting sets its looping and volume, and onClick releases it through the music
	 * manager.
	 */
	public static Music bgm;
	private Music bgm2;

	/**
	 * Camera size, read once in stage_onesetting; play1 uses canvasY as the depth at which each
	 * ame sprite respawns at the top.
	 */
	private float canvasX; // 画面横一杯分の座標
	private float canvasY; // 画面縦一杯分の座標

	/**
	 * stage_onesetting overwrites this start value, leaving GAME_START until the first touch.
	 */
	private int gameState = 1;// ゲームの状態

	private int km=1;
	private int of=0;
	private int overf=0;
	/**
	 * When 1, the next play1 tick starts bgm and sets this back to 0.
	 */
	private int SoundPlay=0;
	/**
	 * Phase of the round: 0 while play runs, 3 for the 70-tick pause after the goal, 4 for the
	 * ticks after a hit, and 1 once the result is shown. play1 runs the game logic only at 0 and
	 * stops moving the HUD at 1.
	 */
	private int endpf=0;
	private int kmf=0;

	/**
	 * Recomputed in play1 from gameStarted; both are wall-clock based, so time spent paused still
	 * counts down.
	 */
	private long remainedTime;
	private long gameStarted;
	private Text TimeText;

	private AnimatedSprite clear;
	private Sprite yuka0;
	private Sprite[] yuka = new Sprite[3];
	private Sprite[] hasigo = new Sprite[3];
	private static AnimatedSprite player;// プレイヤーの動き
	private Sprite goal;
	/**
	 * Both flags are set by touches and consumed by play1: runing moves the player 3 px per tick,
	 * and jumping counts jumpTime until the landing.
	 */
	private boolean runing = false;// プレイヤーが動いてるか
	private boolean jumping = false;// プレイヤーがジャンプしてるか
	/**
	 * Direction codes compared with houkou; the left button flips the sprite and sets HIDARI_IDOU.
	 */
	private int MIGI_IDOU = 0;// プレイヤーの進行方向：右
	private int HIDARI_IDOU = 1;// プレイヤーの進行方向：左
	private int houkou = MIGI_IDOU;// プレイヤーの進行方向を決める変数
	/**
	 * Values of gameState: GAME_START waits for the first touch, GAME_GO allows walking and
	 * hazards, GAME_UP covers climbing a ladder and the pause at the goal.
	 */
	private int GAME_START = 0;
	private int GAME_GO = 1;
	private int GAME_UP = 2;
	/**
	 * Values of now_way, which floor the player is on: way1 the bottom floor yuka0 with the tama
	 * sprites, way2 yuka[0] with teki, way3 yuka[1] with obake, and way4 yuka[2] with the goal.
	 */
	private int way1 = 0;
	private int way2 = 1;
	private int way3 = 2;
	private int way4 = 3;
	/**
	 * Ticks since the goal was reached; at 70 play1 starts the next round and zeroes it.
	 */
	private int clearTime;
	private Sound jumpSound;
	private Sound escapeSound;
	private Sound osiraseSound;
	private Sound gameoverSound;
	private Sound btnPressedSound;
	private Sound sibouSound;
	/**
	 * Ticks since the jump started; the player drops back 50 px at 57 ticks, just under one second
	 * at 60 ticks per second.
	 */
	private int jumpTime;
	/**
	 * Rolling sprites on the bottom floor; tamaVX is their leftward speed in px per tick and rises
	 * by 0.5 each round.
	 */
	private Sprite[] tama = new Sprite[2];
	private float[] tamaVX = new float[2];
	private Sprite[] teki = new Sprite[3];
	/**
	 * Only index 0 is read or written: the random extra falling speed of teki[1], picked by
	 * tekiSpeed1.
	 */
	private int[] tekiRan = new int[2];
	/**
	 * Per teki: false means rising at tekiVY, true means falling at tekiVY plus an extra (0.5, or
	 * tekiRan[0] for teki[1]).
	 */
	private float[] tekiVY = new float[3];
	private boolean[] tekiUpDown = new boolean[3];
	private AnimatedSprite[] obake = new AnimatedSprite[2];
	private float[] obakeVX = new float[2];
	private float[] obakeVY = new float[2];
	/**
	 * Per obake: true means moving down, false means moving up; both also move left at obakeVX.
	 */
	private boolean[] obakeUpDown = new boolean[2];
	/**
	 * Five falling sprites checked on every floor while gameState is GAME_GO; indices 0-2 respawn
	 * at x 454..933 and 3-4 at x 0..453.
	 */
	private Sprite[] ame = new Sprite[5];
	private int playerf=0;

	private Sprite hidaribtn;
	private Sprite migibtn;
	private Sprite jumpbtn;
	private Sprite mainbg1;//メインの背景
	private Sprite desplayer;
	/**
	 * Holds one of way1..way4; play1 enables only the hazards of the current floor and the ladder
	 * test for it.
	 */
	private int now_way;
	/**
	 * Falling speed of all ame sprites in px per tick, starting at 2.5 and raised by 0.5 each
	 * round.
	 */
	private float ameVY;
	private float scrollSpeed;
	private int parTimer;
	private Text currentScoreText;
	private Text highScoreText;
	/**
	 * currentScore counts goals reached in this scene; particleScene copies it into score, which
	 * the ranking button posts.
	 */
	private int currentScore;
	private int score;

	private Sprite run;
	private Sprite stage;

	private boolean isTouchEnabled;
	/**
	 * While true, onSceneTouchEvent ignores play touches and MENU does not open a second overlay.
	 */
	private boolean isPaused;
	/**
	 * Records whether bgm was playing at pause time, so resumeGame restarts only music that had
	 * been playing.
	 */
	private boolean bgmPaused;
	private boolean isGameOver;
	private BitmapFont bitmapFont;

	/**
	 * Position of the last ACTION_DOWN, compared against the ACTION_UP position in
	 * onSceneTouchEvent.
	 */
	private float[] touchStartPoint;

	/**
	 * CustomTimerHandlers paused and resumed with the game; stage_onesetting creates it before
	 * registering updateHandler, and pauseGame and resumeGame iterate it.
	 */
	private ArrayList<CustomTimerHandler> updateHandlerArray;

	private ArrayList<Sprite> lifeSpriteArray;

	/**
	 * Overlay made by showMenu; on resume its children are unregistered as touch areas and it is
	 * detached, on the update thread.
	 */
	private Rectangle pauseBg;

	/**
	 * Z-index given to the result overlay, followed by sortChildren so the overlay draws in that
	 * order relative to the scene's other children.
	 */
	private int zIndexResult = 1;

	// 点滅処理
	public CustomTimerHandler finishRecoveringHandler = new CustomTimerHandler(
			2f,
			new ITimerCallback() {

				// After 2 s the handler resets, unregisters itself and leaves updateHandlerArray,
				// so later pauses and resumes no longer touch it; whoever starts it must register
				// it and add it to the list.
				public void onTimePassed(TimerHandler pTimerHandler) {
					finishRecoveringHandler.reset();
					unregisterUpdateHandler(finishRecoveringHandler);
					updateHandlerArray.remove(finishRecoveringHandler);
				}
			});

	/**
	 * Repeating 1/60 s timer; every speed and tick count in play1 is per firing of this handler,
	 * and pauseGame and resumeGame unregister and register it.
	 */
	public TimerHandler updateHandler = new TimerHandler(1 / 60f, true,
			new ITimerCallback() {

				public void onTimePassed(TimerHandler pTimerHandler) {
					play1();
				}
			});

	// GAMEFEAT
	GameFeatAppController gfAppController = new GameFeatAppController();

	/**
	 * Shows and hides a native Android view by its resource id above the game surface;
	 * InvisibleResult runs at stage setup and showResult at the end of a round.
	 */
	private void showResult() {
		getBaseActivity()
				.visibleNativeViewFromId(R.id.nend);
	}

	private void InvisibleResult() {
		getBaseActivity()
				.invisibleNativeViewFromId(R.id.nend);
	}

	/**
	 * super runs first, then field initializers such as updateHandler and gfAppController, so they
	 * exist before init builds the stage and registers updateHandler.
	 */
	public MainScene(MultiSceneActivity baseActivity) {

		super(baseActivity);

		gfAppController.setIconTextDisplay(false);
		// GameFeat初期化
		gfAppController.init(getBaseActivity());
		gfAppController.activateGF(getBaseActivity(),
				true, true, true);

		init();
	}

	@Override
	public void init() {
		stage_onesetting();
	}

	/**
	 * Loads each asset in turn; an IOException is printed and ends the block, so the assets after
	 * the failing one stay null.
	 */
	@Override
	public void prepareSoundAndMusic() {
		try {
			bgm = MusicFactory.createMusicFromAsset(
					getBaseActivity().getMusicManager(), getBaseActivity(),
					"bgm.mp3");
			osiraseSound = SoundFactory.createSoundFromAsset(
					getBaseActivity().getSoundManager(), getBaseActivity(),
					"osirase1.mp3");
			sibouSound = SoundFactory.createSoundFromAsset(getBaseActivity()
					.getSoundManager(), getBaseActivity(), "sibou.mp3");
			escapeSound = SoundFactory.createSoundFromAsset(getBaseActivity()
					.getSoundManager(), getBaseActivity(), "escape.mp3");
			jumpSound = SoundFactory.createSoundFromAsset(getBaseActivity()
					.getSoundManager(), getBaseActivity(), "jump.mp3");
			gameoverSound = SoundFactory.createSoundFromAsset(getBaseActivity()
					.getSoundManager(), getBaseActivity(), "bell14.wav");
			btnPressedSound = SoundFactory.createSoundFromAsset(getBaseActivity()
					.getSoundManager(), getBaseActivity(), "clock00.wav");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * BACK while paused removes the overlay and resumes, returning true; BACK while not paused
	 * returns false, leaving it to the activity. MENU always returns true and opens the overlay
	 * only when not already paused.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		boolean handled = false;

		if (e.getAction() == KeyEvent.ACTION_DOWN
				&& e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!isGameOver) {
				if (isPaused) {
					// The overlay's touch areas are unregistered and it is detached on the update
					// thread, so the scene graph is not changed while the engine walks it.
					getBaseActivity().runOnUpdateThread(new Runnable() {
						public void run() {
							for (int i = 0; i < pauseBg.getChildCount(); i++) {
								unregisterTouchArea((ButtonSprite) pauseBg
										.getChildByIndex(i));
							}
							pauseBg.detachChildren();
							pauseBg.detachSelf();
						}
					});

					resumeGame();
					isPaused = false;
					handled = true;
				}
			}
		} else if (e.getAction() == KeyEvent.ACTION_DOWN
				&& e.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			if (!isPaused) {
				showMenu();
			}
			handled = true;
		}

		return handled;
	}

	/**
	 * Button hits are tested as rectangles in scene coordinates; play1 moves the buttons with the
	 * camera every tick, so the test follows them. The listener always returns true, consuming
	 * every touch.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// A paused game takes no play touches.
		if (isPaused) {
			return true;
		}
		final float touchX = pSceneTouchEvent.getX();
		final float touchY = pSceneTouchEvent.getY();

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			if (gameState == GAME_GO
					&& //
					touchX >= migibtn.getX()
					&& touchX <= migibtn.getX() + migibtn.getWidth()
					&& touchY >= migibtn.getY()
					&& touchY <= migibtn.getY() + migibtn.getHeight()) {
				// Loops tiles 2 to 5 at 100 ms each as the walking animation; play1 moves the
				// sprite while runing is true.
				player.animate(new long[] { 100, 100, 100, 100 }, 2, 5, true);
				houkou = MIGI_IDOU;
				runing = true;
				player.setFlippedHorizontal(false);
			}
			if (gameState == GAME_GO
					&& //
					touchX >= hidaribtn.getX()
					&& touchX <= hidaribtn.getX() + hidaribtn.getWidth()
					&& touchY >= hidaribtn.getY()
					&& touchY <= hidaribtn.getY() + hidaribtn.getHeight()) {
				player.setFlippedHorizontal(true);
				player.animate(new long[] { 100, 100, 100, 100 }, 2, 5, true);
				houkou = HIDARI_IDOU;
				runing = true;
			}

			// A jump lifts the sprite 50 px at once and shows tile 6; play1 brings it back down
			// after 57 ticks. Jumping again is blocked until then.
			if (jumping == false
					&& //
					gameState == GAME_GO
					&& touchX >= jumpbtn.getX()
					&& touchX <= jumpbtn.getX() + jumpbtn.getWidth()
					&& touchY >= jumpbtn.getY()
					&& touchY <= jumpbtn.getY() + jumpbtn.getHeight()) {
				jumpSound.play();
				player.setCurrentTileIndex(6);
				player.setY(player.getY() - 50);
				jumpTime = 0;
				jumping = true;
			}
			// Checked after the button tests, so the touch that starts the game moves nothing,
			// since gameState was still GAME_START during those tests.
			if (gameState == GAME_START) {
				bgm.play();
				gameState = GAME_GO;
				run.clearEntityModifiers();
				run.setAlpha(0);
			}
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {

			// Lifting a finger anywhere stops walking and shows standing tile 3, whichever button
			// the finger started on.
			if (gameState == GAME_GO) {
				if (runing == true) {
					player.stopAnimation();
					player.setCurrentTileIndex(3);
					runing = false;
				}
			}
		}

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

		}

		float[] touchPoint = { touchX, touchY };

		// A release within 50 px of the down point on both axes counts as a tap; larger moves get
		// an angle from getAngleByTwoPosition shifted down by 180.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			touchStartPoint[0] = touchPoint[0];
			touchStartPoint[1] = touchPoint[1];
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
			float[] touchEndPoint = { touchPoint[0], touchPoint[1] };

			// タッチ座標が近かった場合何もしない
			if (Math.abs(touchEndPoint[0] - touchStartPoint[0]) < 50
					&& Math.abs(touchEndPoint[1] - touchStartPoint[1]) < 50) {
			} else {
				double angle = getAngleByTwoPosition(touchStartPoint,
						touchEndPoint);
				angle = angle - 180;
			}
		}

		return true;
	}

	/**
	 * Stops the music, removes the scene touch listener (the result buttons still work as
	 * registered touch areas), stores a new high score if currentScore beats it, then builds the
	 * result overlay off screen and slides it in.
	 */
	public void showGameOver() {
		bgm.stop();
		setOnSceneTouchListener(null);

		// ハイスコア更新
		if (currentScore > SPUtil.getInstance(getBaseActivity()).getHighScore()) {
			SPUtil.getInstance(getBaseActivity()).setHighScore(currentScore);
		}

		// The overlay starts one camera width to the right of the scene origin, transparent, and
		// stays out of view until the modifier at the end moves it.
		Rectangle resultBg = new Rectangle(getBaseActivity().getEngine()
				.getCamera().getWidth(), 0, getBaseActivity().getEngine()
				.getCamera().getWidth(), getBaseActivity().getEngine()
				.getCamera().getHeight(), getBaseActivity()
				.getVertexBufferObjectManager());
		resultBg.setColor(Color.TRANSPARENT);
		resultBg.setZIndex(zIndexResult);
		attachChild(resultBg);
		sortChildren();

		// A fresh bitmap font is loaded for every result screen; onClick unloads it in the retry
		// and menu cases.
		bitmapFont = new BitmapFont(getBaseActivity()
				.getTextureManager(), getBaseActivity().getAssets(),
				"font/result.fnt");
		bitmapFont.load();

		Text resultText = new Text(0, 0, bitmapFont, "Arrival"
				+ currentScore, 20, new TextOptions(HorizontalAlign.CENTER),
				getBaseActivity().getVertexBufferObjectManager());

		resultText.setPosition(getBaseActivity().getEngine().getCamera()
				.getWidth()
				/ 2 - resultText.getWidth() / 2, 120);
		resultBg.attachChild(resultText);

		//ランキングボタン
		ButtonSprite btnRanking = getBaseActivity().getResourceUtil()
				.getButtonSprite("ranking.png", "ranking_2.png");
		// Buttons are stacked down the overlay: ranking at y 200, retry at 260, the two icon
		// buttons side by side at 320, menu at 410, the row of five icons at 470 and the more-apps
		// button at 560.
		placeToCenterX(btnRanking, 200);
		btnRanking.setTag(MENU_RANKING);
		btnRanking.setOnClickListener(this);
		resultBg.attachChild(btnRanking);
		registerTouchArea(btnRanking);

		//リトライボタン
		ButtonSprite btnRetry = getBaseActivity().getResourceUtil()
				.getButtonSprite("menu_btn_02.png", "menu_btn_02_2.png");
		placeToCenterX(btnRetry, 260);
		btnRetry.setTag(MENU_RETRY);
		btnRetry.setOnClickListener(this);
		resultBg.attachChild(btnRetry);
		registerTouchArea(btnRetry);

		//Tweetボタン
		ButtonSprite btnTweet = getBaseActivity().getResourceUtil()
				.getButtonSprite("icon_03.png", "icon_03_2.png");
		// The two buttons at y 320 sit 20 px either side of the centre line: this one ends 20 px
		// left of it and btnMyapp starts 20 px right of it.
		btnTweet.setPosition(
				getBaseActivity().getEngine().getCamera().getWidth() / 2
						- btnTweet.getWidth() - 20, 320);
		btnTweet.setTag(MENU_TWEET);
		btnTweet.setOnClickListener(this);
		resultBg.attachChild(btnTweet);
		registerTouchArea(btnTweet);

		//自分のアプリボタン
		ButtonSprite btnMyapp = getBaseActivity().getResourceUtil()
				.getButtonSprite("icon_02.png", "icon_02_2.png");
		btnMyapp.setPosition(
				getBaseActivity().getEngine().getCamera().getWidth() / 2 + 20,
				320);
		btnMyapp.setTag(MENU_MYAPP);
		btnMyapp.setOnClickListener(this);
		resultBg.attachChild(btnMyapp);
		registerTouchArea(btnMyapp);

		//メニューへ戻るボタン
		ButtonSprite btnMenu = getBaseActivity().getResourceUtil()
				.getButtonSprite("menu_btn_04.png", "menu_btn_04_2.png");
		placeToCenterX(btnMenu, 410);
		btnMenu.setTag(MENU_MENU);
		btnMenu.setOnClickListener(this);
		resultBg.attachChild(btnMenu);
		registerTouchArea(btnMenu);

		//more Apps button
		ButtonSprite btnApp = getBaseActivity().getResourceUtil()
				.getButtonSprite("end_app_01.png", "end_app_01_2.png");
		placeToCenterX(btnApp, 560);
		btnApp.setTag(MENU_APP);
		btnApp.setOnClickListener(this);
		resultBg.attachChild(btnApp);
		registerTouchArea(btnApp);

		//URLicon
		//ICON06
		ButtonSprite icon01 = getBaseActivity().getResourceUtil()
				.getButtonSprite("icon/06.png", "icon/06_2.png");
				// The icon row runs from x 20; icon02 follows one width plus 40 px in, icon03 is
				// centred, and icon04 and icon05 each step one width plus 20 px right of the one
				// before.
				icon01.setPosition(
						20, 470);
		icon01.setTag(MENU_icon01);
		icon01.setOnClickListener(this);
		resultBg.attachChild(icon01);
		registerTouchArea(icon01);
		//ICON07
		ButtonSprite icon02 = getBaseActivity().getResourceUtil()
				.getButtonSprite("icon/07.png", "icon/07_2.png");
				icon02.setPosition(
						icon02.getWidth() + 40, 470);
		icon02.setTag(MENU_icon02);
		icon02.setOnClickListener(this);
		resultBg.attachChild(icon02);
		registerTouchArea(icon02);
		//ICON08
		ButtonSprite icon03 = getBaseActivity().getResourceUtil()
				.getButtonSprite("icon/08.png", "icon/08_2.png");
				icon03.setPosition(
						getBaseActivity().getEngine().getCamera().getWidth()/2 - icon03.getWidth()/2, 470);
		icon03.setTag(MENU_icon03);
		icon03.setOnClickListener(this);
		resultBg.attachChild(icon03);
		registerTouchArea(icon03);
		//ICON09
		ButtonSprite icon04 = getBaseActivity().getResourceUtil()
				.getButtonSprite("icon/09.png", "icon/09_2.png");
				icon04.setPosition(
						icon03.getX() + icon04.getWidth()+20, 470);
		icon04.setTag(MENU_icon04);
		icon04.setOnClickListener(this);
		resultBg.attachChild(icon04);
		registerTouchArea(icon04);
		//ICON10
		ButtonSprite icon05 = getBaseActivity().getResourceUtil()
				.getButtonSprite("icon/10.png", "icon/10_2.png");
				icon05.setPosition(
						icon04.getX() + icon05.getWidth()+20, 470);
		icon05.setTag(MENU_icon05);
		icon05.setOnClickListener(this);
		resultBg.attachChild(icon05);
		registerTouchArea(icon05);


		// After a 1 s delay the overlay eases over 1 s to 20 px left of currentScoreText, which
		// play1 keeps at camera centre X minus 220; with the centre at 240 the text is at 20 and
		// the overlay stops at 0.
		resultBg.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1),
				new MoveModifier(1, resultBg.getX(), currentScoreText.getX()
						- 20, resultBg.getY(), resultBg.getY(),
						EaseQuadOut.getInstance())));

	}

	/**
	 * Pauses play and attaches a black full-camera rectangle with alpha blending at alpha 0; it is
	 * not drawn visibly but marks the paused state until BACK or the resume button removes it.
	 */
	public void showMenu() {
		if (!isGameOver) {
			pauseGame();

			pauseBg = new Rectangle(
					0,
					0,
					getBaseActivity().getEngine().getCamera().getWidth(),
					getBaseActivity().getEngine().getCamera().getHeight(),
					getBaseActivity().getVertexBufferObjectManager());
			pauseBg.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			pauseBg.setColor(0, 0, 0);
			pauseBg.setAlpha(0);
			attachChild(pauseBg);

			isPaused = true;
		}
	}

	public void pauseGame() {
		// Stops every animated child and pauses the music if it plays. Unregistering
		// updateHandler freezes play1 until resumeGame.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildByIndex(i) instanceof AnimatedSprite) {
				((AnimatedSprite) getChildByIndex(i)).stopAnimation();
			}
		}
		// Only direct children of the scene are stopped; sprites nested inside another entity keep
		// animating.
		bgmPaused = bgm.isPlaying();
		if (bgmPaused) {
			bgm.pause();
		}

		unregisterUpdateHandler(updateHandler);
		for (CustomTimerHandler handler : updateHandlerArray) {
			handler.pause();
		}
	}

	/**
	 * Reverses pauseGame: the tick resumes, music restarts only if bgmPaused, tagged children
	 * restart their animation, and every listed handler resumes.
	 */
	public void resumeGame() {
		registerUpdateHandler(updateHandler);
		if (bgmPaused) {
			bgm.play();
		}

		for (int i = 0; i < getChildCount(); i++) {
			// Any child with these tags must be an AnimatedSprite, or the cast throws.
			if (getChildByIndex(i).getTag() == TAG_OBSTACLE_EAGLE) {
				((AnimatedSprite) getChildByIndex(i)).animate(200);
			} else if (getChildByIndex(i).getTag() == TAG_OBSTACLE_ENEMY) {
				((AnimatedSprite) getChildByIndex(i)).animate(100);
			}
		}

		for (CustomTimerHandler handler : updateHandlerArray) {
			handler.resume();
		}
	}

	/**
	 * Every button first plays the click sound, then the switch picks the action by the tag set
	 * when the button was built.
	 */
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		btnPressedSound.play();
		switch (pButtonSprite.getTag()) {
		// Starts an ACTION_SEND intent with a fixed plain-text message for the user's chosen share
		// target.
		case MENU_TWEET:
			/** tweet処理 */
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"ちょいはまり系ｗ・スマホゲーム「ダッシュで駆け上がれ２」にあなたも挑戦！https://play.google.com/store/apps/details?id=jp.galvebex.dashrun2");
			getBaseActivity().startActivity(sendIntent);
			break;

		// Posts score, the value copied at the moment of the hit, as a string to the named board
		// and then opens that board.
		case MENU_RANKING:
			/** ランキング */
			 ScoreCenter.getInstance().postScore(
			 "jp.galvebex.dashrun2_scoreboard1", String.valueOf(score));
			 ScoreCenter.getInstance().show(
			 "jp.galvebex.dashrun2_scoreboard1");
			break;
		case MENU_RETRY:

			// bgm is static and is released here. The new scene's stage_onesetting sets looping
			// and volume on bgm, so bgm must already be created when init runs. The new scene
			// loads its own fonts, so this scene's are unloaded.
			getBaseActivity().getMusicManager().releaseAll();
			currentScoreText.getFont().unload();
			TimeText.getFont().unload();
			bitmapFont.unload();
			// player is static; the new scene's stage_onesetting assigns a new sprite to it, so
			// this only moves the old one.
			player.setPosition(0, 0);
			MainScene mainScene = new MainScene(getBaseActivity());
			getBaseActivity().refreshRunningScene(mainScene);
			break;

		// Same teardown as the BACK key in dispatchKeyEvent, followed by resumeGame and clearing
		// isPaused.
		case MENU_RESUME:
			getBaseActivity().runOnUpdateThread(new Runnable() {
				public void run() {
					for (int i = 0; i < pauseBg.getChildCount(); i++) {
						unregisterTouchArea((ButtonSprite) pauseBg
								.getChildByIndex(i));
					}

					pauseBg.detachChildren();
					pauseBg.detachSelf();
				}
			});
			resumeGame();
			isPaused = false;
			break;

		case MENU_MYAPP:
			Uri myappUri = Uri
					.parse("http://developer.example/app/");

			Intent i = new Intent(Intent.ACTION_VIEW, myappUri);
			getBaseActivity().startActivity(i);
			break;

		// Opens the list shown by gfAppController, which the constructor initialised and
		// activated.
		case MENU_APP:
			gfAppController.show(getBaseActivity());
			break;
		case MENU_icon01:
			//ICON06
			Uri Iconurl4 = Uri
			.parse("https://play.google.com/store/apps/details?id=jp.galvebex.rebound");

			Intent i4 = new Intent(Intent.ACTION_VIEW, Iconurl4);
			getBaseActivity().startActivity(i4);
			break;
		case MENU_icon02:
			//ICON07
			Uri Iconurl5 = Uri
			.parse("https://play.google.com/store/apps/details?id=jp.galvebex.sarutobi");

			Intent i5 = new Intent(Intent.ACTION_VIEW, Iconurl5);
			getBaseActivity().startActivity(i5);
			break;
		case MENU_icon03:
			//ICON08
			Uri Iconurl1 = Uri
			.parse("https://play.google.com/store/apps/details?id=jp.galvebex.Suika");

			Intent i1 = new Intent(Intent.ACTION_VIEW, Iconurl1);
			getBaseActivity().startActivity(i1);
			break;
		case MENU_icon04:
			//ICON09
			Uri Iconurl2 = Uri
			.parse("https://play.google.com/store/apps/details?id=jp.galvebex.runningcatcher");

			Intent i2 = new Intent(Intent.ACTION_VIEW, Iconurl2);
			getBaseActivity().startActivity(i2);
			break;
		case MENU_icon05:
			//ICON10
			Uri Iconurl3 = Uri
			.parse("https://play.google.com/store/apps/details?id=jp.galvebex.Jetman2");

			Intent i3 = new Intent(Intent.ACTION_VIEW, Iconurl3);
			getBaseActivity().startActivity(i3);
			break;

		// Same release of music and fonts as the retry case, but returns to the activity's initial
		// scene instead of building a new MainScene.
		case MENU_MENU:
			getBaseActivity().getMusicManager().releaseAll();
			currentScoreText.getFont().unload();
			TimeText.getFont().unload();
			bitmapFont.unload();
			player.setPosition(0, 0);
			getBaseActivity().backToInitial();
			break;
		}
	}

	/**
	 * Returns the direction from point1 to point2 in degrees, atan2 plus 270, so results lie in
	 * (90, 450]. Since screen y grows downward, a drag straight right (vx 100, vy 0) gives 270 and
	 * a drag straight down (vx 0, vy 100) gives 360.
	 */
	private double getAngleByTwoPosition(float[] point1, float[] point2) {
		float vx = point2[0] - point1[0];
		float vy = point2[1] - point1[1];
		double rad = Math.atan2(vy, vx);
		return rad * 180 / Math.PI + 270;
	}

	/**
	 * Ends play on a hit: stores the score for ranking, plays the sound, fades the player out over
	 * 0.1 s and shows a smoke sprite that fades over 1.5 s.
	 */
	public void particleScene() {

		score = currentScore;
		sibouSound.play();
		desplayer = getBaseActivity().getResourceUtil().getSprite(
				"kemuri.png");

		// The smoke sprite is centred on the player horizontally and placed 20 px below the
		// player's top.
		desplayer.setPosition(player.getX() + player.getWidth()/2 - desplayer.getWidth()/2,player.getY()+20);
		player.registerEntityModifier(new FadeOutModifier(0.1f));
		attachChild(desplayer);

		desplayer.registerEntityModifier(new FadeOutModifier(1.5f));
		// endpf 4 stops the game logic in play1 and starts the AdMobTimer count towards the result
		// screen.
		endpf = 4;
	}

	/**
	 * Builds the level in draw order: background, floors, ladders, hazards, goal, buttons, ame,
	 * player, start prompt and texts, each attached after the one before, so later ones draw on
	 * top.
	 */
	public void stage_onesetting() {
		gameState = GAME_GO;
		InvisibleResult();

		gameStarted = System.currentTimeMillis();// ゲーム開始時間を取得

		// At this point almost no time has passed, so remainedTime starts at 60.
		remainedTime = TIME - (System.currentTimeMillis() - gameStarted) / 1000;// タイマー設定

		canvasX = getBaseActivity().getEngine().getCamera().getWidth();
		canvasY = getBaseActivity().getEngine().getCamera().getHeight();

		// bgm is a static created by prepareSoundAndMusic; it must exist before this line.
		bgm.setLooping(true);
		bgm.setVolume(0.5f);

		// 背景画像
		mainbg1 = getBaseActivity().getResourceUtil().getSprite("main_bg.png");
		mainbg1.setPosition(0, 0);

		attachChild(mainbg1);

		// 床
		yuka0 = getBaseActivity().getResourceUtil().getSprite("yuka0.png");
		// Floors are 154 px apart in y (615, 461, 307) with the last step 153 px, to 153; every
		// hazard and ladder is placed relative to these tops.
		yuka0.setPosition(0, 615);
		attachChild(yuka0);

		yuka[0] = getBaseActivity().getResourceUtil().getSprite("yuka1.png");
		yuka[0].setPosition(0, 461);
		attachChild(yuka[0]);

		yuka[1] = getBaseActivity().getResourceUtil().getSprite("yuka1.png");
		yuka[1].setPosition(0, 307);
		attachChild(yuka[1]);

		yuka[2] = getBaseActivity().getResourceUtil().getSprite("yuka1.png");
		yuka[2].setPosition(0, 153);
		attachChild(yuka[2]);

		// 梯子
		hasigo[0] = getBaseActivity().getResourceUtil().getSprite(
				"hasigo.png");
		// Each ladder stands with its bottom on a floor top: the first ends at x 910, the second
		// starts at x 40 and the third at x 600, so the route zigzags right, left, right.
		hasigo[0].setPosition(910 - hasigo[0].getWidth(), yuka0.getY()
				- hasigo[0].getHeight());
		attachChild(hasigo[0]);

		hasigo[1] = getBaseActivity().getResourceUtil().getSprite(
				"hasigo.png");
		hasigo[1].setPosition(40, yuka[0].getY() - hasigo[1].getHeight());
		attachChild(hasigo[1]);

		hasigo[2] = getBaseActivity().getResourceUtil().getSprite(
				"hasigo.png");
		hasigo[2].setPosition(600, yuka[1].getY() - hasigo[2].getHeight());
		attachChild(hasigo[2]);

		// Both tama sprites rest on yuka0 and spin a full turn each second; play1 slides them left
		// and wraps them to x 960.
		tama[0] = getBaseActivity().getResourceUtil().getSprite("tama.png");
		tama[0].setPosition(480, yuka0.getY() - tama[0].getHeight());
		tama[0].registerEntityModifier(new LoopEntityModifier(
				new RotationByModifier(1, -360)));
		attachChild(tama[0]);

		tama[1] = getBaseActivity().getResourceUtil().getSprite("tama.png");
		tama[1].setPosition(960, yuka0.getY() - tama[1].getHeight());
		tama[1].registerEntityModifier(new LoopEntityModifier(
				new RotationByModifier(1, -360)));
		attachChild(tama[1]);

		teki[0] = getBaseActivity().getResourceUtil().getSprite("teki.png");
		// The teki sprites sink 10 px into yuka[0] and start invisible; climbing the first ladder
		// makes them visible.
		teki[0].setPosition(650, yuka[0].getY() - teki[0].getHeight() + 10);
		attachChild(teki[0]);
		teki[0].setAlpha(0);

		teki[1] = getBaseActivity().getResourceUtil().getSprite("teki.png");
		teki[1].setPosition(430, yuka[0].getY() - teki[1].getHeight() + 10);
		attachChild(teki[1]);
		teki[1].setAlpha(0);

		teki[2] = getBaseActivity().getResourceUtil().getSprite("teki.png");
		teki[2].setPosition(210, yuka[0].getY() - teki[2].getHeight() + 10);
		attachChild(teki[2]);
		teki[2].setAlpha(0);

		// obake[0] starts with its top on yuka[2]'s top and obake[1] 20 px above yuka[1]'s top;
		// both stay invisible until the second ladder is climbed, and PozSet restores the same
		// spots.
		obake[0] = getBaseActivity().getResourceUtil().getAnimatedSprite(
				"obake.png", 1, 2);
		obake[0].setPosition(480, yuka[2].getY());
		obake[0].animate(150);
		attachChild(obake[0]);
		obake[0].setAlpha(0);

		obake[1] = getBaseActivity().getResourceUtil().getAnimatedSprite(
				"obake.png", 1, 2);
		obake[1].setPosition(860, yuka[1].getY() - 20);
		obake[1].animate(150);
		attachChild(obake[1]);
		obake[1].setAlpha(0);

		// The goal's bottom sits at y 160; reaching its left edge on the top floor ends the round,
		// and clear is shown near it.
		goal = getBaseActivity().getResourceUtil().getSprite("goal.png");
		goal.setPosition(750, 160 - goal.getHeight());
		attachChild(goal);

		clear = getBaseActivity().getResourceUtil().getAnimatedSprite(
				"clear.png", 1, 2);
		clear.setPosition(850, yuka[2].getY() + 10 - clear.getHeight());
		clear.animate(100);
		attachChild(clear);
		clear.setAlpha(0);

		// These x values are only starting points; play1 re-pins the three buttons to the camera
		// centre every tick.
		migibtn = getBaseActivity().getResourceUtil().getSprite("migi.png");
		migibtn.setPosition(120, 650);
		attachChild(migibtn);

		hidaribtn = getBaseActivity().getResourceUtil()
				.getSprite("hidari.png");
		hidaribtn.setPosition(30, 650);
		attachChild(hidaribtn);

		jumpbtn = getBaseActivity().getResourceUtil().getSprite("jump.png");
		jumpbtn.setPosition(380, 650);
		attachChild(jumpbtn);

		// Rain starts above the screen, stacked up to 400 px higher so the drops arrive at
		// different times.
		ame[0] = getBaseActivity().getResourceUtil().getSprite("ame.png");
		ame[0].setPosition(400, -ame[0].getHeight());
		attachChild(ame[0]);

		ame[1] = getBaseActivity().getResourceUtil().getSprite("ame.png");
		ame[1].setPosition(600, -(ame[0].getHeight() + 200));
		attachChild(ame[1]);

		ame[2] = getBaseActivity().getResourceUtil().getSprite("ame.png");
		ame[2].setPosition(800, -(ame[0].getHeight() + 400));
		attachChild(ame[2]);

		ame[3] = getBaseActivity().getResourceUtil().getSprite("ame.png");
		ame[3].setPosition(250, -ame[3].getHeight());
		attachChild(ame[3]);

		ame[4] = getBaseActivity().getResourceUtil().getSprite("ame.png");
		ame[4].setPosition(50, -(ame[4].getHeight() + 200));
		attachChild(ame[4]);

		scrollSpeed = 1f;
		parTimer = 0;
		// Overrides the GAME_GO set at the top, so nothing moves until the first touch.
		gameState = GAME_START;
		now_way = way1;
		tamaVX[0] = 1.5f;
		tamaVX[1] = 1.5f;
		tekiVY[0] = 0.5f;
		tekiVY[1] = 2.5f;
		tekiVY[2] = 0.5f;
		tekiUpDown[0] = false;
		tekiUpDown[1] = false;
		tekiUpDown[2] = false;
		ameVY = 2.5f;
		obakeVX[0] = 1.5f;
		obakeVY[0] = 1.0f;
		// obake[0] begins moving down and obake[1] up, so the two are out of phase.
		obakeUpDown[0] = true;
		obakeVX[1] = 1.5f;
		obakeVY[1] = 1.0f;
		obakeUpDown[1] = false;
		// The player sheet has 7 tiles: 3 is standing, 2-5 walking, 6 jumping and 0-1 climbing.
		player = getBaseActivity().getResourceUtil().getAnimatedSprite(
				"player.png", 1, 7);
		player.setCurrentTileIndex(3);
		player.setPosition(30, 540);
		attachChild(player);

		// Start prompt that pulses in scale from 0.5 to 1.5 while fading over 1.5 s, looping until
		// the first touch clears it and hides it.
		run = getBaseActivity().getResourceUtil().getSprite("start.png");
		run.setPosition(canvasX / 2 - run.getWidth() / 2, 500);
		attachChild(run);

		run.registerEntityModifier(new LoopEntityModifier(
				new ParallelEntityModifier(new ScaleModifier(1f, 0.5f, 1.5f),
						new FadeOutModifier(1.5f))));

		currentScore = 0;

		// カメラに着いて来る設定
		getBaseActivity().getEngine().getCamera().setChaseEntity(player);

		// Two 512x512 atlases are made and loaded, one per font: 22 pt blue for the score lines
		// and 28 pt red for the countdown. onClick unloads both fonts before leaving.
		Texture texture = new BitmapTextureAtlas(getBaseActivity()
				.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font font = new Font(getBaseActivity().getFontManager(), texture,
				Typeface.DEFAULT_BOLD, 22, true, Color.BLUE);
		getBaseActivity().getTextureManager().loadTexture(texture);
		getBaseActivity().getFontManager().loadFont(font);

		currentScoreText = new Text(20, 20, font, "登頂：" + currentScore + "回", 20,
				new TextOptions(HorizontalAlign.LEFT), getBaseActivity()
						.getVertexBufferObjectManager());
		attachChild(currentScoreText);

		highScoreText = new Text(20, 50, font, "最高："
				+ SPUtil.getInstance(getBaseActivity()).getHighScore() + "回", 20,
				new TextOptions(HorizontalAlign.LEFT), getBaseActivity()
						.getVertexBufferObjectManager());
		attachChild(highScoreText);

		Texture texture2 = new BitmapTextureAtlas(getBaseActivity()
				.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font font2 = new Font(getBaseActivity().getFontManager(), texture2,
				Typeface.DEFAULT_BOLD, 28, true, Color.RED);
		getBaseActivity().getTextureManager().loadTexture(texture2);
		getBaseActivity().getFontManager().loadFont(font2);

		// Placed at y -80, above the top edge of the scene.
		TimeText = new Text(20, -80, font2, "あと" + remainedTime + "秒", 20,
				new TextOptions(HorizontalAlign.LEFT), getBaseActivity()
						.getVertexBufferObjectManager());
		attachChild(TimeText);

		touchStartPoint = new float[2];

		isTouchEnabled = true;
		isPaused = false;
		isGameOver = false;

		// The handler list exists before updateHandler starts, and the touch listener is set last,
		// after every sprite the handlers read.
		updateHandlerArray = new ArrayList<CustomTimerHandler>();
		registerUpdateHandler(updateHandler);
		this.setOnSceneTouchListener(this);
	}

	/**
	 * Runs once per tick. Order matters: HUD, then the hit delay (endpf 4), then game logic (endpf
	 * 0), then the goal pause (endpf 3), so a tick that sets endpf 3 already counts one clear
	 * tick.
	 */
	public void play1() {

		if(endpf!=1){
			// カウントダウンタイマー
			remainedTime = TIME - (System.currentTimeMillis() - gameStarted)
			/ 1000;

			if (SoundPlay == 1) {
				bgm.play();
				SoundPlay = 0;
			}

			// スコア表示
			currentScoreText.setText("登頂：" + currentScore + "回");
			// The HUD follows the camera, which chases the player: with the centre at 480 the
			// score sits at x 260, the left button at 270, the right button at 360 and jump at
			// 620.
			currentScoreText.setX(getBaseActivity().getEngine().getCamera()
					.getCenterX()
					- 220);
			highScoreText.setX(getBaseActivity().getEngine().getCamera()
					.getCenterX()
					- 220);
			hidaribtn.setX(getBaseActivity().getEngine().getCamera()
					.getCenterX()
					- 210);
			migibtn.setX(getBaseActivity().getEngine().getCamera().getCenterX()
					- 120);
			jumpbtn.setX(getBaseActivity().getEngine().getCamera().getCenterX()
					+ 140);
		}
		// Outside the endpf check, but once endpf is 1 remainedTime stops changing and the text
		// keeps its last value.
		TimeText.setText("あと" + remainedTime + "秒");


		if (endpf == 4) {
			AdMobTimer++;
			if (AdMobTimer >= 5) {
				showResult();
				// endpf becomes 1 before showGameOver, so this block and the overlay run only
				// once.
				endpf = 1;
				showGameOver();
			}
		}
		if (endpf == 0) {

			// Rain moves only in GAME_GO, so it freezes while the player climbs or stands at the
			// goal. Each drop whose top has passed canvasY is moved to y 0 before this tick's
			// fall.
			if(gameState == GAME_GO){
				if (ame[0].getY() >= canvasY) {
					Ame0PoZ();
				}
				if (ame[1].getY() >= canvasY) {
					Ame1PoZ();
				}
				if (ame[2].getY() >= canvasY) {
					Ame2PoZ();
				}
				if (ame[3].getY() >= canvasY) {
					Ame3PoZ();
				}
				if (ame[4].getY() >= canvasY) {
					Ame4PoZ();
				}
				ame[0].setY(ame[0].getY() + ameVY);
				ame[1].setY(ame[1].getY() + ameVY);
				ame[2].setY(ame[2].getY() + ameVY);
				ame[3].setY(ame[3].getY() + ameVY);
				ame[4].setY(ame[4].getY() + ameVY);

				AmeHitCheck();
			}

			// Obake move left at obakeVX and wrap to x 960 once fully past x 0, bouncing between
			// yuka[1]'s top (moving down) and yuka[2]'s centre (moving up), measured at the
			// sprite's centre.
			if (now_way == way3 && gameState == GAME_GO) {
				if (obake[0].getX() + obake[0].getWidth() <= 0) {
					obake[0].setX(960);
				}
				// The two ifs run in sequence: on the tick the flag turns false, the sprite moves
				// down and then up again, with no net vertical change and two steps left.
				if (obakeUpDown[0] == true) {
					if (obake[0].getY() + obake[0].getHeight() / 2 >= yuka[1]
					                                                     .getY()) {
						obakeUpDown[0] = false;
					}
					obake[0].setPosition(obake[0].getX() - obakeVX[0],
							obake[0].getY() + obakeVY[0]);
				}
				if (obakeUpDown[0] == false) {
					if (obake[0].getY() + obake[0].getHeight() / 2 <= yuka[2]
					                                                      .getY()
					                                                      + yuka[2].getHeight() / 2) {
						obakeUpDown[0] = true;
					}
					obake[0].setPosition(obake[0].getX() - obakeVX[0],
							obake[0].getY() - obakeVY[0]);
				}
				if (obake[1].getX() + obake[1].getWidth() <= 0) {
					obake[1].setX(960);
				}
				if (obakeUpDown[1] == true) {
					if (obake[1].getY() + obake[1].getHeight() / 2 >= yuka[1]
					                                                     .getY()) {
						obakeUpDown[1] = false;
					}
					obake[1].setPosition(obake[1].getX() - obakeVX[1],
							obake[1].getY() + obakeVY[1]);
				}
				if (obakeUpDown[1] == false) {
					if (obake[1].getY() + obake[1].getHeight() / 2 <= yuka[2]
					                                                      .getY()
					                                                      + yuka[2].getHeight() / 2) {
						obakeUpDown[1] = true;
					}
					obake[1].setPosition(obake[1].getX() - obakeVX[1],
							obake[1].getY() - obakeVY[1]);
				}
				Obake1HitCheck();
			}
			// Tama wrap is checked before the move, so a sprite wraps to 960 on the tick after its
			// right edge reaches 0.
			if (now_way == way1 && gameState == GAME_GO) {
				if (tama[0].getX() + tama[0].getWidth() <= 0) {
					tama[0].setX(960);
				}
				if (tama[1].getX() + tama[1].getWidth() <= 0) {
					tama[1].setX(960);
				}
				tama[0].setX(tama[0].getX() - tamaVX[0]);
				tama[1].setX(tama[1].getX() - tamaVX[1]);
				TamaHitCheck();
			}

			if (now_way == way2 && gameState == GAME_GO) {
				TekiDousa();
				TekiHitCheck();
			}
			// Walking moves 3 px per tick, clamped so the sprite stays inside x 0 to 960.
			if (gameState == GAME_GO && runing == true
					&& houkou == MIGI_IDOU) {
				player.setX(player.getX() + 3);
				if (player.getX() + player.getWidth() >= 960) {
					player.setX(960 - player.getWidth());
				}
			}
			if (gameState == GAME_GO && runing == true
					&& houkou == HIDARI_IDOU) {
				player.setX(player.getX() - 3);
				if (player.getX() <= 0) {
					player.setX(0);
				}
			}
			// The landing restores the 50 px from the jump and shows standing tile 3, even if the
			// walk button is still held.
			if (gameState == GAME_GO && jumping == true) {
				jumpTime++;
				if (jumpTime >= 57) {
					player.setY(player.getY() + 50);
					player.stopAnimation();
					player.setCurrentTileIndex(3);
					jumping = false;
				}
			}

			// A ladder starts when the player's centre passes the ladder's centre. On way2 the
			// test is reversed (<=) because that floor is crossed leftwards. A jump still held is
			// dropped first, so the climb starts from the floor.
			if (gameState == GAME_GO && now_way == way1
					&& player.getX() + player.getWidth() / 2 >= hasigo[0].getX()
					+ hasigo[0].getWidth() / 2) {
				// Leaving the bottom floor hides the tama sprites and shows the teki, and climbing
				// plays tiles 0-1 at 150 ms each.
				TamaInvizible();
				escapeSound.play();
				if (runing == true) {
					runing = false;
				}
				if (jumping == true) {
					player.setY(player.getY() + 50);
					jumping = false;
				}
				player.stopAnimation();
				player.animate(new long[] { 150, 150 }, 0, 1, true);
				teki[0].setAlpha(1);
				teki[1].setAlpha(1);
				teki[2].setAlpha(1);
				gameState = GAME_UP;
			}
			// Climbing moves up 3 px per tick. The test comes before the move, so the step that
			// reaches the floor still moves 3 px more; on yuka[0] (top 461) climbing stops once
			// the player's bottom is at or above 471.
			if (gameState == GAME_UP && now_way == way1) {
				if (player.getY() + player.getHeight() <= yuka[0].getY() + 10) {
					player.stopAnimation();
					player.setCurrentTileIndex(3);
					player.setFlippedHorizontal(true);
					now_way = way2;
					gameState = GAME_GO;
				}
				player.setY(player.getY() - 3);
			}
			// On way2 the player walks left, so this ladder triggers when the centre is at or left
			// of the ladder's centre; the teki are hidden and the obake shown.
			if (gameState == GAME_GO && now_way == way2
					&& player.getX() + player.getWidth() / 2 <= hasigo[1].getX()
					+ hasigo[1].getWidth() / 2) {
				teki[0].setAlpha(0);
				teki[1].setAlpha(0);
				teki[2].setAlpha(0);
				obake[0].setAlpha(1);
				obake[1].setAlpha(1);
				escapeSound.play();
				if (runing == true) {
					runing = false;
				}
				if (jumping == true) {
					player.setY(player.getY() + 50);
					jumping = false;
				}
				player.stopAnimation();
				player.animate(new long[] { 150, 150 }, 0, 1, true);
				gameState = GAME_UP;
			}
			// Reaching yuka[1] turns the sprite to face right again for the walk to the third
			// ladder.
			if (gameState == GAME_UP && now_way == way2) {
				if (player.getY() + player.getHeight() <= yuka[1].getY() + 10) {
					player.stopAnimation();
					player.setCurrentTileIndex(3);
					player.setFlippedHorizontal(false);
					now_way = way3;
					gameState = GAME_GO;
				}
				player.setY(player.getY() - 3);
			}
			// The third ladder hides the obake; from way4 on only rain and the goal remain.
			if (gameState == GAME_GO && now_way == way3
					&& player.getX() + player.getWidth() / 2 >= hasigo[2].getX()
					+ hasigo[2].getWidth() / 2) {
				obake[0].setAlpha(0);
				obake[1].setAlpha(0);
				escapeSound.play();
				if (runing == true) {
					runing = false;
				}
				if (jumping == true) {
					player.setY(player.getY() + 50);
					jumping = false;
				}
				player.stopAnimation();
				player.animate(new long[] { 150, 150 }, 0, 1, true);
				gameState = GAME_UP;
			}
			if (gameState == GAME_UP && now_way == way3) {
				if (player.getY() + player.getHeight() <= yuka[2].getY() + 10) {
					player.stopAnimation();
					player.setCurrentTileIndex(3);
					player.setFlippedHorizontal(false);
					now_way = way4;
					gameState = GAME_GO;
				}
				player.setY(player.getY() - 3);
			}
			// Triggers when the player's centre reaches the goal's left edge. GAME_UP blocks
			// touches and hazards, and endpf 3 starts the 70-tick pause handled below.
			if (gameState == GAME_GO && now_way == way4
					&& player.getX() + player.getWidth() / 2 >= goal.getX()) {
				osiraseSound.play();
				if (runing == true) {
					runing = false;
				}
				player.stopAnimation();
				player.setAlpha(0);
				clear.setAlpha(1);
				gameState = GAME_UP;
				bgm.pause();
				endpf = 3;
			}
		}

		// After 70 ticks, a little over one second, the next round starts: the music restarts from
		// zero, the count rises by one, and the floor, flags, tama and obake positions and the
		// player reset to the start.
		if (endpf == 3) {
			clearTime++;
			if (clearTime >= 70) {

				bgm.seekTo(0);
				bgm.play();
				currentScore=currentScore+1;
				gameState=GAME_GO;
				now_way=way1;
				runing=false;
				jumping=false;
				clearTime=0;
				PozSet();
				tama[0].setAlpha(1);
				tama[1].setAlpha(1);
				// Each round adds 0.5 px per tick to tama, obake (both axes) and rain speeds,
				// while teki speeds stay the same; after two goals tamaVX is 1.5 + 1.0 = 2.5.
				tamaVX[0]=tamaVX[0]+0.5f;
				tamaVX[1]=tamaVX[1]+0.5f;
				obakeVX[0]=obakeVX[0]+0.5f;
				obakeVY[0]=obakeVY[0]+0.5f;
				obakeVX[1]=obakeVX[1]+0.5f;
				obakeVY[1]=obakeVY[1]+0.5f;
				ameVY=ameVY+0.5f;

				player.setPosition(30, 540);
				player.setCurrentTileIndex(3);
				player.setAlpha(1);
				clear.setAlpha(0);

				endpf=0;

			}
		}
	}

	/**
	 * Sets the same goal pause that play1 sets when the goal is reached, without moving or hiding
	 * anything.
	 */
	private void goalSeen() {

		endpf = 3;
	}

	/**
	 * Hidden only by alpha: the sprites stay in place, and tama hit checks run only on way1.
	 */
	private void TamaInvizible() {
		tama[0].setAlpha(0);
		tama[1].setAlpha(0);
	}

	/**
	 * Picks one of five extra falling speeds with equal chance; for example 2 gives 7, so teki[1]
	 * falls at 2.5 + 7 = 9.5 px per tick.
	 */
	private void tekiSpeed1() {
		Random rnd = new Random();
		int ran = rnd.nextInt(5);
		switch (ran) {
		case 0:
			tekiRan[0] = 3;
			break;
		case 1:
			tekiRan[0] = 5;
			break;
		case 2:
			tekiRan[0] = 7;
			break;
		case 3:
			tekiRan[0] = 8;
			break;
		case 4:
			tekiRan[0] = 10;
			break;

		}

	}

	/**
	 * Hit when the player's box, shrunk 15 px on each side, overlaps a tama horizontally and the
	 * player's bottom is at or below the tama's top. A jump lifts the bottom 50 px and can clear
	 * it.
	 */
	private void TamaHitCheck() {
		if ((player.getX() + player.getWidth() - 15 >= tama[0].getX()
				&& player.getX() + 15 <= tama[0].getX() + tama[0].getWidth() && player
				.getY() + player.getHeight() >= tama[0].getY())
				|| (player.getX() + player.getWidth() - 15 >= tama[1].getX()
						&& player.getX() + 15 <= tama[1].getX()
						+ tama[1].getWidth() && player.getY()
						+ player.getHeight() >= tama[1].getY())) {

			particleScene();

		}
	}

	/**
	 * teki[0] and teki[2] rise at 0.5 until their centre reaches yuka[1]'s top, then fall at 1.0
	 * until their bottom is 10 px below yuka[0]'s top.
	 */
	private void TekiDousa() {
		// As with obake, the true branch can run in the same tick the false branch sets the flag,
		// so the turning step moves up and then down.
		if (tekiUpDown[0] == false) {
			if (teki[0].getY() + teki[0].getHeight() / 2 <= yuka[1].getY()) {
				tekiUpDown[0] = true;
			}
			teki[0].setY(teki[0].getY() - tekiVY[0]);
		}
		if (tekiUpDown[0] == true) {
			if (teki[0].getY() + teki[0].getHeight() >= yuka[0].getY() + 10) {
				tekiUpDown[0] = false;
			}
			teki[0].setY(teki[0].getY() + tekiVY[0] + 0.5f);
		}
		// teki[1] rises at 2.5 until its top reaches yuka[2]'s top, then picks a new random extra
		// speed and falls; the pick happens once per trip.
		if (tekiUpDown[1] == false) {
			if (teki[1].getY() <= yuka[2].getY()) { // 敵上部でtrueにする場所
				tekiSpeed1();
				tekiUpDown[1] = true;
			}
			teki[1].setY(teki[1].getY() - tekiVY[1]);
		}
		if (tekiUpDown[1] == true) {
			if (teki[1].getY() + teki[1].getHeight() >= yuka[0].getY() + 10) {//敵下部でfalseにする場所
				tekiUpDown[1] = false;
			}
			teki[1].setY(teki[1].getY() + tekiVY[1] + tekiRan[0]);
		}
		if (tekiUpDown[2] == false) {
			if (teki[2].getY() + teki[2].getHeight() / 2 <= yuka[1].getY()) {
				tekiUpDown[2] = true;
			}
			teki[2].setY(teki[2].getY() - tekiVY[2]);
		}
		if (tekiUpDown[2] == true) {
			if (teki[2].getY() + teki[2].getHeight() >= yuka[0].getY() + 10) {
				tekiUpDown[2] = false;
			}
			teki[2].setY(teki[2].getY() + tekiVY[2] + 0.5f);
		}
	}

	/**
	 * Hit when the player's box, shrunk 15 px at the sides, overlaps a teki horizontally and the
	 * teki's bottom is below the player's top plus 5, so a teki hits from above.
	 */
	private void TekiHitCheck() {

		if ((player.getX() + 15 <= teki[0].getX() + teki[0].getWidth()
				&& player.getX() + player.getWidth() - 15 >= teki[0].getX() && player
				.getY() + 5 <= teki[0].getY() + teki[0].getHeight())
				|| (player.getX() + 15 <= teki[1].getX() + teki[1].getWidth()
						&& player.getX() + player.getWidth() - 15 >= teki[1]
								.getX() && player.getY() + 5 <= teki[1].getY()
						+ teki[1].getHeight())
				|| (player.getX() + 15 <= teki[2].getX() + teki[2].getWidth()
						&& player.getX() + player.getWidth() - 15 >= teki[2]
								.getX() && player.getY() + 5 <= teki[2].getY()
						+ teki[2].getHeight())) {
			particleScene();
		}

	}

	/**
	 * Same box test as TekiHitCheck, applied to both obake.
	 */
	private void Obake1HitCheck() {
		if ((player.getX() + player.getWidth() - 15 >= obake[0].getX()
				&& player.getX() + 15 <= obake[0].getX() + obake[0].getWidth() && player
				.getY() + 5 <= obake[0].getY() + obake[0].getHeight())
				|| (player.getX() + player.getWidth() - 15 >= obake[1].getX()
						&& player.getX() + 15 <= obake[1].getX()
						+ obake[1].getWidth() && player.getY() + 5 <= obake[1]
						.getY() + obake[1].getHeight())) {
			particleScene();
		}
	}

	/**
	 * Only tama and obake return to their start spots; teki and rain keep their current positions
	 * between rounds.
	 */
	private void PozSet() {
		tama[0].setPosition(480, yuka0.getY() - tama[0].getHeight());
		tama[1].setPosition(960, yuka0.getY() - tama[1].getHeight());
		obake[0].setPosition(480, yuka[2].getY());
		obake[1].setPosition(860, yuka[1].getY() - 20);
	}

	/**
	 * nextInt(480) gives 0..479, so x lies in 454..933, in the right-hand part of the level; y is
	 * reset to 0.
	 */
	private void Ame0PoZ() {
		Random r = new Random();
		int ran = r.nextInt(480) + 454;
		ame[0].setPosition(ran, 0);
	}

	private void Ame1PoZ() {
		Random r = new Random();
		int ran = r.nextInt(480) + 454;
		ame[1].setPosition(ran, 0);
	}

	private void Ame2PoZ() {
		Random r = new Random();
		int ran = r.nextInt(480) + 454;
		ame[2].setPosition(ran, 0);
	}

	/**
	 * Indices 3 and 4 respawn at x 0..453, the left-hand part, so rain covers both halves.
	 */
	private void Ame3PoZ() {
		Random r = new Random();
		int ran = r.nextInt(454);
		ame[3].setPosition(ran, 0);
	}

	private void Ame4PoZ() {
		Random r = new Random();
		int ran = r.nextInt(454);
		ame[4].setPosition(ran, 0);
	}

	/**
	 * A drop hits when its left edge lies within the player's x to x + width - 5 and it overlaps
	 * the player vertically, with 5 px taken off the drop's bottom.
	 */
	private void AmeHitCheck() {
		if ((ame[0].getY() + ame[0].getHeight() - 5 >= player.getY()
				&& ame[0].getY() <= player.getY() + player.getHeight()
				&& ame[0].getX() >= player.getX() && ame[0].getX() <= player
				.getX() + player.getWidth() - 5)
				|| (ame[1].getY() + ame[1].getHeight() - 5 >= player.getY()
						&& ame[1].getY() <= player.getY()
						+ player.getHeight()
						&& ame[1].getX() >= player.getX() && ame[1].getX() <= player
						.getX() + player.getWidth() - 5)
						|| (ame[2].getY() + ame[2].getHeight() - 5 >= player.getY()
								&& ame[2].getY() <= player.getY() + player.getHeight()
								&& ame[2].getX() >= player.getX() && ame[2].getX() <= player
								.getX()
								+ player.getWidth() - 5)
								|| (ame[3].getY() + ame[3].getHeight() - 5 >= player
										.getY()
										&& ame[3].getY() <= player.getY() + player.getHeight()
										&& ame[3].getX() >= player.getX() && ame[3].getX() <= player
										.getX() + player.getWidth() - 5)
										|| (ame[4].getY() + ame[4].getHeight() - 5 >= player
												.getY()
												&& ame[4].getY() <= player.getY() + player.getHeight()
												&& ame[4].getX() >= player.getX() && ame[4].getX() <= player
												.getX() + player.getWidth() - 5)) {
			particleScene();
		}
	}

	/**
	 * Static, working on the static player field, so it needs a scene to have run stage_onesetting
	 * first; it puts the player back at the round's start point (30, 540).
	 */
	public static void kameraPoz() {
		player.setPosition(30, 540);
	}

}
