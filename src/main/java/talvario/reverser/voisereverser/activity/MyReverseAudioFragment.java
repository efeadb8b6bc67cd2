/*
 * Ties the generic creation list to one folder through fixed constructor arguments; the parent
 * class does the listing.
 */
package talvario.reverser.voisereverser.activity;

import android.os.Environment;

/**
 * The files saved under Music/<folderName>/ReverseAudio.
 */
public class MyReverseAudioFragment extends MyCreationListFragment {

    public MyReverseAudioFragment() {
        super(Environment.DIRECTORY_MUSIC, "ReverseAudio");
    }
}
