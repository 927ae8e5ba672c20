/*
 * initialize first sets up the base for the message member, then fetches one serializer for each
 * subclass from the registry. Writing and reading both use those serializers, so initialize must
 * run before either. When writing, the first subclass the object is an instance of picks the
 * serializer. When reading, the element's type is compared with each subclass serializer's XML
 * type. Anything that matches neither is handled by the base bean logic.
 */
package com.sun.identity.idsvcs;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

/**
 * Writes and reads an IdServicesException or whichever of its five subclasses it is given. A
 * subclass goes to its own serializer, which marks the element with the subclass's xsi:type, and an
 * element with that type is read back as the subclass.
 */
public class IdServicesException_InterfaceSOAPSerializer extends LiteralBeanSerializer {
    /**
     * Each of these extends IdServicesException directly, so at most one isInstance test can match
     * an object, and their order does not change the result.
     */
    private static final Class[] subclasses = {GeneralFailure.class, AccessDenied.class, TokenExpired.class, NeedMoreCredentials.class, ObjectNotFound.class};
    private final CombinedSerializer[] subclassSerializers = new CombinedSerializer[subclasses.length];

    public IdServicesException_InterfaceSOAPSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, encodingStyle, encodeType, IdServicesException.class, "message");
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        for (int i = 0; i < subclasses.length; i++) {
            // The lookup uses the literal encoding (empty string), the same one the bean members
            // use.
            subclassSerializers[i] = (CombinedSerializer) registry.getSerializer("", subclasses[i]);
        }
    }

    protected void internalSerialize(Object obj, QName name, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        for (int i = 0; i < subclasses.length; i++) {
            if (subclasses[i].isInstance(obj)) {
                subclassSerializers[i].serialize(obj, name, null, writer, context);
                return;
            }
        }
        super.internalSerialize(obj, name, writer, context);
    }

    protected Object internalDeserialize(QName name, XMLReader reader, SOAPDeserializationContext context) throws Exception {
        // The type comes from the element itself. If the element has no type, or a type that
        // matches no subclass, it is read as a plain IdServicesException.
        QName type = getType(reader);
        for (int i = 0; i < subclasses.length; i++) {
            if (subclassSerializers[i].getXmlType().equals(type)) {
                return subclassSerializers[i].deserialize(name, reader, context);
            }
        }
        return super.internalDeserialize(name, reader, context);
    }
}
