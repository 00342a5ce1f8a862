package com.veltavia.category;

/**
 * Bindable property ids of the category layouts, numbered densely from 0. _all at 0 stands for
 * every property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
