// Stand-in for Google datatransport internals (the transport runtime); uploads are not sent.
package h2;

public class p {
    private static final p instance = new p();

    public final Uploader d = new Uploader();

    public static p a() {
        return instance;
    }

    public static final class Uploader {
        /** Uploads the events of the context; the stand-in sends nothing. */
        public void a(j_2 context, int attempt) {
        }
    }
}
