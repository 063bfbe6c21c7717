/*
 * Holds Vip records in a static in-memory map keyed by Id, shared by all instances and locked on
 * the map for each create, fetch, delete or listing.
 */
package com.Mirivel.adc.impl;

import com.Mirivel.adc.api.VipService;
import com.Mirivel.adc.model.Vip;
import com.hp.api.Id;
import com.hp.api.NotFoundException;
import com.hp.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Service;

@Component(metatype = true)
@Service
public class VipManager implements VipService{

    private static final Map<Id<Vip,UUID>, Vip> store = new HashMap<>();
    
    @Override
    public Collection<Vip> getAll() {
        synchronized (store) {
            // Returns a read-only copy taken under the lock, so later changes to the store do not
            // show through it.
            return Collections.unmodifiableCollection(new ArrayList<>(store.values()));
        }
        
    }

	@Override
	public Vip create(String name, String addr, int port) {
		
		synchronized (store) {
			Vip s = new Vip(name,addr,port);
			 // A Vip with an empty name gets one built from its id, "Vip-" followed by the UUID
			 // text, so stored Vips are not left nameless.
			 if(StringUtils.isEmpty(s.name())){
	                s.setName("Vip-" + s.getId().getValue().toString());
	            }
			 s.setAddres(addr);
			 s.setPort(port);
	            store.put(s.getId(),s);
	            return s;
		}

	}

	@Override
	public Vip get(Id<Vip, UUID> id) {
		 synchronized (store) {
	            Vip s = store.get(id);
	            if(s == null) {
	                // An unknown id raises NotFoundException instead of returning null; delete
	                // reports a missing id the same way.
	                throw new NotFoundException("Vip with id " + id + " not found");
	            }
	            return s;
	        }
	}

	@Override
	public void delete(Id<Vip, UUID> id) {
		 synchronized (store) {
	            Vip s = store.remove(id);
	            if(s == null) {
	                throw new NotFoundException("Vip with id " + id + " not found");
	            }
	        }
		
	}

}
