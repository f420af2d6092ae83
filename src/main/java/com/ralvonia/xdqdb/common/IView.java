/*
 * Declares two no-argument void calls, disPlay() and disMiss(), for implementers.
 */
package com.ralvonia.xdqdb.common;

public interface IView {
    void disPlay();

    void disMiss();

}
