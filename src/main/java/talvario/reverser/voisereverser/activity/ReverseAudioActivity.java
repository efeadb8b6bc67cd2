package talvario.reverser.voisereverser.activity;

import android.os.Bundle;

/**
 * The reverse screen for audio: the video screen's player, range bar and seek bar, on the audio
 * from the "AudioPath" extra. Its binding offers "reverse" or "reverse and save" on download.
 */
public class ReverseAudioActivity extends ReverseVideoActivity {

    public String audioPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The player is given videoPath once the timeline is laid out
        audioPath = videoPath = extras.getString("AudioPath");
        extension = extras.getString("AudioExtension");
        mimeType = extras.getString("AudioMimeType");
        nameWithoutExtension = extras.getString("nameWithoutExtension");
    }
}
