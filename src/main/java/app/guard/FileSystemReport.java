/*
 * Probe result for FILESYSTEM_WATCHING that stores a watched path and two flags in the inherited
 * values map under keys 0x2201 to 0x2203, which the getters read back.
 */
package app.guard;

public class FileSystemReport extends ProbeResult {

    private FileSystemReport(String path, boolean recursive, boolean crossesLinks) {
        super(ThreatCategory.FILESYSTEM_WATCHING);

        values.put(0x2201, path);
        values.put(0x2202, recursive);
        values.put(0x2203, crossesLinks);
    }

    public String getWatchedPath() {
        return getString(0x2201);
    }

    public boolean isRecursive() {
        return getBoolean(0x2202);
    }

    public boolean isFollowingLinks() {
        return getBoolean(0x2203);
    }

}
