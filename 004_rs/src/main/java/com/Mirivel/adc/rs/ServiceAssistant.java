package com.Mirivel.adc.rs;

import com.Mirivel.adc.api.AvniADCService;
import com.hp.sdn.rs.misc.ServiceLocator;

import java.util.Map;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.ReferenceCardinality;
import org.apache.felix.scr.annotations.ReferencePolicy;
import org.apache.felix.scr.annotations.References;

/**
* Assists in service lifecycle management of AvniADCService. The
* purpose of this class is to scrub out all the implementation
* details of registering this service.
* 
*/
@Component(immediate = true, specVersion = "1.1")
@References(
// Multiple cardinality means multiple services of this type may exist,
// and we acknowledge that. They will be dynamically registered/unregistered
// with the ServiceLocator.
@Reference(name = "AvniADCService",
        referenceInterface = AvniADCService.class,
        policy = ReferencePolicy.DYNAMIC,
        cardinality = ReferenceCardinality.OPTIONAL_MULTIPLE)
)
public class ServiceAssistant {

    // Will always return the singleton
    private ServiceLocator sl = ServiceLocator.INSTANCE;

    /**
     * Called by SCR for each AvniADCService that appears; registration with its properties makes
     * it reachable through the ServiceLocator.
     */
    protected void bindAvniADCService(AvniADCService s, Map<String, Object> properties) {
        sl.register(AvniADCService.class, s, properties);
    }

    /**
     * Invoked reflectively by SCR, so the compiler sees no caller.
     */
    @SuppressWarnings("unused")
    protected void unbindAvniADCService(AvniADCService s) {
        // Unregisters exactly the instance bound earlier, so lookups stop returning a departed
        // service.
        sl.unregister(AvniADCService.class, s);
    }
}
