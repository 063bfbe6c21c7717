/*
 * Declares list, create, get and delete operations for Vip records, created from a name, address
 * and port.
 */
package com.Mirivel.adc.api;

import com.Mirivel.adc.model.Vip;
import com.hp.api.Id;

import java.util.Collection;
import java.util.UUID;

public interface VipService {

	Collection<Vip> getAll();

	 Vip create(String name, String addr, int port);
	 
	Vip get(Id<Vip, UUID> vipId);

	void delete(Id<Vip, UUID> vipId);

}
