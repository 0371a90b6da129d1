/* Stand-in for XUpdate (com.xuexiang.xupdate): where the library's log lines go (priority as in android.util.Log). */
package com.xuexiang.xupdate.logs;

public interface ILogger {
    void log(int priority, String tag, String message, Throwable t);
}
