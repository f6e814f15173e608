/*
 * Pairs a queued command string, an action constant or a text line, with its target writer.
 */
package app.filelog;

public final class LogCommand {
    public String command;
    public FileLogWriter writer;

    public LogCommand(FileLogWriter writer) {
        this.writer = writer;
    }
}
