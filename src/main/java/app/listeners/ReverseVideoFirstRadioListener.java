/*
 * Click handler that makes the first of a pair of radio buttons the checked one, leaving the state
 * a process listener given the same buttons reads to choose its mode.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioButton;

import talvario.reverser.voisereverser.activity.ReverseVideoActivity;

public class ReverseVideoFirstRadioListener implements View.OnClickListener {
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;

    public ReverseVideoFirstRadioListener(ReverseVideoActivity activity,
                                          RadioButton firstRadio,
                                          RadioButton secondRadio) {
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }

    /**
     * Both buttons are set explicitly, so after the click only the first is checked, whatever
     * state the second was in.
     */
    @Override public void onClick(View arg0) {
        firstRadio.setChecked(true);
        secondRadio.setChecked(false);
    }
}
