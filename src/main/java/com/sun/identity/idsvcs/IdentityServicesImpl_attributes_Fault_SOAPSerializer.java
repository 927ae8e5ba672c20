/*
 * Reads and writes the detail element of SOAP faults that carry one of three fault types:
 * GeneralFailure, TokenExpired or AccessDenied, the set the attributes operation declares.
 * initialize must run first. It looks up each fault type's serializer in the internal registry and
 * keeps both the full serializer, used for reading, and its innermost serializer, used for
 * writing. On reading, the first detail entry's element name and optional type attribute pick the
 * serializer, and anything unmatched falls back to the superclass's generic handling. On writing,
 * the detail object's class picks which serializer writes it under its fault element name.
 */
package com.sun.identity.idsvcs;

import com.sun.xml.rpc.encoding.ArraySerializerBase;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPFaultInfoSerializer;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.encoding.soap.SOAPConstants;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class IdentityServicesImpl_attributes_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {
    /**
     * Element names and XML type names for each fault; the static block gives each pair the same
     * value.
     */
    private static final QName generalFailureQName;
    private static final QName generalFailureTypeQName;
    /**
     * Set only by initialize, so these serializer fields stay null until it has run.
     */
    private CombinedSerializer generalFailureLiteralSerializer;
    /**
     * Innermost serializer of the literal one; serializeDetail uses it to write the fault body.
     */
    private CombinedSerializer generalFailureInnerSerializer;
    private static final QName tokenExpiredQName;
    private static final QName tokenExpiredTypeQName;
    private CombinedSerializer tokenExpiredLiteralSerializer;
    private CombinedSerializer tokenExpiredInnerSerializer;
    private static final QName accessDeniedQName;
    private static final QName accessDeniedTypeQName;
    private CombinedSerializer accessDeniedLiteralSerializer;
    private CombinedSerializer accessDeniedInnerSerializer;
    private static final int COM_SUN_IDENTITY_IDSVCS_GENERALFAILURE_INDEX = 0;
    private static final int COM_SUN_IDENTITY_IDSVCS_TOKENEXPIRED_INDEX = 1;
    private static final int COM_SUN_IDENTITY_IDSVCS_ACCESSDENIED_INDEX = 2;

    /**
     * Both flags are handed unchanged to SOAPFaultInfoSerializer.
     */
    public IdentityServicesImpl_attributes_Fault_SOAPSerializer(final boolean encodeType, final boolean isNullable) {
        super(encodeType, isNullable);
    }

    public void initialize(final InternalTypeMappingRegistry internalTypeMappingRegistry) throws Exception {
        // Runs the superclass setup before fetching the three fault serializers.
        super.initialize(internalTypeMappingRegistry);
        // Each lookup uses the empty encoding style, the Java class and the type QName. The cast
        // assumes the registry returns a CombinedSerializer; otherwise a ClassCastException ends
        // initialization.
        this.generalFailureLiteralSerializer = (CombinedSerializer)internalTypeMappingRegistry.getSerializer("", GeneralFailure.class, IdentityServicesImpl_attributes_Fault_SOAPSerializer.generalFailureTypeQName);
        this.generalFailureInnerSerializer = this.generalFailureLiteralSerializer.getInnermostSerializer();
        this.tokenExpiredLiteralSerializer = (CombinedSerializer)internalTypeMappingRegistry.getSerializer("", TokenExpired.class, IdentityServicesImpl_attributes_Fault_SOAPSerializer.tokenExpiredTypeQName);
        this.tokenExpiredInnerSerializer = this.tokenExpiredLiteralSerializer.getInnermostSerializer();
        this.accessDeniedLiteralSerializer = (CombinedSerializer)internalTypeMappingRegistry.getSerializer("", AccessDenied.class, IdentityServicesImpl_attributes_Fault_SOAPSerializer.accessDeniedTypeQName);
        this.accessDeniedInnerSerializer = this.accessDeniedLiteralSerializer.getInnermostSerializer();
    }

    protected Object deserializeDetail(final SOAPDeserializationState soapDeserializationState, final XMLReader xmlReader, final SOAPDeserializationContext soapDeserializationContext, final SOAPFaultInfo soapFaultInfo) throws Exception {
        final boolean isComplete = true;
        QName xmlType = null;
        Object detail = null;
        // Moves from the detail start tag to its first child. A detail with no children leaves the
        // reader at END and goes straight to the superclass's generic handling.
        xmlReader.nextElementContent();
        if (xmlReader.getState() == XMLReader.END) {
            return this.deserializeDetail(xmlReader, soapDeserializationContext);
        }
        XMLReaderUtil.verifyReaderState(xmlReader, XMLReader.START);
        final QName name = xmlReader.getName();
        // A null xmlType, meaning no type was found on the element, is accepted as a match for any
        // of the three faults.
        xmlType = this.getType(xmlReader);
        // An element matches a fault when its name equals the fault's QName and its type is
        // absent, equals the serializer's XML type, or is the SOAP encoding array type when that
        // serializer is an array serializer. For AccessDenied the type test is nested, so the
        // right name with a wrong type skips the other branches and falls to the generic handling
        // at the end. For the other two faults, a mismatch reaches the same fallback through the
        // else-if chain.
        if (name.equals(IdentityServicesImpl_attributes_Fault_SOAPSerializer.accessDeniedQName)) {
            if (xmlType == null || xmlType.equals(this.accessDeniedLiteralSerializer.getXmlType()) || (this.accessDeniedLiteralSerializer instanceof ArraySerializerBase && xmlType.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) {
                // Only the first detail entry is decoded. The reader is moved past it and any
                // further entries are skipped; the reader must then sit on the closing detail tag,
                // or verifyReaderState throws.
                detail = this.accessDeniedLiteralSerializer.deserialize(IdentityServicesImpl_attributes_Fault_SOAPSerializer.accessDeniedQName, xmlReader, soapDeserializationContext);
                xmlReader.nextElementContent();
                this.skipRemainingDetailEntries(xmlReader);
                XMLReaderUtil.verifyReaderState(xmlReader, XMLReader.END);
                // isComplete is always true, so the decoded fault object is returned and never the
                // deserialization state.
                return isComplete ? detail : soapDeserializationState;
            }
        }
        else if (name.equals(IdentityServicesImpl_attributes_Fault_SOAPSerializer.generalFailureQName) && (xmlType == null || xmlType.equals(this.generalFailureLiteralSerializer.getXmlType()) || (this.generalFailureLiteralSerializer instanceof ArraySerializerBase && xmlType.equals(SOAPConstants.QNAME_ENCODING_ARRAY)))) {
            detail = this.generalFailureLiteralSerializer.deserialize(IdentityServicesImpl_attributes_Fault_SOAPSerializer.generalFailureQName, xmlReader, soapDeserializationContext);
            xmlReader.nextElementContent();
            this.skipRemainingDetailEntries(xmlReader);
            XMLReaderUtil.verifyReaderState(xmlReader, XMLReader.END);
            return isComplete ? detail : soapDeserializationState;
        }
        else if (name.equals(IdentityServicesImpl_attributes_Fault_SOAPSerializer.tokenExpiredQName) && (xmlType == null || xmlType.equals(this.tokenExpiredLiteralSerializer.getXmlType()) || (this.tokenExpiredLiteralSerializer instanceof ArraySerializerBase && xmlType.equals(SOAPConstants.QNAME_ENCODING_ARRAY)))) {
            detail = this.tokenExpiredLiteralSerializer.deserialize(IdentityServicesImpl_attributes_Fault_SOAPSerializer.tokenExpiredQName, xmlReader, soapDeserializationContext);
            xmlReader.nextElementContent();
            this.skipRemainingDetailEntries(xmlReader);
            XMLReaderUtil.verifyReaderState(xmlReader, XMLReader.END);
            return isComplete ? detail : soapDeserializationState;
        }
        // Unknown element names, and known names with a non-matching type, go to the superclass's
        // generic detail reader.
        return this.deserializeDetail(xmlReader, soapDeserializationContext);
    }

    protected void serializeDetail(final Object detail, final XMLWriter xmlWriter, final SOAPSerializationContext soapSerializationContext) throws Exception {
        // A null detail is rejected before anything is written, so no half-open detail element is
        // left in the output.
        if (detail == null) {
            throw new SerializationException("soap.unexpectedNull");
        }
        xmlWriter.startElement(SOAPFaultInfoSerializer.DETAIL_QNAME);
        boolean pushedEncodingStyle = false;
        // The encoding style is pushed only if one is set, and popped after the closing tag only
        // if the push reported a change, which keeps the context's stack balanced.
        if (this.encodingStyle != null) {
            pushedEncodingStyle = soapSerializationContext.pushEncodingStyle(this.encodingStyle, xmlWriter);
        }
        // The class test picks the writer; an object of none of the three classes produces an
        // empty detail element without error.
        if (detail instanceof AccessDenied) {
            this.accessDeniedInnerSerializer.serialize(detail, IdentityServicesImpl_attributes_Fault_SOAPSerializer.accessDeniedQName, null, xmlWriter, soapSerializationContext);
        }
        else if (detail instanceof GeneralFailure) {
            this.generalFailureInnerSerializer.serialize(detail, IdentityServicesImpl_attributes_Fault_SOAPSerializer.generalFailureQName, null, xmlWriter, soapSerializationContext);
        }
        else if (detail instanceof TokenExpired) {
            this.tokenExpiredInnerSerializer.serialize(detail, IdentityServicesImpl_attributes_Fault_SOAPSerializer.tokenExpiredQName, null, xmlWriter, soapSerializationContext);
        }
        xmlWriter.endElement();
        if (pushedEncodingStyle) {
            soapSerializationContext.popEncodingStyle();
        }
    }

    static {
        // Element and type QNames hold the same value for each fault; initialize uses the type
        // names, and deserializeDetail and serializeDetail use the element names.
        generalFailureQName = new QName("http://opensso.idsvcs.identity.sun.com/", "GeneralFailure");
        generalFailureTypeQName = new QName("http://opensso.idsvcs.identity.sun.com/", "GeneralFailure");
        tokenExpiredQName = new QName("http://opensso.idsvcs.identity.sun.com/", "TokenExpired");
        tokenExpiredTypeQName = new QName("http://opensso.idsvcs.identity.sun.com/", "TokenExpired");
        accessDeniedQName = new QName("http://opensso.idsvcs.identity.sun.com/", "AccessDenied");
        accessDeniedTypeQName = new QName("http://opensso.idsvcs.identity.sun.com/", "AccessDenied");
    }
}
