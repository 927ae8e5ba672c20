/*
 * Holds what read returns for one identity: its name, its roles and groups each wrapped in a
 * ListWrapper, and its attributes. read never leaves roles or groups null; a missing value becomes
 * a wrapper around an empty array.
 */
package com.sun.identity.idsvcs;

public class IdentityDetails {
    private String name;
    private ListWrapper roles;
    private ListWrapper groups;
    private Attribute[] attributes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ListWrapper getRoles() {
        return roles;
    }

    public void setRoles(ListWrapper roles) {
        this.roles = roles;
    }

    public ListWrapper getGroups() {
        return groups;
    }

    public void setGroups(ListWrapper groups) {
        this.groups = groups;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }
}
