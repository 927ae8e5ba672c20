/*
 * Collects the detail of a fault reply for the read operation and attaches it to a SOAPFaultInfo.
 * The fault object must be supplied through setInstance, since construct creates nothing.
 * setMember then records which of six fault kinds arrived along with its decoded value. initialize
 * copies that value into the fault with setDetail.
 */
package com.sun.identity.idsvcs;

import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;

public final class IdentityServicesImpl_read_Fault_SOAPBuilder implements SOAPInstanceBuilder {
    private SOAPFaultInfo instance = null;
    private Object detail;
    /**
     * Stays at -1 until setMember runs; -1 matches no case, so calling initialize first changes
     * nothing.
     */
    private int index = -1;
    private static final int COM_SUN_IDENTITY_IDSVCS_IDSERVICESEXCEPTION_INDEX = 0;
    private static final int COM_SUN_IDENTITY_IDSVCS_GENERALFAILURE_INDEX = 1;
    private static final int COM_SUN_IDENTITY_IDSVCS_NEEDMORECREDENTIALS_INDEX = 2;
    private static final int COM_SUN_IDENTITY_IDSVCS_TOKENEXPIRED_INDEX = 3;
    private static final int COM_SUN_IDENTITY_IDSVCS_OBJECTNOTFOUND_INDEX = 4;
    private static final int COM_SUN_IDENTITY_IDSVCS_ACCESSDENIED_INDEX = 5;

    /**
     * Every member, whatever its index, reports the same gate flags.
     */
    public int memberGateType(final int memberIndex) {
        return GATES_INITIALIZATION | REQUIRES_COMPLETION;
    }

    public void construct() {
    }

    /**
     * A later call overwrites the earlier index and detail, so only the last member set reaches
     * initialize.
     */
    public void setMember(final int index, final Object detail) {
        this.index = index;
        this.detail = detail;
    }

    public void initialize() {
        // All six cases, indexes 0 to 5, make the same setDetail call, and any other index leaves
        // the fault without detail. setInstance must have been called first, or setDetail is
        // invoked on a null instance.
        switch (this.index) {
            case COM_SUN_IDENTITY_IDSVCS_IDSERVICESEXCEPTION_INDEX: {
                this.instance.setDetail(this.detail);
                break;
            }
            case COM_SUN_IDENTITY_IDSVCS_GENERALFAILURE_INDEX: {
                this.instance.setDetail(this.detail);
                break;
            }
            case COM_SUN_IDENTITY_IDSVCS_NEEDMORECREDENTIALS_INDEX: {
                this.instance.setDetail(this.detail);
                break;
            }
            case COM_SUN_IDENTITY_IDSVCS_TOKENEXPIRED_INDEX: {
                this.instance.setDetail(this.detail);
                break;
            }
            case COM_SUN_IDENTITY_IDSVCS_OBJECTNOTFOUND_INDEX: {
                this.instance.setDetail(this.detail);
                break;
            }
            case COM_SUN_IDENTITY_IDSVCS_ACCESSDENIED_INDEX: {
                this.instance.setDetail(this.detail);
                break;
            }
        }
    }

    public void setInstance(final Object instance) {
        this.instance = (SOAPFaultInfo)instance;
    }

    public Object getInstance() {
        return this.instance;
    }
}
