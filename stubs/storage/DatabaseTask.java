// Stands in for Firebase datatransport's critical-section callback (Firebase is not served).
package storage;

public interface DatabaseTask {
    Object runDatabaseTask();
}
