package com.hp.sdn.rs.misc;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the HP VAN SDN Controller SDK's base of REST resources.
 */
public abstract class ControllerResource {

    protected final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * @param c service interface
     * @return the service registered in the {@link ServiceLocator}
     */
    protected <T> T get(Class<T> c) {
        return ServiceLocator.INSTANCE.get(c);
    }

    /**
     * @param entity response body
     * @return an OK response builder with the given body
     */
    protected Response.ResponseBuilder ok(String entity) {
        return Response.ok(entity);
    }

    /**
     * Parses a JSON request.
     *
     * @param mapper JSON mapper
     * @param request request body
     * @param what what the request holds, for the error message
     * @return the JSON tree
     * @throws IllegalArgumentException if the request is no JSON
     */
    protected JsonNode parse(ObjectMapper mapper, String request, String what) {
        try {
            JsonNode node = mapper.readTree(request);
            if (node != null && !node.isMissingNode()) {
                return node;
            }
        } catch (IOException e) {
            // reported below
        }
        throw new IllegalArgumentException("Unable to parse " + what);
    }

    /**
     * @param node JSON node
     * @param field field name
     * @return true if the node has the field
     */
    protected boolean exists(JsonNode node, String field) {
        return node.has(field);
    }
}
