/*
 * Converts the fault detail of the identity service's read operation between SOAP XML and the
 * identity service's exception objects, for the JAX-RPC encoding runtime. initialize must run
 * first: for each of six fault types it looks up a serializer in the registry and keeps both that
 * serializer and its innermost serializer. deserializeDetail reads the first entry inside the
 * detail element, matches its element name against the six fault QNames, and decodes it with the
 * matching serializer; an empty detail, an unknown name or an unaccepted type goes to the
 * two-argument deserializeDetail instead. serializeDetail works the other way round: it picks an
 * innermost serializer by the object's runtime class and writes its output inside a detail
 * element.
 */
package com.sun.identity.idsvcs;

public class IdentityServicesImpl_read_Fault_SOAPSerializer
    extends com.sun.xml.rpc.encoding.SOAPFaultInfoSerializer {

    /**
     * Each fault has two QNames with equal values: the _QNAME one is matched against element names
     * and written as the element name, and the _TYPE_QNAME one is passed to the registry lookup in
     * initialize.
     */
    private static final javax.xml.namespace.QName ns1_IdServicesException_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "IdServicesException");
    private static final javax.xml.namespace.QName ns1_IdServicesException_TYPE_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "IdServicesException");
    /**
     * Paired fields for each fault: the plain one decodes incoming detail entries, and the
     * _Serializer one, its innermost serializer, writes outgoing ones. Both stay null until
     * initialize runs.
     */
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myIdServicesException_InterfaceSOAPSerializer;
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myIdServicesException_InterfaceSOAPSerializer_Serializer;
    private static final javax.xml.namespace.QName ns1_GeneralFailure_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "GeneralFailure");
    private static final javax.xml.namespace.QName ns1_GeneralFailure_TYPE_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "GeneralFailure");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myGeneralFailure_LiteralSerializer;
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myGeneralFailure_LiteralSerializer_Serializer;
    private static final javax.xml.namespace.QName ns1_NeedMoreCredentials_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "NeedMoreCredentials");
    private static final javax.xml.namespace.QName ns1_NeedMoreCredentials_TYPE_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "NeedMoreCredentials");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myNeedMoreCredentials_LiteralSerializer;
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myNeedMoreCredentials_LiteralSerializer_Serializer;
    private static final javax.xml.namespace.QName ns1_TokenExpired_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "TokenExpired");
    private static final javax.xml.namespace.QName ns1_TokenExpired_TYPE_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "TokenExpired");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myTokenExpired_LiteralSerializer;
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myTokenExpired_LiteralSerializer_Serializer;
    private static final javax.xml.namespace.QName ns1_ObjectNotFound_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "ObjectNotFound");
    private static final javax.xml.namespace.QName ns1_ObjectNotFound_TYPE_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "ObjectNotFound");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myObjectNotFound_LiteralSerializer;
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myObjectNotFound_LiteralSerializer_Serializer;
    private static final javax.xml.namespace.QName ns1_AccessDenied_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "AccessDenied");
    private static final javax.xml.namespace.QName ns1_AccessDenied_TYPE_QNAME =
        new javax.xml.namespace.QName("http://opensso.idsvcs.identity.sun.com/",
            "AccessDenied");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myAccessDenied_LiteralSerializer;
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myAccessDenied_LiteralSerializer_Serializer;
    /**
     * Fixed numbers 0 to 5 for the six fault types, in the order their fields are declared above.
     */
    private static final int COM_SUN_IDENTITY_IDSVCS_IDSERVICESEXCEPTION_INDEX = 0;
    private static final int COM_SUN_IDENTITY_IDSVCS_GENERALFAILURE_INDEX = 1;
    private static final int COM_SUN_IDENTITY_IDSVCS_NEEDMORECREDENTIALS_INDEX = 2;
    private static final int COM_SUN_IDENTITY_IDSVCS_TOKENEXPIRED_INDEX = 3;
    private static final int COM_SUN_IDENTITY_IDSVCS_OBJECTNOTFOUND_INDEX = 4;
    private static final int COM_SUN_IDENTITY_IDSVCS_ACCESSDENIED_INDEX = 5;
    
    /**
     * Both flags go unchanged to the superclass constructor.
     */
    public IdentityServicesImpl_read_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }
    
    /**
     * Must complete before any serialize or deserialize call, because both paths dereference the
     * fields set here without a null check. The registry is asked first so the superclass can set
     * up its own state.
     */
    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        // The registry result is cast to CombinedSerializer. If the registry returns some other
        // kind of serializer, a ClassCastException ends initialization.
        ns1_myIdServicesException_InterfaceSOAPSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
            registry.getSerializer("",
                                   com.sun.identity.idsvcs.IdServicesException.class,
                                   ns1_IdServicesException_TYPE_QNAME);
        // Unwrapped once here and cached, so serializeDetail can call the inner serializer
        // directly on every write.
        ns1_myIdServicesException_InterfaceSOAPSerializer_Serializer = 
            ns1_myIdServicesException_InterfaceSOAPSerializer.getInnermostSerializer();
        ns1_myGeneralFailure_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
            registry.getSerializer("",
                                   com.sun.identity.idsvcs.GeneralFailure.class,
                                   ns1_GeneralFailure_TYPE_QNAME);
        ns1_myGeneralFailure_LiteralSerializer_Serializer = 
            ns1_myGeneralFailure_LiteralSerializer.getInnermostSerializer();
        ns1_myNeedMoreCredentials_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
            registry.getSerializer("",
                                   com.sun.identity.idsvcs.NeedMoreCredentials.class,
                                   ns1_NeedMoreCredentials_TYPE_QNAME);
        ns1_myNeedMoreCredentials_LiteralSerializer_Serializer = 
            ns1_myNeedMoreCredentials_LiteralSerializer.getInnermostSerializer();
        ns1_myTokenExpired_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
            registry.getSerializer("",
                                   com.sun.identity.idsvcs.TokenExpired.class,
                                   ns1_TokenExpired_TYPE_QNAME);
        ns1_myTokenExpired_LiteralSerializer_Serializer = 
            ns1_myTokenExpired_LiteralSerializer.getInnermostSerializer();
        ns1_myObjectNotFound_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
            registry.getSerializer("",
                                   com.sun.identity.idsvcs.ObjectNotFound.class,
                                   ns1_ObjectNotFound_TYPE_QNAME);
        ns1_myObjectNotFound_LiteralSerializer_Serializer = 
            ns1_myObjectNotFound_LiteralSerializer.getInnermostSerializer();
        ns1_myAccessDenied_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)
            registry.getSerializer("",
                                   com.sun.identity.idsvcs.AccessDenied.class,
                                   ns1_AccessDenied_TYPE_QNAME);
        ns1_myAccessDenied_LiteralSerializer_Serializer = 
            ns1_myAccessDenied_LiteralSerializer.getInnermostSerializer();
    }
    
    /**
     * Runs with the reader positioned on the detail element. isComplete is never changed here, so
     * each matched branch returns the decoded detail object and never state.
     */
    protected java.lang.Object deserializeDetail(com.sun.xml.rpc.encoding.SOAPDeserializationState state, 
                                                 com.sun.xml.rpc.streaming.XMLReader reader,
                                                 com.sun.xml.rpc.encoding.SOAPDeserializationContext context,
                                                 com.sun.xml.rpc.soap.message.SOAPFaultInfo instance) throws Exception {
        boolean isComplete = true;
        javax.xml.namespace.QName elementType = null;
        java.lang.Object detail = null;
        // Moves into the first child of detail, skipping whitespace between tags.
        reader.nextElementContent();
        // A detail with no child elements is at its end tag here and is handed straight to the
        // two-argument overload.
        if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.END) {
            return deserializeDetail(reader, context);
        }
        // From here on the reader must sit on a start tag, which is the first detail entry.
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.START);
        javax.xml.namespace.QName elementName = reader.getName();
        // The entry's declared type is read once and reused by every branch. A null value passes
        // each type test below.
        elementType = getType(reader);
    
        // The element name picks the branch. If the name matches but the type test fails, no other
        // branch is tried and control falls through to the final fallback. For example, an
        // AccessDenied element whose type is TokenExpired's type goes to the last line.
        if (elementName.equals(ns1_AccessDenied_QNAME)) {
            // The type is accepted in three cases: when it is absent, when it equals the
            // serializer's XML type, or when it is the SOAP-encoded array type and this serializer
            // is an array serializer.
            if (elementType == null || 
               elementType.equals(ns1_myAccessDenied_LiteralSerializer.getXmlType()) || 
               ((ns1_myAccessDenied_LiteralSerializer instanceof com.sun.xml.rpc.encoding.ArraySerializerBase) && elementType.equals(com.sun.xml.rpc.encoding.soap.SOAPConstants.QNAME_ENCODING_ARRAY))) {
                detail = ns1_myAccessDenied_LiteralSerializer.deserialize(ns1_AccessDenied_QNAME, reader, context);
                // Steps past the entry's end tag. Any further entries are then skipped, so only
                // the first detail entry is decoded, and the reader must finish on detail's own
                // end tag.
                reader.nextElementContent();
                skipRemainingDetailEntries(reader);
                com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
                // Always yields detail, because isComplete stays true.
                return isComplete ? detail : state;
            }
        }
        else if (elementName.equals(ns1_GeneralFailure_QNAME)) {
            // Same three-way type test as the AccessDenied branch, applied to GeneralFailure's
            // serializer.
            if (elementType == null || 
               elementType.equals(ns1_myGeneralFailure_LiteralSerializer.getXmlType()) || 
               ((ns1_myGeneralFailure_LiteralSerializer instanceof com.sun.xml.rpc.encoding.ArraySerializerBase) && elementType.equals(com.sun.xml.rpc.encoding.soap.SOAPConstants.QNAME_ENCODING_ARRAY))) {
                detail = ns1_myGeneralFailure_LiteralSerializer.deserialize(ns1_GeneralFailure_QNAME, reader, context);
                reader.nextElementContent();
                skipRemainingDetailEntries(reader);
                com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
                return isComplete ? detail : state;
            }
        }
        else if (elementName.equals(ns1_IdServicesException_QNAME)) {
            detail = ns1_myIdServicesException_InterfaceSOAPSerializer.deserialize(ns1_IdServicesException_QNAME, reader, context);
            reader.nextElementContent();
            skipRemainingDetailEntries(reader);
            com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
            return isComplete ? detail : state;
        }
        else if (elementName.equals(ns1_NeedMoreCredentials_QNAME)) {
            // Same type test, using the NeedMoreCredentials serializer's XML type.
            if (elementType == null || 
               elementType.equals(ns1_myNeedMoreCredentials_LiteralSerializer.getXmlType()) || 
               ((ns1_myNeedMoreCredentials_LiteralSerializer instanceof com.sun.xml.rpc.encoding.ArraySerializerBase) && elementType.equals(com.sun.xml.rpc.encoding.soap.SOAPConstants.QNAME_ENCODING_ARRAY))) {
                detail = ns1_myNeedMoreCredentials_LiteralSerializer.deserialize(ns1_NeedMoreCredentials_QNAME, reader, context);
                reader.nextElementContent();
                skipRemainingDetailEntries(reader);
                com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
                return isComplete ? detail : state;
            }
        }
        else if (elementName.equals(ns1_ObjectNotFound_QNAME)) {
            // Same type test, using the ObjectNotFound serializer's XML type.
            if (elementType == null || 
               elementType.equals(ns1_myObjectNotFound_LiteralSerializer.getXmlType()) || 
               ((ns1_myObjectNotFound_LiteralSerializer instanceof com.sun.xml.rpc.encoding.ArraySerializerBase) && elementType.equals(com.sun.xml.rpc.encoding.soap.SOAPConstants.QNAME_ENCODING_ARRAY))) {
                detail = ns1_myObjectNotFound_LiteralSerializer.deserialize(ns1_ObjectNotFound_QNAME, reader, context);
                reader.nextElementContent();
                skipRemainingDetailEntries(reader);
                com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
                return isComplete ? detail : state;
            }
        }
        else if (elementName.equals(ns1_TokenExpired_QNAME)) {
            // Same type test, using the TokenExpired serializer's XML type.
            if (elementType == null || 
               elementType.equals(ns1_myTokenExpired_LiteralSerializer.getXmlType()) || 
               ((ns1_myTokenExpired_LiteralSerializer instanceof com.sun.xml.rpc.encoding.ArraySerializerBase) && elementType.equals(com.sun.xml.rpc.encoding.soap.SOAPConstants.QNAME_ENCODING_ARRAY))) {
                detail = ns1_myTokenExpired_LiteralSerializer.deserialize(ns1_TokenExpired_QNAME, reader, context);
                reader.nextElementContent();
                skipRemainingDetailEntries(reader);
                com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
                return isComplete ? detail : state;
            }
        }
        // Reached when the first entry's name matches none of the six faults, or when its name
        // matches but the type test rejected it.
        return deserializeDetail(reader, context);
    }
    
    /**
     * Writes one detail element around the fault object. An object matching none of the six
     * classes still produces a detail element, but with no child.
     */
    protected void serializeDetail(java.lang.Object detail, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        // A null detail is rejected before anything is written, so the output stream gets no
        // half-opened element.
        if (detail == null) {
            throw new com.sun.xml.rpc.encoding.SerializationException("soap.unexpectedNull");
        }
        writer.startElement(DETAIL_QNAME);
        boolean pushedEncodingStyle = false;
        // The encoding style is pushed only when the inherited field is set. The boolean records
        // whether a push actually happened, so the pop below stays balanced with it.
        if (this.encodingStyle != null) {
            pushedEncodingStyle = context.pushEncodingStyle(encodingStyle, writer);
        }
        // The specific fault classes are tested before IdServicesException. An object that passes
        // more than one instanceof test is written by the first match, so reordering these
        // branches can change which element name is emitted.
        if (detail instanceof com.sun.identity.idsvcs.AccessDenied) {
            // The element is written under the fault's QName with a null type argument, using the
            // cached innermost serializer.
            ns1_myAccessDenied_LiteralSerializer_Serializer.serialize(detail, ns1_AccessDenied_QNAME, null, writer, context);
        }
        else if (detail instanceof com.sun.identity.idsvcs.GeneralFailure) {
            ns1_myGeneralFailure_LiteralSerializer_Serializer.serialize(detail, ns1_GeneralFailure_QNAME, null, writer, context);
        }
        else if (detail instanceof com.sun.identity.idsvcs.NeedMoreCredentials) {
            ns1_myNeedMoreCredentials_LiteralSerializer_Serializer.serialize(detail, ns1_NeedMoreCredentials_QNAME, null, writer, context);
        }
        else if (detail instanceof com.sun.identity.idsvcs.ObjectNotFound) {
            ns1_myObjectNotFound_LiteralSerializer_Serializer.serialize(detail, ns1_ObjectNotFound_QNAME, null, writer, context);
        }
        else if (detail instanceof com.sun.identity.idsvcs.TokenExpired) {
            ns1_myTokenExpired_LiteralSerializer_Serializer.serialize(detail, ns1_TokenExpired_QNAME, null, writer, context);
        }
        else if (detail instanceof com.sun.identity.idsvcs.IdServicesException) {
            // Written under the IdServicesException element name, so the reader's name-based
            // dispatch routes it back to the branch with no type test.
            ns1_myIdServicesException_InterfaceSOAPSerializer_Serializer.serialize(detail, ns1_IdServicesException_QNAME, null, writer, context);
        }
        // Closes detail first and then pops the encoding style, so the pop comes after all content
        // written under that style.
        writer.endElement();
        if (pushedEncodingStyle) {
            context.popEncodingStyle();
        }
    }
    
}
