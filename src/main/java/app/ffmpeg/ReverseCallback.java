/*
 * Empty marker type for the callback that FFmpegTask receives; it declares no methods.
 */
package app.ffmpeg;

public interface ReverseCallback {
}
