/*
 * Integer ids of the bindable variables, in alphabetical order from _all at 0; setVariable
 * compares its argument against these.
 */
package com.veltavia.home;

public class BR {
  public static final int _all = 0;

  public static final int all = 1;

  public static final int allProductNumber = 2;

  public static final int bagNumber = 3;

  public static final int dialog = 4;

  public static final int reviewData = 5;

  public static final int viewMod = 6;

  public static final int viewModel = 7;

  public static final int withPhoto = 8;
}
