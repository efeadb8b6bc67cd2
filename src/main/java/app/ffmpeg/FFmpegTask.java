/*
 * Runs an FFmpeg command off the main thread and, when it finishes, sends the user to the next
 * screen based on the return code. The constructor stores an execution id, an argument array and a
 * callback. doInBackground passes the id and arguments to Config.a, and the integer result reaches
 * onPostExecute on the main thread. There, a ProcessActivityCallback supplies the output path and
 * the ProcessActivity, whose convertingMode picks the destination. Code 0 opens
 * PlayReverseActivity or MyCreationActivity; any other code except 255 shows an error toast and
 * returns to HomeActivity.
 */
package app.ffmpeg;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;

import app.listeners.ProcessActivityCallback;

import java.io.File;

import talvario.reverser.voisereverser.activity.HomeActivity;
import talvario.reverser.voisereverser.activity.MyCreationActivity;
import talvario.reverser.voisereverser.activity.PlayReverseActivity;
import talvario.reverser.voisereverser.activity.ProcessActivity;

public class FFmpegTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Stored boxed but assigned from a primitive long, so it is never null.
         */
        public final Long executionId;
        public final String[] arguments;
        public final ReverseCallback callback;

        public FFmpegTask(final long executionId, final String[] arguments, final ReverseCallback callback) {
                this.executionId = executionId;
                this.arguments = arguments;
                this.callback = callback;
        }

        @Override
        public Integer doInBackground(Void... task) {



                // Runs on the worker thread; the result becomes returnCode in onPostExecute.
                return Config.a(executionId, arguments);
        }

        @Override
        public void onPostExecute(Integer returnCode) {

                // With no callback, nothing happens for any return code.
                if (callback != null) {
                        int code = returnCode;
                        // The callback must be a ProcessActivityCallback, because its outputPath
                        // and activity drive every branch below.
                        ProcessActivityCallback processCallback = (ProcessActivityCallback) callback;
                        if (code == 0) {
                                // Let the media scanner pick up the produced file
                                if (!processCallback.outputPath.equals("")) {
                                        File file = new File(processCallback.outputPath);
                                        processCallback.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                                }
                                Bundle bundle;
                                Intent intent;
                                // Only the exact mode "IsReverse" leads to playback; any other
                                // mode takes the else branch.
                                if (processCallback.activity.convertingMode.equals("IsReverse")) {
                                        bundle = new Bundle();
                                        bundle.putString("Type", processCallback.activity.type);
                                        bundle.putString("srcFile_original", processCallback.activity.sourcePath);
                                        bundle.putString("srcFile_noiseless", processCallback.outputPath);
                                        intent = new Intent(processCallback.activity, PlayReverseActivity.class);
                                } else {
                                        ProcessActivity activity = processCallback.activity;
                                        // Only this branch clears the temp folder under external
                                        // files; the reverse branch keeps it.
                                        activity.deleteRecursively(activity.getExternalFilesDir("temp"));
                                        bundle = new Bundle();
                                        bundle.putString("Type", processCallback.activity.type);
                                        intent = new Intent(processCallback.activity, MyCreationActivity.class);
                                }
                                // Closes this activity and those below it in the task, so Back
                                // cannot return to processing. The new screen is still started
                                // from this finishing activity.
                                processCallback.activity.finishAffinity();
                                intent.putExtras(bundle);
                                processCallback.activity.startActivity(intent);
                        } else if (code != 255) {
                                // Code 255 skips this branch, so it gets no toast and no
                                // navigation.
                                Toast.makeText(processCallback.activity, "something wrong. try after some time", Toast.LENGTH_SHORT).show();
                                Log.i("mobile-ffmpeg",
                                        String.format("Async command execution failed with returnCode=%d.", Integer.valueOf(code)));
                                Intent intent = new Intent(processCallback.activity, HomeActivity.class);
                                processCallback.activity.finishAffinity();
                                processCallback.activity.startActivity(intent);
                        }
                }
        }
}
