/*
 * RxJava observer for a remote version check on behalf of MyCreationActivity. Each callback hides
 * the activity's progress bar. onNext compares the first entry of the fetched list with the local
 * R.string.version and shows a forced update prompt when the remote one is higher. An empty result
 * or an error shows a maintenance toast. onSubscribe hands the subscription to the activity's
 * disposables.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import talvario.reverser.voisereverser.R;
import talvario.reverser.voisereverser.activity.MyCreationActivity;
import talvario.reverser.voisereverser.other.ModelVersion;

public class VersionCheckCallback implements Observer<List<ModelVersion>> {
    public final MyCreationActivity activity;

    public VersionCheckCallback(final MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable th) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "App is currently down for maintenance", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(List<ModelVersion> values) {
        activity.progressBar.setVisibility(View.GONE);
        if (values != null && values.size() != 0) {
            // Only the first list entry is checked, and only a strictly higher number counts:
            // local "3" against remote 4 shows the dialog, and against 3 it does not.
            if (Integer.parseInt(activity.getString(R.string.version)) < values.get(0).getVersion()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("New version available");
                builder.setMessage("There is a new version available for download! Please update it to the latest version.");
                builder.setPositiveButton("Update", new UpdateDialogListener(this));
                // Not cancelable and with only an Update button, so the dialog cannot be closed by
                // back or an outside tap.
                builder.setCancelable(false);
                builder.create().show();
            }
        } else {
            // A null or empty list is treated like a failed request.
            Toast.makeText(activity, "App is currently down for maintenance", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The subscription is handed to the activity's disposables collection rather than kept
        // here.
        this.activity.disposables.add(disposable);
    }
}
