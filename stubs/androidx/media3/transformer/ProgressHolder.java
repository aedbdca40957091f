// Stand-in for media3-transformer's ProgressHolder (media3-transformer is not served): the export
// progress in percent, filled by Transformer.getProgress.
package androidx.media3.transformer;

public final class ProgressHolder {
    public int progress;
}
