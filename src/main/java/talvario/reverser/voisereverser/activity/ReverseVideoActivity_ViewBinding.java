/*
 * Connects the reverse-video screen's views to ReverseVideoActivity. The constructor looks up the
 * required views, stores txtVideoTrimSeconds and imgPlay on the activity, and attaches debounced
 * click handlers for playback, back and the save sheet. The play handler drives the activity's
 * videoView, seekBar and progressRunnable. The download handler builds a bottom sheet that passes
 * the activity, two radio buttons and the name field to the listeners that act on the choice. The
 * three clickable views are kept so unbind can remove their listeners, and unbind may be called
 * only once.
 */
package talvario.reverser.voisereverser.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.ReverseVideoFirstRadioListener;
import app.listeners.ReverseVideoHideListener;
import app.listeners.ReverseVideoProcessListener;
import app.listeners.ReverseVideoSecondRadioListener;

import talvario.reverser.voisereverser.R;

public class ReverseVideoActivity_ViewBinding implements Unbinder {
  public ReverseVideoActivity target;

  public View playView;

  public View backView;

  public View downloadView;

  public ReverseVideoActivity_ViewBinding(final ReverseVideoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if this id is missing from the layout.
    Utils.castView(Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'"), R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.txtVideoTrimSeconds = Utils.castView(Utils.findRequiredView(source, R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'"), R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'btn_imgPlay_click'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        ReverseVideoActivity activity = target;
        // Toggles on the player's state. Pausing does not remove progressRunnable, which keeps
        // reposting itself every 100 ms until the range end is reached.
        if (activity.videoView.isPlaying()) {
          VideoView videoView = activity.videoView;
          if (videoView != null) {
            videoView.pause();
            activity.imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
          }
        } else {
          VideoView videoView = activity.videoView;
          if (videoView != null) {
            videoView.start();
            activity.imgPlay.setBackgroundResource(R.drawable.round_pause_white_48dp);
            // The runnable is posted only when progress is 0, that is at the range start after a
            // reset, so resuming from a pause does not start a second loop beside the one still
            // running.
            if (activity.seekBar.getProgress() == 0) {
              activity.videoLengthText.setText("00:00");
              activity.handler.postDelayed(activity.progressRunnable, 100L);
            }
          }
        }
      }
    });
    // Only the click is bound here; this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btn_iv_back_click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'btn_iv_download_click'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        ReverseVideoActivity activity = target;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getResources()
            .getString(R.string.folderName), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Counts sheet openings in the preferences named by R.string.folderName while IsReviewDone
        // is still "0", for example raising AddTotal from 4 to 5.
        if (sharedPreferences.getString("IsReviewDone", "0").equals("0")) {
          editor.putInt("AddTotal", sharedPreferences.getInt("AddTotal", 0) + 1);
          editor.apply();
        }
        // The sheet is not built while the activity is closing, so no dialog is shown over a
        // finishing screen; the counter above is still updated.
        if (!activity.isFinishing()) {
          View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_b_download_reverse_video, null);
          activity.downloadDialog = new BottomSheetDialog(activity);
          EditText fileNameText = dialogView.findViewById(R.id.etv_fileName);
          fileNameText.setText(activity.nameWithoutExtension);
          // Puts the cursor after the prefilled name, so nameWithoutExtension must be non-null.
          fileNameText.setSelection(activity.nameWithoutExtension.length());
          dialogView.findViewById(R.id.tv_cancel_mpdel).setOnClickListener(new ReverseVideoHideListener(activity));
          RadioButton withAudioButton = dialogView.findViewById(R.id.rb_reverse_with_audio);
          RadioButton withoutAudioButton = dialogView.findViewById(R.id.rb_reverse_without_audio);
          // Each option listener and the convert listener get both radio buttons, and the convert
          // listener also gets the name field, so the sheet's choice and name reach them.
          withAudioButton.setOnClickListener(new ReverseVideoFirstRadioListener(activity, withAudioButton, withoutAudioButton));
          withoutAudioButton.setOnClickListener(new ReverseVideoSecondRadioListener(activity, withAudioButton, withoutAudioButton));
          TextView convertText = dialogView.findViewById(R.id.tv_convert_mpdel);
          convertText.setText("REVERSE VIDEO");
          convertText.setOnClickListener(new ReverseVideoProcessListener(activity, withAudioButton, withoutAudioButton, fileNameText));
          activity.downloadDialog.setContentView(dialogView);
          activity.downloadDialog.show();
        }
      }
    });
  }

  @Override
  public void unbind() {
    ReverseVideoActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVideoTrimSeconds = null;
    target.imgPlay = null;

    // Removing the listeners releases the anonymous handlers that hold the activity.
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
