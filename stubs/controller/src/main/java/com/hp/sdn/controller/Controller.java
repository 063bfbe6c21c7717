package com.hp.sdn.controller;

import com.Mirivel.adc.impl.AvniADCManager;
import com.Mirivel.adc.impl.MembersManager;
import com.Mirivel.adc.impl.VipManager;
import com.Mirivel.adc.rs.AvniADCResource;
import com.Mirivel.adc.rs.DocProvider;
import com.Mirivel.adc.rs.MembersResource;
import com.Mirivel.adc.rs.MembersServiceAssistant;
import com.Mirivel.adc.rs.ServiceAssistant;
import com.Mirivel.adc.rs.VipResource;
import com.Mirivel.adc.rs.VipServiceAssistant;
import com.hp.api.NotFoundException;
import com.hp.sdn.adm.rsdoc.SelfRegisteringRSDocProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.Collections;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * Stand-in for the HP VAN SDN Controller: it loads the Avni ADC application
 * as the controller does (Declarative Services create the managers and bind
 * them into the ServiceAssistants, the DocProvider registers itself) and
 * serves its REST API and documentation on localhost.
 */
public class Controller {

    /** Port of the REST API unless an argument or -Dport sets another. */
    public static final int DEFAULT_PORT = 8181;

    // Each ServiceAssistant, the name of its reference and the manager bound to it
    private final Object[][] components = {
        {new VipServiceAssistant(), "VipService", new VipManager()},
        {new MembersServiceAssistant(), "MembersService", new MembersManager()},
        {new ServiceAssistant(), "AvniADCService", new AvniADCManager()},
    };

    private final HttpServer server;

    /**
     * Loads the application and serves it at
     * {@code http://localhost:<port>/sdn/v2.0/}.
     *
     * @param port port to serve on
     */
    public Controller(int port) {
        for (Object[] c : components) {
            invoke(c[0], "bind" + c[1], c[2], Collections.emptyMap());
        }
        new DocProvider();
        server = JdkHttpServerFactory.createHttpServer(
                URI.create("http://localhost:" + port + "/sdn/v2.0/"),
                new ResourceConfig(AvniADCResource.class, VipResource.class,
                        MembersResource.class, Docs.class, NotFound.class,
                        BadRequest.class));
    }

    /**
     * Stops serving and unbinds the managers.
     */
    public void stop() {
        server.stop(0);
        for (Object[] c : components) {
            invoke(c[0], "unbind" + c[1], c[2]);
        }
    }

    // Calls a protected bind or unbind method, as Declarative Services does
    private static void invoke(Object target, String name, Object... args) {
        try {
            for (Method m : target.getClass().getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    m.setAccessible(true);
                    m.invoke(target, args);
                    return;
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Serves the documentation that the applications registered.
     */
    @Path("rsdoc")
    public static class Docs {
        @GET
        @Path("{name}")
        @Produces("application/json")
        public Response get(@PathParam("name") String name) {
            SelfRegisteringRSDocProvider p = SelfRegisteringRSDocProvider.get(name);
            InputStream doc = p == null ? null : p.getDocumentation();
            if (doc == null) {
                throw new NotFoundException("Documentation " + name + " not found");
            }
            return Response.ok(doc).build();
        }
    }

    /**
     * Answers 404 with the message.
     */
    public static class NotFound implements ExceptionMapper<NotFoundException> {
        @Override
        public Response toResponse(NotFoundException e) {
            return Response.status(404).entity(e.getMessage()).type("text/plain").build();
        }
    }

    /**
     * Answers 400 with the message.
     */
    public static class BadRequest implements ExceptionMapper<IllegalArgumentException> {
        @Override
        public Response toResponse(IllegalArgumentException e) {
            return Response.status(400).entity(e.getMessage()).type("text/plain").build();
        }
    }

    /**
     * Starts the controller on the port given as argument or by -Dport.
     *
     * @param args optional port
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("port", DEFAULT_PORT);
        Controller controller = new Controller(port);
        Runtime.getRuntime().addShutdownHook(new Thread(controller::stop));
        System.out.println("Avni ADC served at http://localhost:" + port + "/sdn/v2.0/");
    }
}
