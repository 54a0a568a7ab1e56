/*
 * Reads and writes the best score as an int in the app-private preferences file dashrun2.
 */
package jp.galvebex.dashrun2;

import android.content.Context;
import android.content.SharedPreferences;

/** The saved best score. */
public class SPUtil {

	private static final String KEY_HIGH_SCORE = "highScore";

	private final SharedPreferences preferences;

	private SPUtil(Context context) {
		preferences = context.getSharedPreferences("dashrun2", Context.MODE_PRIVATE);
	}

	public static SPUtil getInstance(Context context) {
		// A new object on every call; all of them share one stored file, so a value set through
		// one is read by the next.
		return new SPUtil(context);
	}

	public int getHighScore() {
		return preferences.getInt(KEY_HIGH_SCORE, 0);
	}

	public void setHighScore(int highScore) {
		// apply() updates the in-memory value at once and writes to disk later.
		preferences.edit().putInt(KEY_HIGH_SCORE, highScore).apply();
	}
}
