package com.microsoft.clarity.Fi;

import java.io.Serializable;

/**
 * An item of the hyperlocal order list: an order (OrderDisplayData) or a trip (TripOrderData).
 * Declared in Java so that Kotlin callers may read the Java subclasses' flags either as calls
 * (isOrder()) or as properties (isOrder), as the code does both.
 */
public abstract class b implements Serializable {
    public abstract boolean isAcceptClicked();
    public abstract boolean isRejectClicked();
    public abstract boolean isPicked();
    public abstract int getGroupId();
    public abstract boolean isFirstOrderOfGroup();
    public abstract boolean isOrder();
}
