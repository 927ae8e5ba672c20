/*
 * Builds the type mapping registry that turns the service's request, response, data and fault
 * classes into XML and back. getRegistry starts from the library's standard registry. For each
 * class it then creates one serializer bound to a name in the service namespace and registers it
 * through registerSerializer. The same serializer object is registered for both writing and
 * reading, so every serializer class used here must also act as a deserializer. Each call to
 * getRegistry builds a fresh registry and fresh serializers, and nothing is kept between calls.
 */
package com.sun.identity.idsvcs;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.Serializer;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

/**
 * Has no fields, so one instance can build any number of registries.
 */
public class IdentityServicesImplService_SerializerRegistry implements SerializerConstants {
    public TypeMappingRegistry getRegistry() {
        // Starts from the library's standard registry, so only the service's own classes need
        // adding below.
        TypeMappingRegistry registry = BasicService.createStandardTypeMappingRegistry();
        registry.getTypeMapping("http://www.w3.org/2002/06/soap-encoding");
        registry.getTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
        // Every registration below goes into the mapping looked up under the empty encoding-style
        // key, the same empty encoding style each serializer below is constructed with.
        TypeMapping tm = registry.getTypeMapping("");

        // Each entry pairs a Java class with a qualified name in the service namespace. The same
        // QName is passed to the serializer's constructor and used as the XML type it is
        // registered under, so writing and lookup agree.
        Serializer attributesResponse_LiteralSer = new AttributesResponse_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "attributesResponse"), "", false);
        registerSerializer(tm, AttributesResponse.class, new QName("http://opensso.idsvcs.identity.sun.com/", "attributesResponse"), attributesResponse_LiteralSer);

        Serializer getCookieNameForToken_LiteralSer = new GetCookieNameForToken_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNameForToken"), "", false);
        registerSerializer(tm, GetCookieNameForToken.class, new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNameForToken"), getCookieNameForToken_LiteralSer);

        Serializer attribute_LiteralSer = new Attribute_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "attribute"), "", false);
        registerSerializer(tm, Attribute.class, new QName("http://opensso.idsvcs.identity.sun.com/", "attribute"), attribute_LiteralSer);

        Serializer read_LiteralSer = new Read_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "read"), "", false);
        registerSerializer(tm, Read.class, new QName("http://opensso.idsvcs.identity.sun.com/", "read"), read_LiteralSer);

        Serializer getCookieNamesToForward_LiteralSer = new GetCookieNamesToForward_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNamesToForward"), "", false);
        registerSerializer(tm, GetCookieNamesToForward.class, new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNamesToForward"), getCookieNamesToForward_LiteralSer);

        Serializer getCookieNameForTokenResponse_LiteralSer = new GetCookieNameForTokenResponse_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNameForTokenResponse"), "", false);
        registerSerializer(tm, GetCookieNameForTokenResponse.class, new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNameForTokenResponse"), getCookieNameForTokenResponse_LiteralSer);

        Serializer log_LiteralSer = new Log_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "log"), "", false);
        registerSerializer(tm, Log.class, new QName("http://opensso.idsvcs.identity.sun.com/", "log"), log_LiteralSer);

        // The literal fault classes (GeneralFailure here, and NeedMoreCredentials, AccessDenied,
        // TokenExpired and ObjectNotFound below) pass true as the last constructor argument. The
        // request, response and data classes, and IdServicesException, pass false.
        Serializer generalFailure_LiteralSer = new GeneralFailure_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "GeneralFailure"), "", true);
        registerSerializer(tm, GeneralFailure.class, new QName("http://opensso.idsvcs.identity.sun.com/", "GeneralFailure"), generalFailure_LiteralSer);

        Serializer needMoreCredentials_LiteralSer = new NeedMoreCredentials_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "NeedMoreCredentials"), "", true);
        registerSerializer(tm, NeedMoreCredentials.class, new QName("http://opensso.idsvcs.identity.sun.com/", "NeedMoreCredentials"), needMoreCredentials_LiteralSer);

        Serializer token_LiteralSer = new Token_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "token"), "", false);
        registerSerializer(tm, Token.class, new QName("http://opensso.idsvcs.identity.sun.com/", "token"), token_LiteralSer);

        Serializer userDetails_LiteralSer = new UserDetails_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "userDetails"), "", false);
        registerSerializer(tm, UserDetails.class, new QName("http://opensso.idsvcs.identity.sun.com/", "userDetails"), userDetails_LiteralSer);

        Serializer accessDenied_LiteralSer = new AccessDenied_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "AccessDenied"), "", true);
        registerSerializer(tm, AccessDenied.class, new QName("http://opensso.idsvcs.identity.sun.com/", "AccessDenied"), accessDenied_LiteralSer);

        Serializer listWrapper_LiteralSer = new ListWrapper_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "listWrapper"), "", false);
        registerSerializer(tm, ListWrapper.class, new QName("http://opensso.idsvcs.identity.sun.com/", "listWrapper"), listWrapper_LiteralSer);

        Serializer readResponse_LiteralSer = new ReadResponse_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "readResponse"), "", false);
        registerSerializer(tm, ReadResponse.class, new QName("http://opensso.idsvcs.identity.sun.com/", "readResponse"), readResponse_LiteralSer);

        Serializer getCookieNamesToForwardResponse_LiteralSer = new GetCookieNamesToForwardResponse_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNamesToForwardResponse"), "", false);
        registerSerializer(tm, GetCookieNamesToForwardResponse.class, new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNamesToForwardResponse"), getCookieNamesToForwardResponse_LiteralSer);

        // IdServicesException is the only class given an interface SOAP serializer rather than a
        // literal one. It is still registered in the same mapping and cast to Deserializer like
        // the rest.
        Serializer idServicesException_InterfaceSer = new IdServicesException_InterfaceSOAPSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "IdServicesException"), "", false);
        registerSerializer(tm, IdServicesException.class, new QName("http://opensso.idsvcs.identity.sun.com/", "IdServicesException"), idServicesException_InterfaceSer);

        Serializer attributesRequest_LiteralSer = new AttributesRequest_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "attributesRequest"), "", false);
        registerSerializer(tm, AttributesRequest.class, new QName("http://opensso.idsvcs.identity.sun.com/", "attributesRequest"), attributesRequest_LiteralSer);

        Serializer logResponse_LiteralSer = new LogResponse_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "logResponse"), "", false);
        registerSerializer(tm, LogResponse.class, new QName("http://opensso.idsvcs.identity.sun.com/", "logResponse"), logResponse_LiteralSer);

        Serializer identityDetails_LiteralSer = new IdentityDetails_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "identityDetails"), "", false);
        registerSerializer(tm, IdentityDetails.class, new QName("http://opensso.idsvcs.identity.sun.com/", "identityDetails"), identityDetails_LiteralSer);

        Serializer tokenExpired_LiteralSer = new TokenExpired_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "TokenExpired"), "", true);
        registerSerializer(tm, TokenExpired.class, new QName("http://opensso.idsvcs.identity.sun.com/", "TokenExpired"), tokenExpired_LiteralSer);

        Serializer objectNotFound_LiteralSer = new ObjectNotFound_LiteralSerializer(new QName("http://opensso.idsvcs.identity.sun.com/", "ObjectNotFound"), "", true);
        registerSerializer(tm, ObjectNotFound.class, new QName("http://opensso.idsvcs.identity.sun.com/", "ObjectNotFound"), objectNotFound_LiteralSer);

        // The returned registry holds the standard mappings plus the 21 service classes registered
        // above.
        return registry;
    }

    /**
     * Wraps one serializer in singleton factories for both directions, so the mapping hands out
     * that same instance whenever the class or QName is serialized or deserialized. The cast
     * throws ClassCastException if the object does not also implement Deserializer.
     */
    private static void registerSerializer(TypeMapping tm, Class javaType, QName xmlType, Serializer ser) {
        tm.register(javaType, xmlType, new SingletonSerializerFactory(ser), new SingletonDeserializerFactory((Deserializer) ser));
    }
}
