// Stand-in for a Firebase measurement SDK internal (not served): package checks; no package has an upload override and none is eligible for triggers.
package app.worker;

public final class PackageUtils {
    public void checkOnWorkerThread() {
    }

    public boolean hasUploadOverride(String packageName, String appId) {
        return false;
    }

    public long getTriggerEligibility() {
        return 0L;
    }
}
