/*
 * Starts one Jetty server for the whole class. It deploys the webapp with its own web.xml plus an
 * override that points identityData at a temporary copy of the data file, then posts SOAP 1.1
 * envelopes and compares the response bodies as text. All tests share the server, the data file
 * and the service's per-token snapshots. Tests that rewrite or delete the file put the saved text
 * back in finally, so the other tests see the file unchanged. assertBody and assertFault match the
 * exact serialized XML, including the runtime's env and ns0 prefixes.
 */
package com.sun.identity.idsvcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Posts SOAP envelopes over HTTP on 127.0.0.1 to the service as src/main/webapp deploys it. Only
 * the identityData setting is pointed at a copy of the stand-in data, which some tests change.
 */
public class IdentityServicesTest {
    private static Server server;
    private static Path data;
    private static String original;

    @BeforeClass
    public static void start() throws Exception {
        Path dir = Files.createTempDirectory("idsvcs");
        data = dir.resolve("identities.properties");
        // The saved text, used to restore the file after tests that rewrite or delete it.
        original = new String(Files.readAllBytes(Paths.get("stubs/identities.properties")), StandardCharsets.UTF_8);
        writeData(original);
        Path override = dir.resolve("override-web.xml");
        // Only identityData is overridden. The cookie settings still come from the webapp's own
        // web.xml.
        Files.write(override, ("<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\"><context-param>"
            + "<param-name>identityData</param-name><param-value>" + data + "</param-value>"
            + "</context-param></web-app>").getBytes(StandardCharsets.UTF_8));
        server = new Server();
        // No port is set, so the connector binds a free one. post asks the connector which port
        // that was.
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
        // Classes are taken from the test's class path first, so the service and the test use the
        // same copies of them.
        webapp.setParentLoaderPriority(true);
        webapp.addOverrideDescriptor(override.toString());
        server.setHandler(webapp);
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static void writeData(String text) throws Exception {
        Files.write(data, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Wraps the body in an envelope that binds the ids prefix to the service's namespace. The
     * quoted empty SOAPAction header suits SOAP 1.1 over HTTP.
     */
    private static String post(String body) throws Exception {
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/IdentityServices").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "xmlns:ids=\"http://opensso.idsvcs.identity.sun.com/\"><soapenv:Body>" + body
                + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8));
        }
        // Faults come back with an error status, so their body must be read from the error stream.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            answer.write(b);
        }
        return answer.toString("UTF-8");
    }

    private static void assertBody(String expected, String answer) {
        // The whole Body content is compared as a substring, so element order, prefixes and empty
        // elements must match exactly.
        assertTrue(answer, answer.contains("<env:Body>" + expected + "</env:Body>"));
    }

    private static void assertFault(String fault, String message, String answer) {
        // In a server fault, faultstring holds the fault's class name, and detail holds an element
        // of that xsi:type with the fault's message.
        assertBody("<env:Fault xsi:type=\"env:Fault\"><faultcode>env:Server</faultcode><faultstring>com.sun.identity.idsvcs."
            + fault + "</faultstring><detail><ns0:" + fault + " xsi:type=\"ns0:" + fault + "\"><message>" + message
            + "</message></ns0:" + fault + "></detail></env:Fault>", answer);
    }

    private static String read(String name, String attributes, String admin) {
        // A null admin leaves out the admin element, and the service then sees a null token.
        return "<ids:read><name>" + name + "</name>" + attributes + (admin == null ? "" : "<admin><id>" + admin + "</id></admin>") + "</ids:read>";
    }

    private static String log(String app, String subject) {
        return "<ids:log><app><id>" + app + "</id></app><subject><id>" + subject + "</id></subject>"
            + "<logName>idsvcs.test</logName><message>signed in</message></ids:log>";
    }

    private static String attributes(String names, String subject, String refresh) {
        // names is inserted as given, so a test can pass zero or more attributes elements.
        return "<ids:attributesRequest>" + names + "<subject><id>" + subject + "</id></subject><refresh>" + refresh + "</refresh></ids:attributesRequest>";
    }

    @Test
    public void cookieNameForToken() throws Exception {
        // The value comes from the cookieName setting in the webapp's web.xml.
        assertBody("<ns0:getCookieNameForTokenResponse><return>SessionToken</return></ns0:getCookieNameForTokenResponse>",
            post("<ids:getCookieNameForToken/>"));
    }

    @Test
    public void cookieNamesToForward() throws Exception {
        // One return element is written for each name in the comma-separated setting.
        assertBody("<ns0:getCookieNamesToForwardResponse><return>SessionToken</return><return>LoadBalancer</return></ns0:getCookieNamesToForwardResponse>",
            post("<ids:getCookieNamesToForward/>"));
    }

    @Test
    public void logWritesARecordNamingTheSubject() throws Exception {
        // Records can be gathered here because the server runs in this JVM and the service logs to
        // the idsvcs.test logger that log requests name.
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger.getLogger("idsvcs.test").addHandler(handler);
        try {
            assertBody("<ns0:logResponse/>", post(log("admin-session", "demo-session")));
        } finally {
            // Removed so that the handler does not stay attached to the shared logger.
            Logger.getLogger("idsvcs.test").removeHandler(handler);
        }
        assertEquals(1, records.size());
        // The parameters are the identity behind demo-session and the message text, not the
        // formatted line.
        assertEquals(Arrays.asList("demo", "signed in"), Arrays.asList(records.get(0).getParameters()));
    }

    @Test
    public void readAnswersTheWholeIdentity() throws Exception {
        // With no filter, every attribute comes back sorted by name, and roles and groups are
        // wrapped in elements children.
        assertBody("<ns0:readResponse><return><name>demo</name>"
            + "<roles><elements>Employee</elements><elements>Manager</elements></roles>"
            + "<groups><elements>staff</elements><elements>users</elements></groups>"
            + "<attributes><name>cn</name><values>Demo User</values></attributes>"
            + "<attributes><name>mail</name><values>demo@example.com</values></attributes>"
            + "<attributes><name>telephonenumber</name><values>555-0100</values><values>555-0101</values></attributes>"
            + "</return></ns0:readResponse>", post(read("demo", "", "admin-session")));
    }

    @Test
    public void attributesAnswersTheSubjectsOwnDetails() throws Exception {
        // Asking for its own details needs no administrator, and an empty list of names returns
        // every attribute.
        assertBody("<ns0:attributesResponse><return><token><id>portal-session</id></token><roles>Application</roles>"
            + "<attributes><name>cn</name><values>Portal</values></attributes></return></ns0:attributesResponse>",
            post(attributes("", "portal-session", "false")));
    }

    @Test
    public void unknownOperationIsAClientFault() throws Exception {
        // An operation the service does not declare is refused by the runtime as a client fault.
        String answer = post("<ids:delete><name>demo</name></ids:delete>");
        assertTrue(answer, answer.contains("<faultcode>env:Client</faultcode>"));
        assertTrue(answer, answer.contains("unrecognized operation: {http://opensso.idsvcs.identity.sun.com/}delete"));
    }

    @Test
    public void attributeFiltersKeepOnlyTheNamedAttributes() throws Exception {
        // The name "none" matches no attribute and is ignored, so only mail comes back.
        assertBody("<ns0:readResponse><return><name>amadmin</name><roles><elements>Administrator</elements></roles>"
            + "<groups><elements>admins</elements></groups><attributes><name>mail</name><values>amadmin@example.com</values></attributes>"
            + "</return></ns0:readResponse>", post(read("amadmin", "<attributes><name>mail</name></attributes><attributes><name>none</name></attributes>", "admin-session")));
        // The names are asked for as telephonenumber then cn, but the answer lists them sorted.
        assertBody("<ns0:attributesResponse><return><token><id>demo-session</id></token><roles>Employee</roles><roles>Manager</roles>"
            + "<attributes><name>cn</name><values>Demo User</values></attributes>"
            + "<attributes><name>telephonenumber</name><values>555-0100</values><values>555-0101</values></attributes>"
            + "</return></ns0:attributesResponse>", post(attributes("<attributes>telephonenumber</attributes><attributes>cn</attributes>", "demo-session", "false")));
    }

    @Test
    public void refreshTakesTheDetailsFreshFromTheIdentityData() throws Exception {
        // Makes sure a snapshot of the unchanged data is cached for admin-session before the file
        // is edited.
        post(attributes("<attributes>cn</attributes>", "admin-session", "false"));
        writeData(original.replace("identity.amadmin.attribute.cn=Administrator", "identity.amadmin.attribute.cn=Root"));
        try {
            // Without refresh, the cached snapshot still gives the old value.
            assertTrue(post(attributes("<attributes>cn</attributes>", "admin-session", "false")).contains("<values>Administrator</values>"));
            // A refresh reads the edited file and stores it as the new snapshot.
            assertTrue(post(attributes("<attributes>cn</attributes>", "admin-session", "true")).contains("<values>Root</values>"));
            // Because of that, later calls without refresh see the edited value too.
            assertTrue(post(attributes("<attributes>cn</attributes>", "admin-session", "false")).contains("<values>Root</values>"));
        } finally {
            writeData(original);
        }
    }

    @Test
    public void readFaults() throws Exception {
        // Each request trips one check, in read's order: no token, a token with no session, a
        // caller who is not an administrator, then a name that matches no identity.
        assertFault("NeedMoreCredentials", "An administrator's token is needed to read an identity", post(read("demo", "", null)));
        assertFault("TokenExpired", "The token is not a live session", post(read("demo", "", "signed-out")));
        assertFault("AccessDenied", "demo is not an administrator", post(read("amadmin", "", "demo-session")));
        assertFault("ObjectNotFound", "No identity is named nobody", post(read("nobody", "", "admin-session")));
    }

    @Test
    public void logAndAttributesFaults() throws Exception {
        // portal-session is a live session, but its identity is not in the administrators list.
        assertFault("AccessDenied", "portal may not write logs", post(log("portal-session", "demo-session")));
        // A dead subject fails even though the application token belongs to an administrator.
        assertFault("TokenExpired", "The token is not a live session", post(log("admin-session", "signed-out")));
        assertFault("TokenExpired", "The token is not a live session", post(attributes("", "signed-out", "true")));
    }

    @Test
    public void unreadableIdentityDataIsAGeneralFailure() throws Exception {
        // With the file gone, every operation fails while loading the data, before any token is
        // checked. The message ends with the path of the deleted file.
        Files.delete(data);
        try {
            String message = "The identity data can't be read: java.nio.file.NoSuchFileException: " + data;
            assertFault("GeneralFailure", message, post(read("demo", "", "admin-session")));
            assertFault("GeneralFailure", message, post(log("admin-session", "demo-session")));
            // refresh makes no difference here, because the data is loaded before any snapshot is
            // looked at.
            assertFault("GeneralFailure", message, post(attributes("", "demo-session", "true")));
        } finally {
            writeData(original);
        }
    }
}
