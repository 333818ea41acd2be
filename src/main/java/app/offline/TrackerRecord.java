/*
 * Callback contract: implementers get the tracker URL and its HTTP status code for each reported
 * outcome.
 */
package app.offline;

/**
 * A listener record in the tracker store's third list, told about each tracker's outcome
 * (TrackerReportTask: a 200 or a failure kept for a later retry, with its status code); the
 * program adds none.
 */
public interface TrackerRecord {
    void onTrackerResult(String url, int statusCode);
}
