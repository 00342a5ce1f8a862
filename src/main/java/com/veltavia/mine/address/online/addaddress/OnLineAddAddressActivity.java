/*
 * Declares an empty public class with no fields or methods.
 */
package com.veltavia.mine.address.online.addaddress;

public class OnLineAddAddressActivity {
}
