// Stand-in for the BR class the Android Gradle plugin generates for BaseRecyclerViewAdapterHelper
// (com.chad.library): the ids the app names through it, equal to the app's BR ids.
package com.chad.library;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 7;
}
