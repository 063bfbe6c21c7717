package com.hp.api;

import java.io.Serializable;

/**
 * Stand-in for the HP VAN SDN Controller SDK's typed identifier: a value
 * that identifies an object of type {@code T}, equal and hashed by value.
 *
 * @param <T> type of the identified object
 * @param <I> type of the value
 */
public final class Id<T, I> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final I value;

    private Id(I value) {
        this.value = value;
    }

    /**
     * Creates an identifier holding the given value.
     *
     * @param value identifier value
     * @return the identifier
     */
    public static <T, I> Id<T, I> valueOf(I value) {
        return new Id<>(value);
    }

    /**
     * @return the value
     */
    public I getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Id && value.equals(((Id<?, ?>) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
