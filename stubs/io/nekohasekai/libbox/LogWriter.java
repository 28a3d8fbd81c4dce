// Stand-in for the proxy core's libbox (built from Go, not served by any registry): where the core
// writes its log lines.
package io.nekohasekai.libbox;

public interface LogWriter {
    void writeLog(String message);
}
