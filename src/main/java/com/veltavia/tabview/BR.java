package com.veltavia.tabview;

/**
 * A utility class that is used to address generated resources, e.g., the {@code variable} field
 * will be replaced by the data binding tool.
 */
public class BR {
  /**
   * Data binding uses 0 to signal that every bindable property changed.
   */
  public static final int _all = 0;

  /**
   * The other ids are only distinct keys for bindable properties.
   */
  public static final int all = 1;

  public static final int allProductNumber = 2;

  public static final int bagNumber = 3;

  public static final int dialog = 4;

  public static final int reviewData = 5;

  public static final int viewMod = 6;

  public static final int viewModel = 7;

  public static final int withPhoto = 8;
}
