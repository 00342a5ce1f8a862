/*
 * Data holder for one keyword with two counts and a language string.
 */
package com.veltavia.coreres.http.entitynew;

public class FeatureKeywordEntity {
    public String words;
    public int frequency;
    public int searchFre;
    public String language;
}
