/*
 * Holds the arguments of read: the identity's name, attributes whose names alone filter the
 * answer, and the administrator token, which may be absent.
 */
package com.sun.identity.idsvcs;

public class Read {
    private String name;
    private Attribute[] attributes;
    private Token admin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }

    public Token getAdmin() {
        return admin;
    }

    public void setAdmin(Token admin) {
        this.admin = admin;
    }
}
