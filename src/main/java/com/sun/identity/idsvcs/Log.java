/*
 * Holds the arguments of the log call: the application token, whose identity must be an
 * administrator; the subject token, whose identity is logged; the logger name; and the message
 * text.
 */
package com.sun.identity.idsvcs;

public class Log {
    private Token app;
    private Token subject;
    private String logName;
    private String message;

    public Token getApp() {
        return app;
    }

    public void setApp(Token app) {
        this.app = app;
    }

    public Token getSubject() {
        return subject;
    }

    public void setSubject(Token subject) {
        this.subject = subject;
    }

    public String getLogName() {
        return logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
