/*
 * Ties the generic creation list to one folder by passing fixed constructor arguments; the parent
 * does all the listing.
 */
package talvario.reverser.voisereverser.activity;

import android.os.Environment;

/**
 * The files saved under Music/<folderName>/AudioCutter.
 */
public class MyCutterAudioFragment extends MyCreationListFragment {

    public MyCutterAudioFragment() {
        super(Environment.DIRECTORY_MUSIC, "AudioCutter");
    }
}
