// Stands in for the minified measurement value supplier (measurement SDK not served): zza gives
// the value.
package Q2;

public interface F_2 {
    Object zza();
}
