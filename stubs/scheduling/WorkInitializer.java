// Stands in for Firebase datatransport's start-up work initializer (Firebase is not served).
package scheduling;

public final class WorkInitializer {
    public Object store;
    public UploadScheduler scheduler;
}
