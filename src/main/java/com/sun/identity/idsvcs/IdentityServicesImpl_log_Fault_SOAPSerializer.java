package com.sun.identity.idsvcs;

/**
 * The faults of log are among those of attributes (AccessDenied, GeneralFailure, TokenExpired),
 * so its serializer writes and reads them.
 */
public class IdentityServicesImpl_log_Fault_SOAPSerializer extends IdentityServicesImpl_attributes_Fault_SOAPSerializer {
    public IdentityServicesImpl_log_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }
}
