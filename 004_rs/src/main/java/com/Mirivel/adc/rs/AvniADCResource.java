package com.Mirivel.adc.rs;

import com.Mirivel.adc.api.AvniADCService;
import com.Mirivel.adc.model.AvniADC;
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

/**
 * RESTful interface for the AvniADCService class
 *
 */
@Path("avniadc")
public class AvniADCResource extends ControllerResource {

    /**
     * Gets all the AvniADCs in the {@link AvniADCService}.
     */
    @GET
    @Produces("application/json")
    public Response getAll() {
        AvniADCService svc = get(AvniADCService.class);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode root = mapper.createObjectNode();
        List<JsonNode> nodes = new ArrayList<>();
        // Each service entry becomes one uid/name object; an empty service still yields an empty
        // "avniadc" array rather than a missing key.
        for (AvniADC s : svc.getAll()) {
            nodes.add(json(s, mapper));
        }
        // The array sits under a key so the body is an object, e.g.
        // {"avniadc":[{"uid":"...","name":"a"}]}.
        ArrayNode rowNode = root.putArray("avniadc");
        rowNode.addAll(nodes);
        return ok(root.toString()).build();
    }

    /**
     * Creates a AvniADC by a POST method.
     */
    @POST
    @Produces("application/json")
    public Response create(String request) {
        AvniADCService svc = get(AvniADCService.class);
        ObjectMapper mapper = new ObjectMapper();
        JsonNode root = parse(mapper, request, "AvniADC data");
        // path() never returns null; a body without "item" still reaches the name check, and the
        // AvniADC is created with a null name.
        JsonNode node = root.path("item");
        String name = exists(node, "name") ? node.path("name").asText() : null;
        AvniADC s = svc.create(name);
        return response(s, mapper).build();
    }

    /**
     * Gets a AvniADC by UUID.
     * @param uid holds UUID of a AvniADC needed to retrieve
     * @return an instance of the AvniADC
     */
    @GET
    @Path("{uid}")
    @Produces("application/json")
    public Response get(@PathParam("uid") String uid) {
        AvniADCService svc = get(AvniADCService.class);
        // UUID.fromString throws IllegalArgumentException on a malformed uid, before the service
        // is consulted.
        Id<AvniADC, UUID> id = Id.valueOf(UUID.fromString(uid));
        AvniADC s = svc.get(id);
        return response(s, new ObjectMapper()).build();
    }

    /**
     * Deletes a AvniADC by UUID.
     * @param uid holds UUID of the AvniADC to delete
     * @return an OK response
     */
    @DELETE
    @Path("{uid}")
    @Produces("application/json")
    public Response delete(@PathParam("uid") String uid) {
        AvniADCService svc = get(AvniADCService.class);
        Id<AvniADC, UUID> id = Id.valueOf(UUID.fromString(uid));
        svc.delete(id);
        return Response.ok().build();
    }

    private Response.ResponseBuilder response(AvniADC s, ObjectMapper mapper) {
        ObjectNode r = mapper.createObjectNode();
        // Single results are wrapped under "item", the same key create() reads from requests.
        r.put("item", json(s, mapper));
        return ok(r.toString());
    }

    /**
     * Shared by list and single responses so both carry the same fields: uid as the id's string
     * form, plus name.
     */
    static JsonNode json(AvniADC s, ObjectMapper mapper) {
        ObjectNode node = mapper.createObjectNode();
        node.put("uid", s.getId().getValue().toString());
        node.put("name", s.name());
        return node;
    }

}
