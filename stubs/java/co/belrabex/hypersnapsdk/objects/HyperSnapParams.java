// Stand-in for the HyperVerge HyperSnap KYC capture SDK (named "belrabex" in this code), which no registry here serves.
package co.belrabex.hypersnapsdk.objects;

public class HyperSnapParams {
    public enum Region { India, AsiaPacific, UnitedStates, Africa }
}
