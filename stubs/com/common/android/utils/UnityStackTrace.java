/* Stand-in for the SDK's Unity stack trace parser (com.common.android.utils.UnityStackTrace). */
package com.common.android.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnityStackTrace {
    /**
     * One frame per line, as Unity writes them: "Ns.Class:Method (args) (at File.cs:12)" or, from
     * Mono, "at Ns.Class.Method (args) [0x00000] in File.cs:12". The method is the last part after
     * a '.' or ':' before the argument list.
     */
    private static final Pattern FRAME = Pattern.compile(
            "^\\s*(?:at\\s+)?(.+)[.:]([^.:\\s(]+)\\s*\\([^)]*\\)(?:\\s*\\[0x[0-9a-fA-F]+\\])?\\s*(?:\\(at|in)\\s+(.+):(\\d+)\\)?\\s*$");

    /** Maps with "class", "method", "file" and "line" for each line that is a frame; others are skipped. */
    public static List<Map<String, String>> parseStackTraceString(String trace) {
        List<Map<String, String>> frames = new ArrayList<>();
        if (trace == null) return frames;
        for (String line : trace.split("\\r?\\n")) {
            Matcher m = FRAME.matcher(line);
            if (m.matches()) {
                Map<String, String> frame = new HashMap<>();
                frame.put("class", m.group(1));
                frame.put("method", m.group(2));
                frame.put("file", m.group(3));
                frame.put("line", m.group(4));
                frames.add(frame);
            }
        }
        return frames;
    }
}
