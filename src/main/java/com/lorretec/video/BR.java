/*
 * Integer identifiers for bindable variable names, numbered from zero upward.
 */
package com.lorretec.video;

public class BR {
  public static final int _all = 0;

  public static final int storyline = 1;

  public static final int navMenuItem = 2;

  public static final int clickListener = 3;

  public static final int story = 4;
}
