/*
 * Pairs one code string with a list of keyword strings, with no behavior.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseSmartKeywordEntity {

    public String spuCode;
    public List<String> smartKeyword;
}
