/*
 * Exposes virtual IPs as JSON over REST under "Vip" and keeps VipService and AvniADCService in
 * step. Create registers the new Vip with the ADC service once the VIP service has built it.
 * Delete detaches the Vip from the ADC service before removing it from the VIP service. Lists come
 * back in a "Vip" array and single results in an "item" wrapper, and create reads its fields from
 * the request's "item" object.
 */
package com.Mirivel.adc.rs;

import com.Mirivel.adc.api.AvniADCService;
import com.Mirivel.adc.api.VipService;
import com.Mirivel.adc.model.Vip;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hp.api.Id;
import com.hp.sdn.rs.misc.ControllerResource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

@Path("Vip")
public class VipResource extends ControllerResource {
    /**
     * Gets all the Vips in the {@link VipService}.
     */
    @GET
    @Produces("application/json")
    public Response getAll() {
        VipService svc = get(VipService.class);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode root = mapper.createObjectNode();
        List<JsonNode> nodes = new ArrayList<>();
        for (Vip s : svc.getAll()) {
            nodes.add(json(s, mapper));
        }
        ArrayNode rowNode = root.putArray("Vip");
        rowNode.addAll(nodes);
        return ok(root.toString()).build();
    }

    /**
     * Creates a Vip by a POST method and adds it to the AvniADC.
     */
    @POST
    @Produces("application/json")
    public Response create(String request) {
        VipService svc = get(VipService.class);
        AvniADCService adc=get(AvniADCService.class);
        // The raw body is logged at debug level before parsing, so it is recorded even if parsing
        // then fails.
        log.debug("Got Post request {}",request);
        ObjectMapper mapper = new ObjectMapper();
        JsonNode root = parse(mapper, request, "Vip data");
        JsonNode node = root.path("item");
        String name = exists(node, "name") ? node.path("name").asText() : null;
        String addr = exists(node, "address") ? node.path("address").asText() : null;
        // A missing name or address is passed as null and a missing port defaults to 80, so
        // {"item":{"name":"web"}} gives a Vip on port 80.
        int port = exists(node, "port") ? node.path("port").asInt() : 80;
        Vip s = svc.create(name,addr,port);
        // This runs only after svc.create returns, so the ADC service receives the same object
        // that is sent back in the response.
        adc.addVip(s);
        return response(s, mapper).build();
    }

    /**
     * Gets a Vip by UUID.
     * @param uid holds UUID of a Vip needed to retrieve
     * @return an instance of the Vip
     */
    @GET
    @Path("{uid}")
    @Produces("application/json")
    public Response get(@PathParam("uid") String uid) {
        VipService svc = get(VipService.class);
        Id<Vip, UUID> id = Id.valueOf(UUID.fromString(uid));
        Vip s = svc.get(id);
        return response(s, new ObjectMapper()).build();
    }

    /**
     * Deletes a Vip by UUID and removes it from the AvniADC.
     * @param uid holds UUID of the Vip to delete
     * @return an OK response
     */
    @DELETE
    @Path("{uid}")
    @Produces("application/json")
    public Response delete(@PathParam("uid") String uid) {
        VipService svc = get(VipService.class);
        AvniADCService adc=get(AvniADCService.class);
        Id<Vip, UUID> id = Id.valueOf(UUID.fromString(uid));
        // The Vip is fetched from the VIP service and passed to delVip before svc.delete runs, so
        // the lookup happens while the entry is still stored.
        adc.delVip(svc.get(id));
        svc.delete(id);
        return Response.ok().build();
    }

    private Response.ResponseBuilder response(Vip s, ObjectMapper mapper) {
        ObjectNode r = mapper.createObjectNode();
        r.put("item", json(s, mapper));
        return ok(r.toString());
    }

    /**
     * The port is written as a string, so 443 becomes "443", and the address comes from
     * getaddress.
     */
    static JsonNode json(Vip s, ObjectMapper mapper) {
        ObjectNode node = mapper.createObjectNode();
        node.put("uid", s.getId().getValue().toString());
        node.put("name", s.name());
        node.put("port", String.valueOf(s.port()));
        node.put("address", s.getaddress());
        return node;
    }
}
