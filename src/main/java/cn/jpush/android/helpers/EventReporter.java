package cn.jpush.android.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of push messages, kept until the push server, which is not here, takes them.
 */
public class EventReporter {
    public static final List<String> reported = new ArrayList<>();

    public static synchronized void report(String messageId, int event, Context context) {
        // Entries read as id:event, e.g. "m1:3"; context is not used.
        reported.add(messageId + ":" + event);
    }
}
