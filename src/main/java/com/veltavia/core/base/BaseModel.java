package com.veltavia.core.base;

/**
 * Common type of the data models that a view model holds; each subclass declares its own requests.
 */
public class BaseModel {
}
