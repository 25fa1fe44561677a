/*
 * Integer ids for binding variables, matched by name in DataBinderMapperImpl's lookup.
 */
package com.library.camera;

public class BR {
  public static final int _all = 0;

  public static final int callbacks = 1;
}
