/*
 * Exposes members entries as JSON over REST under "members". Each handler looks up MembersService
 * through get(Class), turns the request into service calls and renders the results with the shared
 * json helper. A single entry comes back as {"item": {...}} and the full list as {"members":
 * [...]}. Create reads its fields from the request's "item" object, fills in defaults for missing
 * numbers and sends the new entry back in the same "item" form.
 */
package com.Mirivel.adc.rs;

import com.Mirivel.adc.api.MembersService;
import com.Mirivel.adc.api.VipService;
import com.Mirivel.adc.model.Members;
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

@Path("members")
public class MembersResource extends ControllerResource {

    /**
     * Gets all the members in the {@link MembersService}.
     */
    @GET
    @Produces("application/json")
    public Response getAll() {
        MembersService svc = get(MembersService.class);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode root = mapper.createObjectNode();
        List<JsonNode> nodes = new ArrayList<>();
        // Each entry becomes a flat object built by json, and the array keeps the order that
        // svc.getAll returns.
        for (Members s : svc.getAll()) {
            nodes.add(json(s, mapper));
        }
        ArrayNode rowNode = root.putArray("members");
        rowNode.addAll(nodes);
        return ok(root.toString()).build();
    }

    /**
     * Creates a members entry by a POST method.
     */
    @POST
    @Produces("application/json")
    public Response create(String request) {
        MembersService svc = get(MembersService.class);
        VipService vipsvc=get(VipService.class);
        ObjectMapper mapper = new ObjectMapper();
        JsonNode root = parse(mapper, request, "Members data");
        JsonNode node = root.path("item");
        String vip_id = exists(node, "vip_id") ? node.path("vip_id").asText() : null;
        String addr = exists(node, "address") ? node.path("address").asText() : null;
        int port = exists(node, "port") ? node.path("port").asInt() : 80;
        String macaddr = exists(node, "macaddress") ? node.path("macaddress").asText() : null;
        int phyport = exists(node, "phyport") ? node.path("phyport").asInt() : 2;

        Members s = svc.create(vip_id,addr,port,macaddr,phyport);
        return response(s, mapper).build();
    }

    /**
     * Gets a members entry by UUID.
     * @param uid holds UUID of a members entry needed to retrieve
     * @return an instance of the members entry
     */
    @GET
    @Path("{uid}")
    @Produces("application/json")
    public Response get(@PathParam("uid") String uid) {
        MembersService svc = get(MembersService.class);
        // UUID.fromString throws IllegalArgumentException for a malformed uid before the service
        // is called.
        Id<Members, UUID> id = Id.valueOf(UUID.fromString(uid));
        Members s = svc.get(id);
        return response(s, new ObjectMapper()).build();
    }

    /**
     * Deletes a members by UUID.
     * @param uid holds UUID of the members entry to delete
     * @return an OK response
     */
    @DELETE
    @Path("{uid}")
    @Produces("application/json")
    public Response delete(@PathParam("uid") String uid) {
        MembersService svc = get(MembersService.class);
        Id<Members, UUID> id = Id.valueOf(UUID.fromString(uid));
        svc.delete(id);
        return Response.ok().build();
    }

    /**
     * Both create and get use this, so every single-entry reply has the same "item" wrapper that
     * create reads from requests.
     */
    private Response.ResponseBuilder response(Members s, ObjectMapper mapper) {
        ObjectNode r = mapper.createObjectNode();
        r.put("item", json(s, mapper));
        return ok(r.toString());
    }

    /**
     * Numeric fields are written as JSON strings with String.valueOf, so port 8080 appears as
     * "8080" and clients must convert it back to a number.
     */
    static JsonNode json(Members s, ObjectMapper mapper) {
        ObjectNode node = mapper.createObjectNode();
        node.put("uid", s.getId().getValue().toString());
        node.put("vip_id", s.vip_id());
        node.put("address", s.address());
        node.put("port", String.valueOf(s.port()));
        node.put("macaddress", String.valueOf(s.macaddress()));
        node.put("phyport", String.valueOf(s.phy_port()));
        return node;
    }

}
