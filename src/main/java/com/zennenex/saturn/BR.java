package com.zennenex.saturn;

/**
 * A utility class used to access generated constants for attribute
 * IDs in layout files in a safe and programmatic way.
 * This class is regenerated during each compile, any edits
 * will be overwritten.
 */
public class BR {
  /**
   * Index of every bindable variable, not a named one.
   */
  public static final int _all = 0;

  /**
   * Id for the bindable variable named callbacks.
   */
  public static final int callbacks = 1;
}
