/*
 * Each call loads the identity data again, maps each token through its session.<id> key to an
 * identity name, and for admin checks looks the identity up in the comma-separated administrators
 * list. Answers are built from the identity.<name>.roles, .groups and .attribute.<attr> keys, and
 * split breaks each value into items. The only state kept between calls is the servlet context
 * that init sets, which every setting lookup needs, and the per-token snapshots that attributes
 * may answer from.
 */
package com.sun.identity.idsvcs;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;

/**
 * The identity services, as the JAX-RPC runtime creates them from jaxrpc-ri-runtime.xml. The
 * settings come from the servlet context (web.xml): cookieName, cookieNamesToForward and
 * identityData, the file that stands for the identity directory and the sign-in service. That file
 * is read anew for each call, so a token is live only while it names a session there; attributes
 * answers a token's details from what it read for that token before, unless refresh is asked for.
 */
public class IdentityServicesImpl_Impl implements IdentityServicesImpl, ServiceLifecycle {
    /**
     * Set by init. setting dereferences it, so every operation depends on init having run first.
     */
    private ServletContext servletContext;
    /**
     * Holds a snapshot of the whole identity data for each token id. A snapshot is taken on a
     * token's first attributes call and replaced on each refresh. The map is shared by concurrent
     * calls, and nothing in this class removes entries.
     */
    private final Map<String, Properties> readBefore = new ConcurrentHashMap<String, Properties>();

    public void init(Object context) {
        // The runtime passes a ServletEndpointContext. Any other object would fail this cast.
        servletContext = ((ServletEndpointContext) context).getServletContext();
    }

    public void destroy() {
    }

    public String getCookieNameForToken() throws GeneralFailure {
        return setting("cookieName");
    }

    public String[] getCookieNamesToForward() throws GeneralFailure {
        // The setting is one comma-separated string; for example, "A, B" gives [A, B].
        return split(setting("cookieNamesToForward"));
    }

    /**
     * Both tokens are resolved before the administrator check, so a dead subject token gives
     * TokenExpired even when the application is not an administrator.
     */
    public LogResponse log(Token app, Token subject, String logName, String message) throws TokenExpired, AccessDenied, GeneralFailure {
        Properties data = identityData();
        String application = identityOf(data, app);
        String identity = identityOf(data, subject);
        if (!isAdministrator(data, application)) {
            throw new AccessDenied(application + " may not write logs");
        }
        // The identity fills {0} and the message fills {1}. The record keeps both as its
        // parameters.
        Logger.getLogger(logName).log(Level.INFO, "{0}: {1}", new Object[] {identity, message});
        return new LogResponse();
    }

    /**
     * The subject is checked against freshly loaded data even when a snapshot answers, so a
     * signed-out token fails at once. identityOf also rejects a null subject before getId is
     * reached.
     */
    public UserDetails attributes(String[] attributeNames, Token subject, Boolean refresh) throws GeneralFailure, TokenExpired {
        Properties data = identityData();
        String identity = identityOf(data, subject);
        // With refresh set to true, the old snapshot is ignored and the fresh data is stored in
        // its place. Otherwise an existing snapshot answers. For example, if cn changes from X to
        // Y in the file, X keeps coming back until a refresh call stores the new data.
        Properties read = Boolean.TRUE.equals(refresh) ? null : readBefore.get(subject.getId());
        if (read == null) {
            read = data;
            readBefore.put(subject.getId(), read);
        }
        UserDetails details = new UserDetails();
        details.setToken(subject);
        details.setRoles(split(read.getProperty("identity." + identity + ".roles")));
        // A null names array is turned into an empty list, and an empty list returns every
        // attribute.
        details.setAttributes(attributes(read, identity, attributeNames == null ? Collections.<String>emptyList() : Arrays.asList(attributeNames)));
        return details;
    }

    /**
     * The checks run in this order: token given, data readable, token live, caller an
     * administrator, identity present. The first check that fails decides which fault is thrown.
     */
    public IdentityDetails read(String name, Attribute[] attributeNames, Token admin) throws NeedMoreCredentials, TokenExpired, AccessDenied, ObjectNotFound, GeneralFailure {
        // This is checked before the data is loaded, so a missing token gives NeedMoreCredentials
        // even when the data file cannot be read.
        if (admin == null) {
            throw new NeedMoreCredentials("An administrator's token is needed to read an identity");
        }
        Properties data = identityData();
        String caller = identityOf(data, admin);
        if (!isAdministrator(data, caller)) {
            throw new AccessDenied(caller + " is not an administrator");
        }
        // An identity exists if any key starts with identity.<name>., so a single roles key is
        // enough for it to be found.
        if (data.stringPropertyNames().stream().noneMatch(key -> key.startsWith("identity." + name + "."))) {
            throw new ObjectNotFound("No identity is named " + name);
        }
        List<String> names = new ArrayList<String>();
        // Only each Attribute's name is used and its values are ignored. A null or empty array
        // gives an empty list, which returns every attribute.
        for (int i = 0; attributeNames != null && i < attributeNames.length; i++) {
            names.add(attributeNames[i].getName());
        }
        IdentityDetails details = new IdentityDetails();
        details.setName(name);
        details.setRoles(listWrapper(data.getProperty("identity." + name + ".roles")));
        details.setGroups(listWrapper(data.getProperty("identity." + name + ".groups")));
        details.setAttributes(attributes(data, name, names));
        return details;
    }

    private String setting(String name) throws GeneralFailure {
        // getInitParameter gives null for an absent parameter, and this becomes a GeneralFailure
        // that names the setting.
        String value = servletContext.getInitParameter(name);
        if (value == null) {
            throw new GeneralFailure("The setting " + name + " is missing");
        }
        return value;
    }

    private Properties identityData() throws GeneralFailure {
        Properties data = new Properties();
        // The file is read on every call, so edits take effect without a restart.
        // try-with-resources closes the reader even when load fails.
        try (Reader reader = Files.newBufferedReader(Paths.get(setting("identityData")))) {
            data.load(reader);
        } catch (IOException e) {
            // The message contains the exception's toString, such as its class name followed by
            // the path.
            throw new GeneralFailure("The identity data can't be read: " + e);
        }
        return data;
    }

    private static String identityOf(Properties data, Token token) throws TokenExpired {
        // A null token, or an id with no session.<id> key, gives TokenExpired.
        String identity = token == null ? null : data.getProperty("session." + token.getId());
        if (identity == null) {
            throw new TokenExpired("The token is not a live session");
        }
        return identity;
    }

    private static boolean isAdministrator(Properties data, String identity) {
        // A missing administrators key splits to no entries, so no identity is an administrator.
        return Arrays.asList(split(data.getProperty("administrators"))).contains(identity);
    }

    /** The identity's attributes in the order of their names, only those named unless none is. */
    private static Attribute[] attributes(Properties data, String identity, List<String> names) {
        String prefix = "identity." + identity + ".attribute.";
        List<Attribute> found = new ArrayList<Attribute>();
        // Keys are visited in sorted order, so attributes come out sorted by name whatever order
        // the names were requested in. For example, with the prefix identity.demo.attribute., the
        // key identity.demo.attribute.mail gives the name mail.
        for (String key : new TreeSet<String>(data.stringPropertyNames())) {
            String name = key.startsWith(prefix) ? key.substring(prefix.length()) : null;
            // A requested name that matches no key adds nothing and raises no fault.
            if (name != null && (names.isEmpty() || names.contains(name))) {
                Attribute attribute = new Attribute();
                attribute.setName(name);
                // Values are split on commas, so one stored value can give several attribute
                // values.
                attribute.setValues(split(data.getProperty(key)));
                found.add(attribute);
            }
        }
        return found.toArray(new Attribute[0]);
    }

    /**
     * A missing value still gives a wrapper, holding an empty array rather than null.
     */
    private static ListWrapper listWrapper(String values) {
        ListWrapper list = new ListWrapper();
        list.setElements(split(values));
        return list;
    }

    private static String[] split(String values) {
        // Null or blank gives an empty array. Otherwise, commas with any whitespace around them
        // separate the items: " a , b,c " gives [a, b, c]. Two commas in a row give an empty item,
        // but a trailing comma adds none.
        return values == null || values.trim().isEmpty() ? new String[0] : values.trim().split("\\s*,\\s*");
    }
}
