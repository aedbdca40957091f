// Stands in for the minified class that D0.SessionCreator builds from a TabSession; nothing in the
// tree uses it further.
package D0;

public final class c_2 {
}
