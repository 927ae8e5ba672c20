/*
 * Holds the cookie names from the cookieNamesToForward setting, already split on commas.
 */
package com.sun.identity.idsvcs;

public class GetCookieNamesToForwardResponse {
    private String[] _return;

    public String[] get_return() {
        return _return;
    }

    public void set_return(String[] _return) {
        this._return = _return;
    }
}
