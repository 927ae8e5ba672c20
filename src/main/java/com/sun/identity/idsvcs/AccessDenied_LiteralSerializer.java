/*
 * Writes this fault as one message child, and reads it back by calling the constructor that takes
 * the message.
 */
package com.sun.identity.idsvcs;

import javax.xml.namespace.QName;

public class AccessDenied_LiteralSerializer extends LiteralBeanSerializer {
    public AccessDenied_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, encodingStyle, encodeType, AccessDenied.class, "message");
    }
}
