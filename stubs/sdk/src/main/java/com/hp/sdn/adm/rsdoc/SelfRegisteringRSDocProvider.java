package com.hp.sdn.adm.rsdoc;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the HP VAN SDN Controller SDK's REST documentation provider
 * that registers itself, so that the controller can serve the documentation
 * of an application.
 */
public abstract class SelfRegisteringRSDocProvider {

    private static final Map<String, SelfRegisteringRSDocProvider> providers =
            new ConcurrentHashMap<>();

    private final String name;
    private final String folder;
    private final ClassLoader loader;

    /**
     * Creates the provider and registers it under the given name.
     *
     * @param name name of the documentation
     * @param folder resource folder holding the documentation
     * @param loader class loader that reaches the folder
     */
    protected SelfRegisteringRSDocProvider(String name, String folder,
                                           ClassLoader loader) {
        this.name = name;
        this.folder = folder;
        this.loader = loader;
        providers.put(name, this);
    }

    /**
     * @param name name of the documentation
     * @return the provider registered under that name, or null
     */
    public static SelfRegisteringRSDocProvider get(String name) {
        return providers.get(name);
    }

    /**
     * @return the documentation, {@code <folder>/<name>.json}, or null
     */
    public InputStream getDocumentation() {
        return loader.getResourceAsStream(folder + "/" + name + ".json");
    }
}
