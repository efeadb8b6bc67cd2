/*
 * Builds a plain list of the file names in one saved-output folder, read once each time the view
 * is created. A subclass fixes the public directory and the type through the constructor.
 * onCreateView then picks the storage root by API level, lists the folder, sorts the names and
 * hands them to an ArrayAdapter inside a new ListView.
 */
package talvario.reverser.voisereverser.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import talvario.reverser.voisereverser.R;

/**
 * Lists the names of the files saved in one type's folder, <directory>/<folderName>/<type>, where
 * ProcessActivity and RecordingVoiceActivity write them; below Android 10 they write under the
 * external storage root instead of <directory>.
 */
public class MyCreationListFragment extends Fragment {

    /**
     * Name of a public directory for Environment, used only on Android 10 and above.
     */
    public final String directory;
    public final String type;

    public MyCreationListFragment(String directory, String type) {
        this.directory = directory;
        this.type = type;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // From Android 10 (Q) on, the root is the public directory; below that, it is the whole
        // external storage root.
        File root = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Environment.getExternalStoragePublicDirectory(directory) : Environment.getExternalStorageDirectory();
        File folder = new File(root, getString(R.string.folderName) + "/" + type);
        List<String> names = new ArrayList<>();
        // File.list returns null when the folder doesn't exist or can't be read, so the list stays
        // empty and no rows are shown.
        String[] files = folder.list();
        if (files != null) {
            names.addAll(Arrays.asList(files));
        }
        // A null comparator sorts by the names' natural order, which is case-sensitive: "B.mp3"
        // comes before "a.mp3".
        names.sort(null);
        ListView listView = new ListView(requireContext());
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        return listView;
    }
}
