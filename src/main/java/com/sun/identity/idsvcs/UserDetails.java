/*
 * Holds what attributes returns: the token it was asked with, the identity's roles as a plain
 * array, and the chosen attributes. Unlike in IdentityDetails, the roles here are written as
 * repeated roles elements with no wrapper.
 */
package com.sun.identity.idsvcs;

public class UserDetails {
    private Token token;
    private String[] roles;
    private Attribute[] attributes;

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public String[] getRoles() {
        return roles;
    }

    public void setRoles(String[] roles) {
        this.roles = roles;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }
}
