/*
 * Wires the audio-cutter screen's back, download and play views to click handlers that act
 * directly on fields of the activity, and keeps the views so unbind can detach them. The download
 * handler adds one to a save counter in shared preferences, then builds a bottom sheet whose
 * cancel and save actions go to separate listener classes that receive the activity. The play
 * handler toggles the activity's VideoView and swaps the play or pause icon, scheduling the
 * progress runnable only when the seek bar is at zero. unbind may run once; a second call throws.
 */
package talvario.reverser.voisereverser.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.listeners.AudioCutterHideClickListener;
import app.listeners.AudioCutterSaveClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import talvario.reverser.voisereverser.R;

public class AudioCutterActivity_ViewBinding implements Unbinder {
  public AudioCutterActivity target;

  public View viewBack;

  public View viewDownload;

  public View viewPlay;

  /**
   * Must be given a source that already holds the activity's layout, because findRequiredView
   * throws when an id is missing.
   */
  public AudioCutterActivity_ViewBinding(final AudioCutterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'btn_iv_back_click'");
    // The cast result is dropped and only checks that the view is an ImageView, since the back
    // view has no field in the activity.
    Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'btn_iv_download_click'");
    Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The preferences file is named by the folderName string resource, the same file
        // HomeActivity reads when deciding whether to show its rating dialog.
        SharedPreferences sharedPreferences = target.getSharedPreferences(target.getResources().getString(R.string.folderName), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Count saves while no review has been given; read by the rating prompt
        if (sharedPreferences.getString("IsReviewDone", "0").equals("0")) {
          // Example: AddTotal 2 becomes 3, which is enough for HomeActivity to show its rating
          // dialog the next time it is created.
          editor.putInt("AddTotal", sharedPreferences.getInt("AddTotal", 0) + 1);
          editor.apply();
        }
        View dialogView = target.getLayoutInflater().inflate(R.layout.layout_b_download, null);
        // A new dialog replaces target.downloadDialog on each click, so the hide and save
        // listeners have to reach the current dialog through that field.
        target.downloadDialog = new BottomSheetDialog(target);
        EditText fileNameText = dialogView.findViewById(R.id.etv_fileName);
        fileNameText.setText(target.fileName);
        // Puts the cursor after the pre-filled name; target.fileName must be non-null here or
        // length() throws.
        fileNameText.setSelection(target.fileName.length());
        dialogView.findViewById(R.id.tv_cancel_mpdel).setOnClickListener(new AudioCutterHideClickListener(target));
        TextView convertText = dialogView.findViewById(R.id.tv_convert_mpdel);
        convertText.setText("CUT AUDIO");
        // The save listener gets the EditText itself, so it reads the name as edited when the user
        // taps, not the pre-filled value.
        convertText.setOnClickListener(new AudioCutterSaveClickListener(target, fileNameText));
        target.downloadDialog.setContentView(dialogView);
        target.downloadDialog.show();
      }
    });
    target.txtVideoTrimSeconds = Utils.castView(Utils.findRequiredView(source, R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'"), R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'btn_imgPlay_click'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // isPlaying is called on videoView before any null check, so the field must be set before
        // the play button can be tapped.
        if (target.videoView.isPlaying()) {
          VideoView videoView = target.videoView;
          if (videoView != null) {
            videoView.pause();
            target.imgPlay.setBackgroundResource(R.drawable.play_round);
          }
        } else {
          VideoView videoView = target.videoView;
          if (videoView != null) {
            videoView.start();
            target.imgPlay.setBackgroundResource(R.drawable.paush_round);
            // Starting from the beginning: reset the time label and start the progress updates
            if (target.seekBar.getProgress() == 0) {
              target.txtCurrentTime.setText("00:00");
              // The first progress update runs 100 ms after playback starts.
              target.handler.postDelayed(target.progressRunnable, 100L);
            }
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    AudioCutterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so this object no longer refers to the activity even if a later step
    // throws.
    this.target = null;

    target.txtVideoTrimSeconds = null;
    target.imgPlay = null;

    // Removing the listeners drops the anonymous handlers, each of which captures the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
  }
}
