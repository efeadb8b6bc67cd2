/*
 * Wires the reverse-audio screen's views to their actions. The constructor looks up each required
 * view in the inflated layout and keeps three clickable views so unbind can detach them later. It
 * attaches debounced click handlers for going back, opening the save sheet and toggling playback.
 * The handlers read and write the target activity's public fields directly (videoView, seekBar,
 * handler, progressRunnable, nameWithoutExtension and downloadDialog), so those must be set before
 * any click arrives. unbind may run only once; it clears the activity's bound fields and the
 * listeners.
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

import app.listeners.ReverseAudioFirstRadioListener;
import app.listeners.ReverseAudioHideListener;
import app.listeners.ReverseAudioProcessListener;
import app.listeners.ReverseAudioSecondRadioListener;

import talvario.reverser.voisereverser.R;

public class ReverseAudioActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  public ReverseAudioActivity target;

  public View backView;

  public View downloadView;

  public View playView;

  public ReverseAudioActivity_ViewBinding(final ReverseAudioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the description string goes into its
    // message; the cast only checks the type, and the plain View is what gets stored.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'btn_iv_back_click'");
    Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'btn_iv_download_click'");
    Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        ReverseAudioActivity activity = target;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getResources()
            .getString(R.string.folderName), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Counts sheet openings in the preferences file named by R.string.folderName, but only
        // while IsReviewDone still holds its default "0"; for example, an AddTotal of 2 becomes 3
        // on the next tap.
        if (sharedPreferences.getString("IsReviewDone", "0").equals("0")) {
          editor.putInt("AddTotal", sharedPreferences.getInt("AddTotal", 0) + 1);
          editor.apply();
        }
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_b_download_reverse, null);
        // A new sheet is made on every tap and kept on the activity, replacing any earlier
        // reference.
        activity.downloadDialog = new BottomSheetDialog(activity);
        EditText fileNameText = dialogView.findViewById(R.id.etv_fileName);
        fileNameText.setText(activity.nameWithoutExtension);
        // Puts the cursor after the prefilled name, for example at index 5 for a five-character
        // name, so nameWithoutExtension must be non-null here.
        fileNameText.setSelection(activity.nameWithoutExtension.length());
        dialogView.findViewById(R.id.tv_cancel_mpdel).setOnClickListener(new ReverseAudioHideListener(activity));
        RadioButton reverseButton = dialogView.findViewById(R.id.rb_reverse);
        RadioButton reverseSaveButton = dialogView.findViewById(R.id.rb_reverse_save);
        // Each radio listener is constructed with both buttons, and the convert listener also gets
        // the name field, so the choice made in the sheet is available to them.
        reverseButton.setOnClickListener(new ReverseAudioFirstRadioListener(activity, reverseButton, reverseSaveButton));
        reverseSaveButton.setOnClickListener(new ReverseAudioSecondRadioListener(activity, reverseButton, reverseSaveButton));
        TextView convertText = dialogView.findViewById(R.id.tv_convert_mpdel);
        convertText.setText("REVERSE AUDIO");
        convertText.setOnClickListener(new ReverseAudioProcessListener(activity, reverseButton, reverseSaveButton, fileNameText));
        activity.downloadDialog.setContentView(dialogView);
        activity.downloadDialog.show();
      }
    });
    target.txtVideoTrimSeconds = Utils.castView(Utils.findRequiredView(source, R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'"), R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'btn_imgPlay_click'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        ReverseAudioActivity activity = target;
        // Toggles on the player's own state rather than on the icon, then switches the icon to
        // match.
        if (activity.videoView.isPlaying()) {
          VideoView videoView = activity.videoView;
          if (videoView != null) {
            videoView.pause();
            activity.imgPlay.setBackgroundResource(R.drawable.play_round);
          }
        } else {
          VideoView videoView = activity.videoView;
          if (videoView != null) {
            videoView.start();
            activity.imgPlay.setBackgroundResource(R.drawable.paush_round);
            // Progress 0 means playback starts from the range start, so the elapsed label resets
            // and the activity's progress runnable is scheduled 100 ms later.
            if (activity.seekBar.getProgress() == 0) {
              activity.videoLengthText.setText("00:00");
              activity.handler.postDelayed(activity.progressRunnable, 100L);
            }
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    ReverseAudioActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVideoTrimSeconds = null;
    target.imgPlay = null;

    // Removing the listeners drops the anonymous handlers' hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
