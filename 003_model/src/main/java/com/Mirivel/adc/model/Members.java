package com.Mirivel.adc.model;

import com.hp.api.Id;
import com.hp.sdn.Model;

import java.util.UUID;

/**
 * <pre>
 * This class defines a member of an ADC cluster.
 * 
 * -> vip_id, the ID of the VIP that this member is part of.
 * -> address, the address of the member.
 * -> macAddr, the MAC address of the member.
 * -> port, the port number.
 * -> phy_port, the physical port number.
 * </pre>
 */

public class Members extends Model<Members> {
    /**
     * Changing this value makes previously serialized Members instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7571309040451072287L;

    // ID of the VIP this member belongs to
    private String vip_id;

    // address format
    private String address;

    // MAC address
    private String macAddr;

    // Port number
    private int port;

    // Physical port
    private int phy_port;

    /**
     * Leaves vip_id, address and macAddr null and both ports 0 until the setters are called.
     */
    public Members() {
    }

    /**
     * Creates an ADC cluster member with the given parameters
     */

    public Members( String vip_id, String addr, int port, String macaddr,
                int phy_port ) {

        // Arguments come as vip_id, addr, port, macaddr, phy_port, not in field order. Port and
        // phy_port are both int, so swapping them still compiles.
        this.vip_id = vip_id;
        this.address = addr;
        this.macAddr = macaddr;
        this.phy_port = phy_port;
        this.port = port;

    }

    /**
     * The id goes to Model<Members>. The other arguments keep the same order as the constructor
     * above.
     */
    public Members( Id<Members, UUID> id, String vip_id, String addr,
                int port, String macaddr, int phy_port ) {
        super( id );
        this.vip_id = vip_id;
        this.address = addr;
        this.port = port;
        this.macAddr = macaddr;
        this.phy_port = phy_port;
    }

    /**
     * @return the vip id
     */
    public String vip_id() {
        return vip_id;
    }

    /**
     * @return address
     */
    public String address() {
        return address;
    }

    /**
     * @return macAddr
     */
    public String macaddress() {
        return macAddr;
    }

    /**
     * @return the port number
     */
    public int port() {
        return port;
    }

    /**
     * @return the physical port number
     */
    public int phy_port() {
        return phy_port;
    }

    /**
     * Sets VIP id
     * 
     * @param vip
     *            VIP id to set
     */
    public void setVip( String vip ) {
        vip_id = vip;
    }

    /**
     * Sets the Address with this
     * 
     * @param addr
     *            address to set in this case
     */
    public void setAddres( String addr ) {
        address = addr;
    }

    /**
     * Sets the Mac address with this
     * 
     * @param addr
     *            Mac address to set in this case
     */
    public void setMacAddres( String addr ) {
        macAddr = addr;
    }

    /**
     * Sets the port number with this
     * 
     * @param port
     *            Port number
     */
    public void setPort( int port ) {
        // No range check is made, so any int, including negatives, is stored as given.
        this.port = port;
    }

    /**
     * Sets the Physical Port number with this
     * 
     * @param port
     *            Physical Port number
     */
    public void setPhyPort( int port ) {
        phy_port = port;
    }

}
