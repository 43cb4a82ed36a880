package app.guard;

/**
 * Receives each probe result that ThreatMonitor reports.
 */
public interface ProbeListener {

    void onProbeResult(ProbeResult result);

}
