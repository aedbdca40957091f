// Stand-in for OkHttp's HTTP method rules (library internal inlined in the app).
package platform;

public final class HttpMethods {
    private HttpMethods() {
    }

    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}
