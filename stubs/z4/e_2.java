// Stand-in for Google datatransport internals: an event to be encoded.
package z4;

public class e_2 {
}
