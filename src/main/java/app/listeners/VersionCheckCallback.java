package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import java.util.List;

import talvario.reverser.voisereverser.R;
import talvario.reverser.voisereverser.activity.MyCreationActivity;
import talvario.reverser.voisereverser.other.ModelVersion;

/**
 * Hides the progress bar on every outcome and prompts for an update when a newer version is
 * listed.
 */
public class VersionCheckCallback implements e.a.h_2 {
    public final MyCreationActivity activity;

    public VersionCheckCallback(final MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b(Throwable th) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "App is currently down for maintenance", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void c(Object obj) {
        List<ModelVersion> values = (List<ModelVersion>) obj;
        activity.progressBar.setVisibility(View.GONE);
        // A null or empty list shows the maintenance toast; only the first entry's version is
        // compared.
        if (values != null && values.size() != 0) {
            // R.string.version must hold a plain integer, or parseInt throws.
            if (Integer.parseInt(activity.getString(R.string.version)) < values.get(0).getVersion()) {
                b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(activity);
                AlertController.b_2 params = builder.a;
                params.e = "New version available";
                params.g = "There is a new version available for download! Please update it to the latest version.";
                DialogInterface.OnClickListener listener = new UpdateDialogListener(this);
                params.h = "Update";
                params.i = listener;
                params.l = false;
                builder.a().show();
            }
        } else {
            Toast.makeText(activity, "App is currently down for maintenance", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void d(e.a.l.b_2 restError) {
        this.activity.converter.c(restError);
    }
}
