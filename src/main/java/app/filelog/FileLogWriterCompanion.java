package app.filelog;

/**
 * FileLogWriter's companion: its state is kept in FileLogWriter's static fields, so it has no
 * members of its own.
 */
public final class FileLogWriterCompanion {
}
