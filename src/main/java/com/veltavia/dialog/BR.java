/*
 * Integer ids for named binding variables, 0 through 8, each name mapped to its own constant in
 * alphabetical order after _all.
 */
package com.veltavia.dialog;

/**
  * 
  * desc GlobalBR
  *
  */
public class BR {
  public final static int _all = 0;

  public final static int all = 1;

  public final static int allProductNumber = 2;

  public final static int bagNumber = 3;

  public final static int dialog = 4;

  public final static int reviewData = 5;

  public final static int viewMod = 6;

  public final static int viewModel = 7;

  public final static int withPhoto = 8;
}
