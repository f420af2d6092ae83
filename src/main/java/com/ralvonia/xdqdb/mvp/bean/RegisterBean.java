/*
 * Holds one token string with no setter, so it stays null unless same-package code or reflection
 * assigns it.
 */
package com.ralvonia.xdqdb.mvp.bean;

public class RegisterBean {
    String token;
    
    public String getToken() {
        return token;
    }
}
