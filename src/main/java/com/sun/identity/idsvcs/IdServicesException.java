package com.sun.identity.idsvcs;

/**
 * The base of the faults that the identity services declare; its message is its only member on the
 * wire.
 */
public class IdServicesException extends Exception {
    public IdServicesException(String message) {
        super(message);
    }
}
