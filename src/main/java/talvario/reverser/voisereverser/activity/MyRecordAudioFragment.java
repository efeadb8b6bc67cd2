/*
 * Ties the generic creation list to one folder through fixed constructor arguments; the parent
 * lists the files.
 */
package talvario.reverser.voisereverser.activity;

import android.os.Environment;

/**
 * The files saved under Music/<folderName>/RecordAudio.
 */
public class MyRecordAudioFragment extends MyCreationListFragment {

    public MyRecordAudioFragment() {
        super(Environment.DIRECTORY_MUSIC, "RecordAudio");
    }
}
