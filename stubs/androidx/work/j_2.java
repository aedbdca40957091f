// Stand-in for a minified WorkManager internal (the failure result of a worker).
package androidx.work;

public class j_2 {
}
