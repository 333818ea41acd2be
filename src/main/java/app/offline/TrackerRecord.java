package app.offline;

/**
 * A listener record in the tracker store's third list, told about each tracker's outcome; the
 * program adds none.
 */
public final class TrackerRecord {
}
