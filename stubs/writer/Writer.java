// Stands in for Glide's package-private disk-cache writer of source data: the data, the encoder
// that writes it and the options for the encoder (read by BillingManager's disk-cache role).
package writer;

public final class Writer {
    public final Object encoder;
    public final Object value;
    public final Object options;

    public Writer(Object encoder, Object value, Object options) {
        this.encoder = encoder;
        this.value = value;
        this.options = options;
    }
}
