package com.hp.sdn.rs.misc;

import com.hp.api.NotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HP VAN SDN Controller SDK's service locator, through
 * which the REST resources reach the services registered with it.
 */
public enum ServiceLocator {
    INSTANCE;

    private final Map<Class<?>, List<Object>> services = new HashMap<>();

    /**
     * Registers a service.
     *
     * @param c service interface
     * @param service the service
     * @param properties service properties
     */
    public synchronized <T> void register(Class<T> c, T service,
                                          Map<String, Object> properties) {
        services.computeIfAbsent(c, k -> new ArrayList<>()).add(service);
    }

    /**
     * Unregisters a service.
     *
     * @param c service interface
     * @param service the service
     */
    public synchronized <T> void unregister(Class<T> c, T service) {
        services.getOrDefault(c, new ArrayList<>()).remove(service);
    }

    /**
     * Gets the first registered service of the given interface.
     *
     * @param c service interface
     * @return the service
     * @throws NotFoundException if no such service is registered
     */
    public synchronized <T> T get(Class<T> c) {
        List<Object> list = services.get(c);
        if (list == null || list.isEmpty()) {
            throw new NotFoundException("Service " + c.getName() + " not found");
        }
        return c.cast(list.get(0));
    }
}
