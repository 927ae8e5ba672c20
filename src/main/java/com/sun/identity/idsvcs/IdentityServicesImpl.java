/*
 * Declares the remote interface of an identity web service: each of its five operations is a
 * remote call that can fail with a RemoteException as well as the service's own fault types, such
 * as TokenExpired or AccessDenied.
 */
package com.sun.identity.idsvcs;

public interface IdentityServicesImpl extends java.rmi.Remote {
    /**
     * Takes two tokens, the caller's and a user's, plus a log name and a message; its faults cover
     * an expired token, denied access or a general failure.
     */
    public com.sun.identity.idsvcs.LogResponse log(com.sun.identity.idsvcs.Token token, com.sun.identity.idsvcs.Token userToken, java.lang.String logName, java.lang.String message) throws com.sun.identity.idsvcs.TokenExpired, com.sun.identity.idsvcs.AccessDenied, com.sun.identity.idsvcs.GeneralFailure, java.rmi.RemoteException;
    public com.sun.identity.idsvcs.UserDetails attributes(java.lang.String[] attributeNames, com.sun.identity.idsvcs.Token token, java.lang.Boolean refresh) throws com.sun.identity.idsvcs.GeneralFailure, com.sun.identity.idsvcs.TokenExpired, com.sun.identity.idsvcs.AccessDenied, java.rmi.RemoteException;
    /**
     * The two cookie-name calls take no arguments and can fail only with GeneralFailure or a
     * RemoteException.
     */
    public java.lang.String getCookieNameForToken() throws com.sun.identity.idsvcs.GeneralFailure, java.rmi.RemoteException;
    public java.lang.String[] getCookieNamesToForward() throws com.sun.identity.idsvcs.GeneralFailure, java.rmi.RemoteException;
    /**
     * Only read declares IdServicesException, NeedMoreCredentials and ObjectNotFound, on top of
     * the faults the other operations share.
     */
    public com.sun.identity.idsvcs.IdentityDetails read(java.lang.String name, com.sun.identity.idsvcs.Attribute[] attributeNames, com.sun.identity.idsvcs.Token token) throws com.sun.identity.idsvcs.IdServicesException, com.sun.identity.idsvcs.GeneralFailure, com.sun.identity.idsvcs.NeedMoreCredentials, com.sun.identity.idsvcs.TokenExpired, com.sun.identity.idsvcs.ObjectNotFound, com.sun.identity.idsvcs.AccessDenied, java.rmi.RemoteException;
}
