// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.audio.music;

/** Keeps whether it plays; no sound is made. A released Music refuses to play. */
public class Music {

	private boolean playing;
	private boolean looping;
	private float volume = 1;
	private boolean released;

	public void play() {
		if (released) {
			// AndEngine throws MusicReleasedException here; this stub throws
			// IllegalStateException.
			throw new IllegalStateException("Music already released");
		}
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
	}

	/** No sound is made, so there is no position to move. */
	public void seekTo(int milliseconds) {
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void release() {
		playing = false;
		released = true;
	}
}
