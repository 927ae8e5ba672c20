/*
 * Subclasses give the bean class and its property names. initialize, which must run before any
 * writing or reading, works out for each property an unqualified element name, a getter, a setter
 * and the member's serializer from the registry. All of these are kept in arrays indexed like
 * properties. doSerialize walks those arrays in order. doDeserialize collects the child values at
 * the same indexes, turns repeated array members into typed arrays, and then builds the bean.
 */
package com.sun.identity.idsvcs;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Writes a bean as a literal element whose members are unqualified child elements in the order of
 * the given properties, and reads it back. An array member is one element per item; a null member
 * is left out. Incoming children are matched by local name and unknown ones are skipped. A property
 * with a leading underscore, such as _return, is written without it. An exception is read back
 * through its constructor that takes the message.
 */
public class LiteralBeanSerializer extends LiteralObjectSerializerBase implements Initializable {
    private final Class beanClass;
    private final String[] properties;
    /**
     * These four arrays run parallel to properties. Their slots stay null until initialize fills
     * them.
     */
    private final QName[] memberNames;
    private final Method[] getters;
    private final Method[] setters;
    private final CombinedSerializer[] serializers;

    protected LiteralBeanSerializer(QName type, String encodingStyle, boolean encodeType, Class beanClass, String... properties) {
        super(type, true, encodingStyle, encodeType);
        this.beanClass = beanClass;
        this.properties = properties;
        memberNames = new QName[properties.length];
        getters = new Method[properties.length];
        setters = new Method[properties.length];
        serializers = new CombinedSerializer[properties.length];
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        for (int i = 0; i < properties.length; i++) {
            // "_return" gives the local name return with no namespace. The getter is still
            // get_return, because capitalizing '_' leaves it unchanged.
            memberNames[i] = new QName("", properties[i].replaceFirst("^_", ""));
            getters[i] = beanClass.getMethod("get" + capitalized(i));
            // Exceptions get no setters: they are rebuilt through the message constructor, and
            // their getMessage comes from Throwable.
            if (!Throwable.class.isAssignableFrom(beanClass)) {
                setters[i] = beanClass.getMethod("set" + capitalized(i), getters[i].getReturnType());
            }
            // An array member uses the serializer of its item type; for example, String[] uses the
            // String serializer.
            serializers[i] = (CombinedSerializer) registry.getSerializer("", memberClass(i));
        }
    }

    protected void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        for (int i = 0; i < properties.length; i++) {
            Object value = getters[i].invoke(obj);
            // A single value is wrapped in an array so that both cases share one loop. A null
            // member writes nothing, and null items are skipped. For example, values [a, b] gives
            // two values elements.
            Object[] items = value == null || isArray(i) ? (Object[]) value : new Object[] {value};
            for (int j = 0; items != null && j < items.length; j++) {
                if (items[j] != null) {
                    serializers[i].serialize(items[j], memberNames[i], null, writer, context);
                }
            }
        }
    }

    protected void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
    }

    protected Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        Object[] values = new Object[properties.length];
        // Steps to each child element in turn. The loop stops on the first state that is not a
        // start tag, which should be the bean's end tag.
        for (reader.nextElementContent(); reader.getState() == XMLReader.START; reader.nextElementContent()) {
            // Children are matched by local name only, so any namespace or order is accepted, and
            // unknown children are skipped.
            int i = indexOf(reader.getLocalName());
            if (i < 0) {
                reader.skipElement();
                continue;
            }
            Object value = serializers[i].deserialize(reader.getName(), reader, context);
            if (isArray(i)) {
                if (values[i] == null) {
                    values[i] = new ArrayList();
                }
                ((List) values[i]).add(value);
            } else {
                // If a member that is not an array appears more than once, the last value wins.
                values[i] = value;
            }
        }
        // Fails unless the reader stopped on the end tag of the bean's own element.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        if (Throwable.class.isAssignableFrom(beanClass)) {
            // values[0] is the first property, which is message for each fault serializer. If the
            // element had no message child, the fault gets a null message.
            return beanClass.getConstructor(String.class).newInstance(values[0]);
        }
        Object bean = beanClass.getConstructor().newInstance();
        for (int i = 0; i < properties.length; i++) {
            if (values[i] instanceof List) {
                // The list becomes an array of the item type, so it matches the setter's
                // parameter, for example String[] rather than Object[].
                values[i] = ((List) values[i]).toArray((Object[]) Array.newInstance(memberClass(i), 0));
            }
            // Members that were absent are not set, so their fields keep whatever the no-argument
            // constructor left.
            if (values[i] != null) {
                setters[i].invoke(bean, values[i]);
            }
        }
        return bean;
    }

    private int indexOf(String localName) {
        // A linear search where the first property with a matching local name wins.
        for (int i = 0; i < memberNames.length; i++) {
            if (memberNames[i].getLocalPart().equals(localName)) {
                return i;
            }
        }
        return -1;
    }

    private String capitalized(int i) {
        // Only the first character is uppercased: logName gives LogName.
        return Character.toUpperCase(properties[i].charAt(0)) + properties[i].substring(1);
    }

    private boolean isArray(int i) {
        return getters[i].getReturnType().isArray();
    }

    private Class memberClass(int i) {
        return isArray(i) ? getters[i].getReturnType().getComponentType() : getters[i].getReturnType();
    }
}
