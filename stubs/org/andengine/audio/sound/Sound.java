// Stand-in for AndEngine (GLES2), which no registry here serves: the members this game calls, nothing drawn.
package org.andengine.audio.sound;

/** There is no audio device, so playing makes no sound. */
public class Sound {

	public void play() {
	}
}
