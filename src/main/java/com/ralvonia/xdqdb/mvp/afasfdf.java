/*
 * Declares an empty public class with no fields, constructors or methods beyond the defaults.
 */
package com.ralvonia.xdqdb.mvp;

public class afasfdf {
}
