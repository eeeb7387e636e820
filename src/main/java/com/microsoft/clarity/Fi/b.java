package com.microsoft.clarity.Fi;

import java.io.Serializable;

/**
 * An item of the hyperlocal order list: an order (OrderDisplayData) or a trip (TripOrderData).
 * Java, so that Kotlin callers read isOrder/isPicked/... as properties of the Java subclasses.
 */
public abstract class b implements Serializable {
    public abstract boolean isAcceptClicked();
    public abstract boolean isRejectClicked();
    public abstract boolean isPicked();
    public abstract int getGroupId();
    public abstract boolean isFirstOrderOfGroup();
    public abstract boolean isOrder();
}
