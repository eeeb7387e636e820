// Stand-in for the HyperVerge HyperSnap KYC capture SDK (named "belrabex" in this code), which no registry here serves.
package co.belrabex.hypersnapsdk.listeners;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

public interface CompletionHandler {
    void onResult(HVError error, HVResponse response);
}
