package app.framework;

import com.moreheat.socket.TT;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

public class PlaySound {
	/**
	 * Plays sound/&lt;name&gt;.wav; without an audio device the error is printed and the game goes on.
	 */
	public static void playSound(String name) {
		try {
			Clip clip = AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(PlaySound.class.getResource("/sound/" + name + ".wav")));
			clip.addLineListener(e -> {
				if (e.getType() == LineEvent.Type.STOP) {
					clip.close();
				}
			});
			clip.start();
		} catch (Exception e) {
			TT.error("sound " + name + ": " + e);
		}
	}
}
