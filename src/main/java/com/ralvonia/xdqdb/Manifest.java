/*
 * Holds a custom permission name as a nested string constant for code to reference.
 */
package com.ralvonia.xdqdb;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.ralvonia.xdqdb.permission.JPUSH_MESSAGE";
  }
}
