package com.Mirivel.adc.model;

import com.hp.api.Id;
import com.hp.sdn.Model;

import java.util.UUID;

/**
 * <pre>
 * This class defines a ADC cluster
 * 
 * -> name, the Name of the cluster.
 * -> address, the address of the cluster.
 * -> port, the port number.
 * </pre>
 */

public class Vip extends Model<Vip> {
    /**
     * Changing this value makes previously serialized Vip instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7571309040451072286L;

    // This is for specifying the name.
    private String name;

    // address format
    public String address;

    // Port number
    private int port;

    /**
     * Leaves name and address null and port 0 until set.
     */
    public Vip() {
    }

    /**
     * Creates a Cluster with the relevant parameters
     * 
     */

    public Vip( String name, String addr, int port ) {

        // Nothing is validated here, so null strings and any int port are stored as given.
        this.name = name;
        this.address = addr;
        this.port = port;

    }

    /**
     * The id goes to Model<Vip>. The other arguments match the constructor above.
     */
    public Vip( Id<Vip, UUID> id, String name, String addr, int port ) {
        super( id );
        this.name = name;
        this.address = addr;
        this.port = port;
    }

    /**
     * @return the Name
     */
    public String name() {
        return name;
    }

    /**
     * @return address
     */
    public String getaddress() {
        return address;
    }

    /**
     * @return the port number
     */
    public int port() {
        return port;
    }

    /**
     * Sets Name
     * 
     * @param name
     *            - Name
     */
    public void setName( String name ) {
        this.name = name;
    }

    /**
     * Sets the Address with this
     * 
     * @param addr
     *            address to set in this case
     */
    public void setAddres( String addr ) {
        this.address = addr;
    }

    /**
     * Sets the port with this
     * 
     * @param port
     *            port to set in this case
     */
    public void setPort( int port ) {
        this.port = port;
    }
}
