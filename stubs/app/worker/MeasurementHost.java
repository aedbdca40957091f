// Stands in for a Firebase measurement SDK holder (internal, not served): the data source it reads.
package app.worker;

public final class MeasurementHost {
    public Object dataSource;
}
