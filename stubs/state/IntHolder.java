// Stand-in for a library saved state (one int) merged into ObjectCreator case 5; the library class
// itself is not on the class path under a usable form. Only the member ObjectCreator uses.
package state;

public final class IntHolder {
    public int value;
}
