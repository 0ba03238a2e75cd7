package edf.server;

import org.junit.rules.ExternalResource;

/**
 * A stand-in server in this process for the length of a test, with edf.host pointed at it and put
 * back after.
 */
public class StandInServer extends ExternalResource {

    public EdfStubServer server;
    private String previousHost;

    @Override
    protected void before() throws Throwable {
        server = EdfStubServer.start(0);
        previousHost = System.getProperty("edf.host");
        System.setProperty("edf.host", server.url());
    }

    @Override
    protected void after() {
        System.setProperty("edf.host", previousHost);
        server.stop();
    }
}
