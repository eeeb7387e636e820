// Stand-in for the HyperVerge HyperSnap KYC capture SDK (named "belrabex" in this code), which no registry here serves.
package co.belrabex.hypersnapsdk.objects;

public class HVError {
    public static final int OPERATION_CANCELLED = 3;
    private final int errorCode;
    private final String errorMessage;

    public HVError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMessage() { return errorMessage; }

    @Override public String toString() { return errorCode + ": " + errorMessage; }
}
