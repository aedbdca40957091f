/*
 * Before any test in a subclass runs, reserves a free local port and sets the api_base_url
 * property to a localhost URL on it. The socket is closed again so the subclass's catalog server
 * can bind the same port, and the property is cleared after the class.
 */
package catalog;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Points the app at a catalog server on a free local port, which the test starts with new CatalogServer(port). */
public abstract class LocalCatalogTest {
    protected static int port;

    @BeforeClass
    public static void pointTheAppAtALocalCatalog() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("api_base_url", "http://localhost:" + port + "/");
    }

    @AfterClass
    public static void forgetTheLocalCatalog() {
        System.clearProperty("api_base_url");
    }
}
