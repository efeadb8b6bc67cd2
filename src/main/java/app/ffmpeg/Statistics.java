/*
 * Holds one set of progress figures for an FFmpeg execution, identified by executionId. The
 * figures are public mutable fields that all start at zero. toString builds a one-line summary
 * through StringUtils.newBuilder and lists every field in declaration order.
 */
package app.ffmpeg;

import app.text.StringUtils;

public class Statistics {

        public long executionId = 0;
        public int videoFrameNumber = 0;
        public float videoFps = 0;
        public float videoQuality = 0;
        public long size = 0;
        public int time = 0;
        public double bitrate = 0;
        public double speed = 0;


        @Override
        public String toString() {
                // The two-argument newBuilder starts the text with the class label and the first
                // field name before the chained appends.
                return StringUtils.newBuilder("Statistics{", "executionId=").append(executionId)
                        .append(", videoFrameNumber=").append(videoFrameNumber)
                        .append(", videoFps=").append(videoFps)
                        .append(", videoQuality=").append(videoQuality)
                        .append(", size=").append(size)
                        .append(", time=").append(time)
                        .append(", bitrate=").append(bitrate)
                        .append(", speed=").append(speed)
                        .append('}')
                        .toString();
        }
}
