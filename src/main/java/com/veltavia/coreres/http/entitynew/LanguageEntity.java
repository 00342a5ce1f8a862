/*
 * Plain holder for one language entry: its code, identifier and name.
 */
package com.veltavia.coreres.http.entitynew;

public class LanguageEntity {
    public String langCode;
    public String identify;
    public String language;
}
