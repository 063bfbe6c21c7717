/*
 * Declares list, create, get and delete operations for Members, and finding Members by Vip Id.
 */
package com.Mirivel.adc.api;

import com.Mirivel.adc.model.Members;
import com.Mirivel.adc.model.Vip;
import com.hp.api.Id;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public interface MembersService {

        Collection<Members> getAll();

        /**
         * Takes the Vip as a String, unlike find, which takes a typed Id.
         */
        Members create(String vip_id, String addr, int port, String macaddr, int phyport);

        Members get(Id<Members, UUID> membersID);

        void delete(Id<Members, UUID> membersID);

	List<Members> find(Id<Vip, UUID> vipId);

	Members getnext();
}
