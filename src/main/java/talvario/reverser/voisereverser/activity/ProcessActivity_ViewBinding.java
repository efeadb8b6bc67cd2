/*
 * Wires ProcessActivity's views by hand. It assigns tv_msg and checks that tv_msg_bottom_2 exists
 * as a TextView without storing it. It also attaches cancel handlers to the back icon and the
 * cancel text. Each handler shows a toast, asks mobile-ffmpeg to cancel execution 0, and finishes
 * the activity. Unlike onBackPressed, neither calls ProcessCancelHandler.
 */
package talvario.reverser.voisereverser.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.arthenica.mobileffmpeg.Config;

import talvario.reverser.voisereverser.R;

public class ProcessActivity_ViewBinding implements Unbinder {
    public ProcessActivity target;
    public View ivBackView;
    public View tvCancelView;

    /**
     * Debouncing ignores a click that arrives right after another, so a double tap does not run
     * cancel twice.
     */
    class BackClickListener extends DebouncingOnClickListener {
        final Activity activity;

        BackClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            Toast.makeText(activity, "process cancelled", Toast.LENGTH_SHORT).show();
            Config.nativeFFmpegCancel(0L);
            activity.finish();
        }
    }

    class CancelClickListener extends DebouncingOnClickListener {
        final ProcessActivity activity;

        CancelClickListener(ProcessActivity processActivity) {
            this.activity = processActivity;
        }

        @Override
        public void doClick(View view) {
            Toast.makeText(activity, "process cancelled", Toast.LENGTH_SHORT).show();
            Config.nativeFFmpegCancel(0L);
            activity.finish();
        }
    }

    public ProcessActivity_ViewBinding(ProcessActivity target, View source) {
        this.target = target;
        target.tv_msg = Utils.castView(Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'"), R.id.tv_msg, "field 'tv_msg'", TextView.class);
        // The cast result is discarded; the call only fails early if the view is missing or is not
        // a TextView.
        Utils.castView(Utils.findRequiredView(source, R.id.tv_msg_bottom_2, "field 'tv_msg_bottom_2'"), R.id.tv_msg_bottom_2, "field 'tv_msg_bottom_2'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'btn_iv_back_click'");
        this.ivBackView = view;
        view.setOnClickListener(new BackClickListener(target));
        View view3 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'btn_tv_cancel_click'");
        this.tvCancelView = view3;
        view3.setOnClickListener(new CancelClickListener(target));
    }

    @Override
    public void unbind() {
        ProcessActivity target = this.target;
        if (target == null) {
            // target is nulled below, so a second unbind always lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_msg = null;
        // Listeners are removed before the views are dropped, so a later click cannot reach a
        // finished activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvCancelView.setOnClickListener(null);
        this.tvCancelView = null;
    }
}
