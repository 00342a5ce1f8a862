/*
 * Data holder whose color string ColorBinder shows as text.
 */
package com.veltavia.coreres.adapter.spec;

public class ColorEntity {
    public String color;

}
