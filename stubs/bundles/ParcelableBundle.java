// Stand-in for a Play-services SafeParcelable (field 1 a String, field 2 an int) merged into
// ObjectCreator case 12; the real class is internal to Play services. Only the constructor is used.
package bundles;

public final class ParcelableBundle {
    public final String name;
    public final int value;

    public ParcelableBundle(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
