/*
 * Tests the managers on their own. For MembersManager they cover lookup by VIP and cycling through
 * members until none is left. For AvniADCManager they cover single VIP removal and the snapshot
 * that getAll returns.
 */
package com.Mirivel.adc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.Mirivel.adc.model.AvniADC;
import com.Mirivel.adc.model.Members;
import com.Mirivel.adc.model.Vip;
import com.hp.api.Id;
import com.hp.api.NotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;

public class ManagersTest {

    @Test
    public void findGivesOnlyThatVipsMembers() {
        MembersManager mgr = new MembersManager();
        UUID vip = UUID.randomUUID();
        Members m = mgr.create(vip.toString(), "10.0.1.1", 80, "aa:bb:cc:dd:ee:01", 2);
        mgr.create(UUID.randomUUID().toString(), "10.0.1.2", 80, "aa:bb:cc:dd:ee:02", 2);
        // Only the first member was created under this VIP, so find gives a list of one, holding
        // m.
        assertEquals(1, mgr.find(Id.valueOf(vip)).size());
        assertEquals(m, mgr.find(Id.valueOf(vip)).get(0));
    }

    @Test
    public void getnextGoesRoundRobinThenNotFoundWhenEmpty() {
        MembersManager mgr = new MembersManager();
        mgr.create(UUID.randomUUID().toString(), "10.0.2.1", 80, "aa:bb:cc:dd:ee:03", 2);
        mgr.create(UUID.randomUUID().toString(), "10.0.2.2", 80, "aa:bb:cc:dd:ee:04", 2);
        // Counted rather than assumed to be two, so the check does not depend on the manager
        // holding only these members.
        int n = mgr.getAll().size();
        Set<Members> seen = new HashSet<>();
        Members first = mgr.getnext();
        seen.add(first);
        for (int i = 1; i < n; i++) {
            seen.add(mgr.getnext());
        }
        // With two members A and B, calls one and two give A and B, and call three gives A again.
        assertEquals(n, seen.size());
        assertEquals(first, mgr.getnext());

        // Loops over a copy so the deletes never touch the collection being iterated.
        for (Members m : new ArrayList<>(mgr.getAll())) {
            mgr.delete(m.getId());
        }
        try {
            mgr.getnext();
            fail("no member left");
        } catch (NotFoundException e) {
            // expected
        }
    }

    @Test
    public void delVipRemovesOnlyAnAddedVip() {
        AvniADCManager mgr = new AvniADCManager();
        Vip vip = new Vip("web", "10.0.0.10", 80);
        mgr.addVip(vip);
        mgr.delVip(vip);
        try {
            // The first delVip already removed the id, so this second one must throw.
            mgr.delVip(vip);
            fail("VIP deleted twice");
        } catch (NotFoundException e) {
            // expected
        }
    }

    @Test
    public void getAllIsNotChangedByLaterCreates() {
        AvniADCManager mgr = new AvniADCManager();
        // The size is read rather than assumed zero, because the ADC store is static and shared
        // across tests.
        Collection<AvniADC> all = mgr.getAll();
        int n = all.size();
        mgr.create("adc");
        // getAll copied the values before create, so the earlier collection keeps its size.
        assertEquals(n, all.size());
    }
}
