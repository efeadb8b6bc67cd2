/*
 * Opens PlayAudioActivity for one row of the audio list, passing the item's URI, title and a built
 * subtitle. The subtitle step and the launch step sit in separate try blocks. A bad duration
 * therefore only blanks the subtitle, while a failure to start the screen shows a retry toast.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import talvario.reverser.voisereverser.activity.PlayAudioActivity;
import talvario.reverser.voisereverser.activity.SelectAudioActivity;

public class PlayAudioClickListener implements View.OnClickListener {
    public final SelectAudioActivity.SelectAudioAdapter adapter;
    public final int position;

    public PlayAudioClickListener(SelectAudioActivity.SelectAudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Stays empty when the duration is null or cannot be parsed as a number.
        String title_sub = "";
        try {
            if (this.adapter.items.get(this.position).duration != null) {
                // An empty duration gives "artist - mimeType". A numeric one such as "61000" gives
                // artist, formatDuration(61000) and mimeType joined by " - ".
                if (this.adapter.items.get(this.position).duration.equals(""))
                    title_sub = "" + this.adapter.items.get(this.position).artist + " - "
                            + this.adapter.items.get(this.position).mimeType;
                else
                    title_sub = "" + this.adapter.items.get(this.position).artist + " - " +
                            this.adapter.activity.formatDuration(Long.parseLong(this.adapter.items.get(this.position).duration))
                            + " - " + this.adapter.items.get(this.position).mimeType;
            }
        } catch (Exception ignored) {
        }
        try {
            Bundle bundle = new Bundle();
            // The URI is passed in its string form; a null URI becomes the text "null".
            bundle.putString("AudioPath", String.valueOf(adapter.items.get(position).uri));
            bundle.putString("title", adapter.items.get(position).title);
            bundle.putString("title_sub", title_sub);
            bundle.putString("Type", "SelectAudio");

            Intent intent = new Intent(adapter.activity, PlayAudioActivity.class);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(adapter.activity, "Please try after some time", Toast.LENGTH_SHORT).show();
        }
    }
}
