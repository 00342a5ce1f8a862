/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.veltavia.coreres.http.entitynew;

public class ResponseHeaderEntity {
}
