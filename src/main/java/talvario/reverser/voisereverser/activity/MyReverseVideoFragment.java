/*
 * Ties the generic creation list to one folder through fixed constructor arguments; the parent
 * class does the listing.
 */
package talvario.reverser.voisereverser.activity;

import android.os.Environment;

/**
 * The files saved under Movies/<folderName>/ReverseVideo.
 */
public class MyReverseVideoFragment extends MyCreationListFragment {

    public MyReverseVideoFragment() {
        super(Environment.DIRECTORY_MOVIES, "ReverseVideo");
    }
}
