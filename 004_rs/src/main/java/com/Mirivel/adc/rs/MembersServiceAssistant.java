package com.Mirivel.adc.rs;

import com.Mirivel.adc.api.MembersService;
import com.hp.sdn.rs.misc.ServiceLocator;

import java.util.Map;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.ReferenceCardinality;
import org.apache.felix.scr.annotations.ReferencePolicy;
import org.apache.felix.scr.annotations.References;

/**
* Assists in service lifecycle management of MembersService. The
* purpose of this class is to scrub out all the implementation
* details of registering this service.
* 
*/
@Component(immediate = true, specVersion = "1.1")
@References(
// Multiple cardinality means multiple services of this type may exist,
// and we acknowledge that. They will be dynamically registered/unregistered
// with the ServiceLocator.
@Reference(name = "MembersService",
        referenceInterface = MembersService.class,
        policy = ReferencePolicy.DYNAMIC,
        cardinality = ReferenceCardinality.OPTIONAL_MULTIPLE)
)
public class MembersServiceAssistant {

    // Will always return the singleton
    private ServiceLocator sl = ServiceLocator.INSTANCE;

    /**
     * Called by SCR for each MembersService that appears; registering it with its properties lets
     * resources look it up through the ServiceLocator.
     */
    protected void bindMembersService(MembersService s, Map<String, Object> properties) {
        sl.register(MembersService.class, s, properties);
    }

    /**
     * Invoked reflectively by SCR, hence the unused-warning suppression.
     */
    @SuppressWarnings("unused")
    protected void unbindMembersService(MembersService s) {
        // Removes the same instance that bind registered, so lookups stop returning a departed
        // service.
        sl.unregister(MembersService.class, s);
    }

}
