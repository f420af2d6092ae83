/*
 * Declares two no-argument void calls, start() and end(), for implementers.
 */
package com.ralvonia.xdqdb.common;

public interface IPrenseter {
    void start();

    void end();
}
