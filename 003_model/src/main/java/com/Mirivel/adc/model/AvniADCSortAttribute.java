package com.Mirivel.adc.model;

/**
 * Attributes by which ADC entries can be sorted.
 */

public enum AvniADCSortAttribute {
    /**
     * -> Sort by name
     */
    NAME
}
