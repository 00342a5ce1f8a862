/*
 * Mutable holder for an email check's input, verdict and message.
 */
package com.veltavia.login.auth.entity;

public class ValidateInputState {
    public boolean isValidate;
    public String content;
    public String message;


}
