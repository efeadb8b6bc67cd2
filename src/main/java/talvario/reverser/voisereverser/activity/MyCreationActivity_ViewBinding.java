/*
 * Binds the tab layout and pager into MyCreationActivity's fields and wires the close button to
 * the same dispose-and-return-home steps the activity uses for back. unbind clears those fields
 * and removes the close listener, and a second call throws.
 */
package talvario.reverser.voisereverser.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import talvario.reverser.voisereverser.R;

public class MyCreationActivity_ViewBinding implements Unbinder {
  public MyCreationActivity target;

  public View viewClose;

  public MyCreationActivity_ViewBinding(final MyCreationActivity target, View source) {
    this.target = target;

    View view;
    // The activity's fields are only set here, so MyCreationActivity.onCreate can use them only
    // after ButterKnife.bind returns.
    target.tabs_output_folder = Utils.castView(Utils.findRequiredView(source, R.id.tabs_output_folder, "field 'tabs_output_folder'"), R.id.tabs_output_folder, "field 'tabs_output_folder'", TabLayout.class);
    target.viewPager2 = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager2'"), R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'btn_iv_close_click'");
    viewClose = view;
    // Close behaves like back: dispose the subscriptions, clear the task with finishAffinity, then start
    // HomeActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Any exception during disposal is swallowed so the return to HomeActivity still runs.
        try {
          if (target.disposables != null) {
            if (!target.disposables.isDisposed()) {
              target.disposables.dispose();
            }
          }
        } catch (Exception e) {
        }
        Intent i = new Intent(target, HomeActivity.class);
        target.finishAffinity();
        target.startActivity(i);
      }
    });
  }

  @Override
  public void unbind() {
    MyCreationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above.
    this.target = null;

    target.tabs_output_folder = null;
    target.viewPager2 = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
