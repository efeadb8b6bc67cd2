/*
 * Dexter single-permission callback for the home screen. A grant opens MyCreationActivity and a
 * permanent denial shows a toast pointing to settings. Any other denial does nothing, so the user
 * can tap again.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import talvario.reverser.voisereverser.activity.HomeActivity;
import talvario.reverser.voisereverser.activity.MyCreationActivity;

public class HomePermissionListener implements PermissionListener {
    public final HomeActivity activity;

    public HomePermissionListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A denial that is not permanent ends silently, with no toast.
        if (response.isPermanentlyDenied()) {
            Toast.makeText(activity, "Please allow the Permission from Setting", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        Intent intent = new Intent(activity, MyCreationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // No rationale is shown; continuing the token lets the system prompt appear right away.
        token.continuePermissionRequest();
    }
}
