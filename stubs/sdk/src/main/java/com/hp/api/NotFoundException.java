package com.hp.api;

/**
 * Stand-in for the HP VAN SDN Controller SDK's exception for an object that
 * is not found.
 */
public class NotFoundException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * @param message what was not found
     */
    public NotFoundException(String message) {
        super(message);
    }
}
