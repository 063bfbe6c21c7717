/*
 * Drives the REST resources directly, with managers bound into their assistants by reflection once
 * per class. Each test creates, lists, gets and deletes through one resource and reads the JSON
 * under each response's item field. Missing ids and unbound services must surface as
 * NotFoundException, and non-JSON bodies as IllegalArgumentException. The ADC assistant and
 * manager are kept in fields so one test can unbind and rebind them, and the VIP test can check
 * deletion through the ADC manager.
 */
package com.Mirivel.adc.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.Mirivel.adc.api.AvniADCService;
import com.Mirivel.adc.api.VipService;
import com.Mirivel.adc.impl.AvniADCManager;
import com.Mirivel.adc.impl.MembersManager;
import com.Mirivel.adc.impl.VipManager;
import com.Mirivel.adc.model.Vip;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.hp.api.Id;
import com.hp.api.NotFoundException;
import com.hp.sdn.rs.misc.ServiceLocator;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.UUID;

import javax.ws.rs.core.Response;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The resources, with the managers bound through the ServiceAssistants as
 * the controller's Declarative Services bind them.
 */
public class ResourcesTest {

    private static final ObjectMapper mapper = new ObjectMapper();
    /**
     * Kept in a field, unlike the other assistants, so unboundServiceIsNotFound can unbind and
     * rebind this same instance.
     */
    private static final ServiceAssistant adcAssistant = new ServiceAssistant();
    /**
     * Its VIP map is static, so delVip on it shows whether VipResource also removed a VIP from the
     * ADC service.
     */
    private static final AvniADCManager adc = new AvniADCManager();

    @BeforeClass
    public static void bind() throws Exception {
        call(new VipServiceAssistant(), "bindVipService", new VipManager(), Collections.emptyMap());
        call(new MembersServiceAssistant(), "bindMembersService", new MembersManager(), Collections.emptyMap());
        call(adcAssistant, "bindAvniADCService", adc, Collections.emptyMap());
    }

    // Calls a protected bind or unbind method, as Declarative Services does
    private static void call(Object target, String name, Object... args) throws Exception {
        // Invokes every declared method with the name and does nothing when none matches, unlike
        // the controller's invoke, which throws.
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(target, args);
            }
        }
    }

    private static JsonNode item(Response r) throws Exception {
        assertEquals(200, r.getStatus());
        // path yields a missing node instead of null when there is no item field, so a later field
        // check fails on its value.
        return mapper.readTree((String) r.getEntity()).path("item");
    }

    /**
     * Any other exception, or none at all, fails the test.
     */
    private static void assertNotFound(Runnable r) {
        try {
            r.run();
            fail("expected NotFoundException");
        } catch (NotFoundException e) {
            // expected
        }
    }

    private static String list(Response r) {
        assertEquals(200, r.getStatus());
        return (String) r.getEntity();
    }

    @Test
    public void vipCreateListGetDelete() throws Exception {
        VipResource res = new VipResource();
        JsonNode web = item(res.create("{\"item\":{\"name\":\"web\",\"address\":\"10.0.0.10\",\"port\":8080}}"));
        assertEquals("web", web.path("name").asText());
        assertEquals("10.0.0.10", web.path("address").asText());
        assertEquals("8080", web.path("port").asText());

        // Name and port are omitted to check the defaults: the name becomes Vip- followed by the
        // uid, and the port becomes 80.
        JsonNode plain = item(res.create("{\"item\":{\"address\":\"10.0.0.11\"}}"));
        String uid = plain.path("uid").asText();
        assertEquals("Vip-" + uid, plain.path("name").asText());
        assertEquals("80", plain.path("port").asText());
        // Fetched before the delete so the same object can be passed to adc.delVip afterwards.
        Vip vip = ServiceLocator.INSTANCE.get(VipService.class).get(Id.valueOf(UUID.fromString(uid)));

        assertTrue(mapper.readTree(list(res.getAll())).path("Vip").toString().contains(uid));
        assertEquals(plain, item(res.get(uid)));
        assertEquals(200, res.delete(uid).getStatus()); // takes it from the ADC service too
        // delVip throwing shows that the resource's delete also removed the VIP from the ADC
        // service.
        assertNotFound(() -> adc.delVip(vip));
        assertNotFound(() -> res.get(uid));
        assertNotFound(() -> res.delete(uid));
    }

    @Test
    public void membersCreateListGetDelete() throws Exception {
        MembersResource res = new MembersResource();
        JsonNode m = item(res.create("{\"item\":{\"vip_id\":\"v1\",\"address\":\"10.0.1.1\",\"port\":8080,"
                + "\"macaddress\":\"aa:bb:cc:dd:ee:ff\",\"phyport\":5}}"));
        assertEquals("v1", m.path("vip_id").asText());
        assertEquals("10.0.1.1", m.path("address").asText());
        assertEquals("8080", m.path("port").asText());
        assertEquals("aa:bb:cc:dd:ee:ff", m.path("macaddress").asText());
        assertEquals("5", m.path("phyport").asText());

        // Only vip_id and address are given, so port defaults to 80 and phyport to 2.
        JsonNode d = item(res.create("{\"item\":{\"vip_id\":\"v1\",\"address\":\"10.0.1.2\"}}"));
        assertEquals("80", d.path("port").asText());
        assertEquals("2", d.path("phyport").asText());

        String uid = d.path("uid").asText();
        // The list nests entries under members here, Vip for VIPs and avniadc for ADCs. Matching
        // on the text only checks that the uid appears somewhere in it.
        assertTrue(mapper.readTree(list(res.getAll())).path("members").toString().contains(uid));
        assertEquals(d, item(res.get(uid)));
        assertEquals(200, res.delete(uid).getStatus());
        assertNotFound(() -> res.get(uid));
        assertNotFound(() -> res.delete(uid));
    }

    @Test
    public void avniADCCreateListGetDelete() throws Exception {
        AvniADCResource res = new AvniADCResource();
        JsonNode a = item(res.create("{\"item\":{\"name\":\"adc1\"}}"));
        assertEquals("adc1", a.path("name").asText());

        String uid = a.path("uid").asText();
        assertTrue(mapper.readTree(list(res.getAll())).path("avniadc").toString().contains(uid));
        assertEquals(a, item(res.get(uid)));
        assertEquals(200, res.delete(uid).getStatus());
        assertNotFound(() -> res.get(uid));
        assertNotFound(() -> res.delete(uid));
    }

    @Test(expected = IllegalArgumentException.class)
    public void requestThatIsNoJsonIsRefused() {
        new MembersResource().create("vip_id=v1");
    }

    @Test
    public void unboundServiceIsNotFound() throws Exception {
        // With the ADC service unbound, both listing ADCs and creating a VIP must throw
        // NotFoundException. The finally block rebinds it so tests that run later still find the
        // service.
        call(adcAssistant, "unbindAvniADCService", adc);
        try {
            assertNotFound(() -> new AvniADCResource().getAll());
            assertNotFound(() -> new VipResource().create("{\"item\":{}}"));
        } finally {
            call(adcAssistant, "bindAvniADCService", adc, Collections.emptyMap());
        }
    }
}
