/*
 * Declares operations to list, create by name, get and delete AvniADC records by UUID-typed Id,
 * and to add or remove Vip entries.
 */
package com.Mirivel.adc.api;

import com.Mirivel.adc.model.AvniADC;
import com.Mirivel.adc.model.Vip;
import com.hp.api.Id;

import java.util.Collection;
import java.util.UUID;

public interface AvniADCService {

	Collection<AvniADC> getAll();

	AvniADC create(String name);

	AvniADC get(Id<AvniADC, UUID> avniADCId);

	void delete(Id<AvniADC, UUID> avniADCId);

	void addVip(Vip vip);

	void delVip(Vip vip);

}
