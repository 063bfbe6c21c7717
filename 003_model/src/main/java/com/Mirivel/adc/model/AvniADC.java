package com.Mirivel.adc.model;

import com.hp.sdn.Model;

/**
 * <pre>
 * This class defines an Avni ADC.
 * 
 * -> name, the Name of the ADC.
 * </pre>
 */

public class AvniADC extends Model<AvniADC> {
    /**
     * Model is Serializable; a fixed value keeps serialized ADCs readable across compatible
     * changes to this class.
     */
    private static final long serialVersionUID = 7571309040451072288L;

    // This is for specifying the name.
    private String name;

    /**
     * Creates an ADC with the given name
     */

    public AvniADC( String name ) {
        this.name = name;
    }

    /**
     * @return the Name
     */
    public String name() {
        return name;
    }
}
