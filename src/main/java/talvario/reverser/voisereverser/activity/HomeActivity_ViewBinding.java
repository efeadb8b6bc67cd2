/*
 * Connects the six home-screen buttons to click handlers that open the next screen. Four of them
 * start an activity with a "Type" extra naming the chosen feature; reverse audio and audio cutter
 * both open SelectAudioActivity and differ only in that extra. Settings opens with no extras, and
 * the my-creation button first asks Dexter for read-storage permission, leaving what happens next
 * to HomePermissionListener. The views are kept so unbind can detach every listener, and a second
 * unbind throws.
 */
package talvario.reverser.voisereverser.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.listeners.HomePermissionListener;

import com.karumi.dexter.Dexter;

import talvario.reverser.voisereverser.R;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  public View viewReverseAudio;

  public View viewReverseVideo;

  public View viewRecordAudio;

  public View viewAudioCutter;

  public View viewSetting;

  public View viewMyVideo;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message thrown when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.iv_reverse_audio, "method 'btn_iv_video_cutter_click'");
    viewReverseAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        Bundle bundle = new Bundle();
        // The same four "Type" strings are the ones MyCreationActivity matches when it picks which
        // tab to open.
        bundle.putString("Type", "ReverseAudio");
        Intent i = new Intent(target, SelectAudioActivity.class);
        i.putExtras(bundle);
        target.startActivity(i);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reverse_video, "method 'btn_iv_reverse_video_click'");
    viewReverseVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("Type", "ReverseVideo");
        Intent i = new Intent(target, SelectVideoActivity.class);
        i.putExtras(bundle);
        target.startActivity(i);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_audio, "method 'btn_iv_record_audio_click'");
    viewRecordAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("Type", "RecordAudio");
        Intent i = new Intent(target, RecordingVoiceActivity.class);
        i.putExtras(bundle);
        target.startActivity(i);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_cutter, "method 'btn_iv_audio_cutter_click'");
    viewAudioCutter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("Type", "AudioCutter");
        Intent i = new Intent(target, SelectAudioActivity.class);
        i.putExtras(bundle);
        target.startActivity(i);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'btn_iv_setting_click'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startActivity(new Intent(target, SettingsActivity.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_video, "method 'btn_iv_my_video_click'");
    viewMyVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The click opens nothing by itself; the result of the storage permission request goes to
        // HomePermissionListener.
        Dexter.withContext(target)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new HomePermissionListener(target))
                .check();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above instead of touching the views again.
    this.target = null;

    viewReverseAudio.setOnClickListener(null);
    viewReverseAudio = null;
    viewReverseVideo.setOnClickListener(null);
    viewReverseVideo = null;
    viewRecordAudio.setOnClickListener(null);
    viewRecordAudio = null;
    viewAudioCutter.setOnClickListener(null);
    viewAudioCutter = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewMyVideo.setOnClickListener(null);
    viewMyVideo = null;
  }
}
