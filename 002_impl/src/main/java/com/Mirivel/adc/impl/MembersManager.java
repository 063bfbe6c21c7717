/*
 * Keeps member records in a static in-memory map keyed by Id, shared by every instance and guarded
 * by synchronizing on that map. Callers create, fetch, delete and list members, filter them by
 * their Vip's UUID string, and draw them in rotation through getnext, whose position persists in
 * an instance field between calls.
 */
package com.Mirivel.adc.impl;

import com.Mirivel.adc.api.MembersService;
import com.Mirivel.adc.model.Members;
import com.Mirivel.adc.model.Vip;
import com.hp.api.Id;
import com.hp.api.NotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Service;

@Component(metatype = true)
@Service
public class MembersManager implements MembersService {

	/**
	 * Static, so every instance of this manager sees the same members.
	 */
	private static final Map<Id<Members, UUID>, Members> store = new HashMap<>();
	/**
	 * Index of the member last returned by getnext; starting at -1 makes the first call yield
	 * index 0.
	 */
	private int previosmember = -1;

	public Collection<Members> getAll() {
		synchronized (store) {
			// Copies the values under the lock, so callers can iterate the result without holding
			// it.
			return Collections.unmodifiableCollection(new ArrayList<>(store.values()));
		}

	}

	@Override
	public Members create(String vip_id, String addr, int port, String macaddr, int phyport) {
		synchronized (store) {
			Members s = new Members(vip_id, addr, port, macaddr, phyport);
			s.setVip(vip_id);
			s.setAddres(addr);
			s.setPort(port);
			s.setMacAddres(macaddr);
			s.setPhyPort(phyport);
			store.put(s.getId(), s);
			return s;
		}
	}

	@Override
	public Members get(Id<Members, UUID> id) {
		synchronized (store) {
			Members s = store.get(id);
			if (s == null) {
				throw new NotFoundException("Members with id " + id + " not found");
			}
			return s;
		}
	}

	@Override
	public void delete(Id<Members, UUID> id) {
		synchronized (store) {
			Members s = store.remove(id);
			if (s == null) {
				throw new NotFoundException("Members with id " + id + " not found");
			}
		}
	}

	@Override
	public List<Members> find(Id<Vip, UUID> vipid) {
		List<Members> members_list = new ArrayList<Members>();

		for (Members m : getAll()) {

			// Compares the Vip's UUID text with each member's vip_id; no match gives an empty
			// list.
			if (vipid.getValue().toString().equals(m.vip_id())) {
                members_list.add(m);
            }
		}
		return members_list;
	}

	@Override
	public Members getnext() {
		// Round-robin over the stored members
		synchronized (store) {
			Members s = null;
			if (store.size() > 0) {
				// Wraps at the current size: with 3 members, calls yield 0, 1, 2, 0; after a
				// removal the old index is taken modulo the new size.
				previosmember = (previosmember + 1) % store.size();
				// Positions follow HashMap iteration order, which can shift when entries are added
				// or removed.
				s= (Members) store.values().toArray()[previosmember];
			}
			if (s == null) {
				throw new NotFoundException("Members "  + " not found");
			}
			return s;
		}
	}

}
