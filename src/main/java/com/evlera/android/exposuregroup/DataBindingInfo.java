/*
 * Defines an empty public class with only a public no-argument constructor.
 */
package com.evlera.android.exposuregroup;

public class DataBindingInfo {

  public DataBindingInfo() {
  }
}
