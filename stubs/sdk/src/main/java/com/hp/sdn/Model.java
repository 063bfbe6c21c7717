package com.hp.sdn;

import com.hp.api.Id;

import java.io.Serializable;
import java.util.UUID;

/**
 * Stand-in for the HP VAN SDN Controller SDK's base of models identified by
 * a UUID.
 *
 * @param <T> type of the model
 */
public abstract class Model<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Id<T, UUID> id;

    /**
     * Creates a model with a new random id.
     */
    protected Model() {
        this(Id.valueOf(UUID.randomUUID()));
    }

    /**
     * @param id id of the model
     */
    protected Model(Id<T, UUID> id) {
        this.id = id;
    }

    /**
     * @return the id
     */
    public Id<T, UUID> getId() {
        return id;
    }
}
