package com.sun.identity.idsvcs;

/**
 * The faults of getCookieNamesToForward are among those of attributes (AccessDenied, GeneralFailure, TokenExpired),
 * so its serializer writes and reads them.
 */
public class IdentityServicesImpl_getCookieNamesToForward_Fault_SOAPSerializer extends IdentityServicesImpl_attributes_Fault_SOAPSerializer {
    public IdentityServicesImpl_getCookieNamesToForward_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }
}
