/*
 * Plain data holder: a boolean flag and two strings, with no behaviour.
 */
package com.veltavia.coreres.http.entitynew;

/**
 * 验证输入类
 */
public class ValidateInputState {
    public boolean isValidate;
    public String message;
    public String content;
}
