// Stand-in for the ScoreCenter ranking SDK, which no registry here serves: boards kept in memory while the app runs.
package jp.maru.scorecenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import android.app.ActivityThread;
import android.widget.Toast;

public class ScoreCenter {

	private static final ScoreCenter INSTANCE = new ScoreCenter();

	private final HashMap<String, ArrayList<Long>> boards = new HashMap<String, ArrayList<Long>>();

	public static ScoreCenter getInstance() {
		return INSTANCE;
	}

	public void postScore(String boardId, String score) {
		if (!boards.containsKey(boardId)) {
			boards.put(boardId, new ArrayList<Long>());
		}
		boards.get(boardId).add(Long.valueOf(score));
	}

	/** Shows the board's scores, best first. */
	public void show(String boardId) {
		ArrayList<Long> scores = new ArrayList<Long>();
		if (boards.containsKey(boardId)) {
			scores.addAll(boards.get(boardId));
		}
		Collections.sort(scores, Collections.reverseOrder());
		Toast.makeText(ActivityThread.currentApplication(), boardId + ": " + scores,
				Toast.LENGTH_LONG).show();
	}
}
