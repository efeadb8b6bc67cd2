package com.arthenica.mobileffmpeg;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mobile FFmpeg library's Config, whose native code can't run here: each execution
 * runs Debian's ffmpeg on the same arguments, without reading standard input.
 */
public class Config {

    public static final int RETURN_CODE_CANCEL = 255;

    private static final Map<Long, Process> running = new ConcurrentHashMap<>();
    private static final Set<Long> cancelled = ConcurrentHashMap.newKeySet();

    /**
     * Runs one execution and waits for it: 0 on success, 255 when it was cancelled, else ffmpeg's
     * exit code.
     */
    public static int a(long executionId, String[] arguments) {
        String[] command = new String[arguments.length + 2];
        command[0] = "ffmpeg";
        command[1] = "-nostdin";
        System.arraycopy(arguments, 0, command, 2, arguments.length);
        try {
            Process process = new ProcessBuilder(command)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            running.put(executionId, process);
            int code = process.waitFor();
            return cancelled.remove(executionId) ? RETURN_CODE_CANCEL : code;
        } catch (Exception e) {
            return 1;
        } finally {
            running.remove(executionId);
        }
    }

    /**
     * Ends the running execution with this id; 0 ends every running one.
     */
    public static void nativeFFmpegCancel(long executionId) {
        for (Map.Entry<Long, Process> entry : running.entrySet()) {
            if (executionId == 0 || entry.getKey() == executionId) {
                cancelled.add(entry.getKey());
                entry.getValue().destroyForcibly();
            }
        }
    }
}
