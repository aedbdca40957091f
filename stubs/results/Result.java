// Stand-in for Retrofit's RxJava result wrapper under the minified name the code uses: kind tells
// which variant it is.
package results;

public final class Result {
    public final int kind;

    public Result(int kind) {
        this.kind = kind;
    }
}
