/*
 * Holds the arguments of the attributes call: the attribute names to return, the subject's token,
 * and whether to skip the details cached for that token. A null refresh acts like false.
 */
package com.sun.identity.idsvcs;

public class AttributesRequest {
    private String[] attributes;
    private Token subject;
    private Boolean refresh;

    public String[] getAttributes() {
        return attributes;
    }

    public void setAttributes(String[] attributes) {
        this.attributes = attributes;
    }

    public Token getSubject() {
        return subject;
    }

    public void setSubject(Token subject) {
        this.subject = subject;
    }

    public Boolean getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean refresh) {
        this.refresh = refresh;
    }
}
