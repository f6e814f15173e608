package app.filelog;

/**
 * Companion of {@link FileLogWriter}; the writer's shared state is held in FileLogWriter's static
 * fields.
 */
public final class FileLogWriterCompanion {
}
