// Stand-in for a minified WorkManager internal (the retry result of a worker).
package androidx.work;

public class k_2 {
}
