/*
 * Serializable holder for two public int fields, type and id, both zero until assigned.
 */
package com.ralvonia.xdqdb.mvp.bean;

import java.io.Serializable;

public class Entitys implements Serializable {
    public int type;
    public int id;
}
