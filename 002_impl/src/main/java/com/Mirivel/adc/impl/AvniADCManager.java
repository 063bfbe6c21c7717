/*
 * Keeps ADCs and VIPs in memory behind the service interface. Each map is guarded by its own lock.
 * Reads return a copy, and a lookup or delete of an absent ADC id, or a delete of an absent VIP,
 * throws NotFoundException.
 */
package com.Mirivel.adc.impl;

import com.Mirivel.adc.api.AvniADCService;
import com.Mirivel.adc.model.AvniADC;
import com.Mirivel.adc.model.Vip;
import com.hp.api.Id;
import com.hp.api.NotFoundException;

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
public class AvniADCManager implements AvniADCService {

    /**
     * Static, so every instance shares these entries; each map also serves as its own lock.
     */
    private static final Map<Id<AvniADC, UUID>, AvniADC> store = new HashMap<>();
    private static final Map<Id<Vip, UUID>, Vip> vips = new HashMap<>();

    @Override
    public Collection<AvniADC> getAll() {
        synchronized (store) {
            // Copies the values under the lock, so the view is a snapshot that later creates or
            // deletes leave unchanged and callers cannot modify.
            return Collections.unmodifiableCollection(new ArrayList<>(store.values()));
        }
    }

    @Override
    public AvniADC create(String name) {
        synchronized (store) {
            AvniADC s = new AvniADC(name);
            // Keyed by the new object's id, not its name, so a duplicate name still adds a second
            // ADC.
            store.put(s.getId(), s);
            return s;
        }
    }

    @Override
    public AvniADC get(Id<AvniADC, UUID> id) {
        synchronized (store) {
            AvniADC s = store.get(id);
            if (s == null) {
                throw new NotFoundException("AvniADC with id " + id + " not found");
            }
            return s;
        }
    }

    @Override
    public void delete(Id<AvniADC, UUID> id) {
        synchronized (store) {
            AvniADC s = store.remove(id);
            if (s == null) {
                throw new NotFoundException("AvniADC with id " + id + " not found");
            }
        }
    }

    @Override
    public void addVip(Vip vip) {
        synchronized (vips) {
            // A VIP already stored under the same id is replaced without error, unlike delVip,
            // which throws on an absent id.
            vips.put(vip.getId(), vip);
        }
    }

    @Override
    public void delVip(Vip vip) {
        synchronized (vips) {
            if (vips.remove(vip.getId()) == null) {
                throw new NotFoundException("Vip with id " + vip.getId() + " not found");
            }
        }
    }

}
