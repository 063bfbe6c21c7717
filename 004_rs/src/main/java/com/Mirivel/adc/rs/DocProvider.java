package com.Mirivel.adc.rs;

import com.hp.sdn.adm.rsdoc.SelfRegisteringRSDocProvider;

import org.apache.felix.scr.annotations.Component;

/**
* Self-Registering RSDocProvider for AvniADC.
* 
*/
@Component
public class DocProvider extends SelfRegisteringRSDocProvider {

    /**
    * Initializes a new DocProvider object.
    */
    public DocProvider() {
        // Publishes REST docs under the "avniadc" name, loaded through this bundle's class loader.
        super("avniadc", "rsdoc", DocProvider.class.getClassLoader());
    }
}
