package com.sun.identity.idsvcs;

/**
 * The faults of getCookieNameForToken are among those of attributes (AccessDenied, GeneralFailure, TokenExpired),
 * so its serializer writes and reads them.
 */
public class IdentityServicesImpl_getCookieNameForToken_Fault_SOAPSerializer extends IdentityServicesImpl_attributes_Fault_SOAPSerializer {
    public IdentityServicesImpl_getCookieNameForToken_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }
}
