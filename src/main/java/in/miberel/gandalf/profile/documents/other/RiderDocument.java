/*
 * Holds one rider document's settings and state, with the JSON field names set by @SerializedName
 * for Gson, and is also Java-serializable. Beyond plain accessors, two methods turn stored strings
 * into FileSource selection modes. getAllowedSources builds the list of offered file sources and
 * getCurrentSelection picks the active one, and both match against the CAMERA, DOCUMENT and
 * GALLERY constants. The pre-signed image URL data is kept as a PostObject and can also be read or
 * written as a JSON string through a fresh Gson instance.
 */
package in.miberel.gandalf.profile.documents.other;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.miberel.gandalf.features.supply.profile.model.entities.FileSource;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
@Instrumented
public class RiderDocument implements Serializable {

    /**
     * Fixes the version of the serialized form. Changing it makes instances serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7596234487780724159L;

    // document type ids
    public static final int AADHAAR_TYPE = 0;
    public static final int BANK_TYPE = 42;

    // document selection modes
    public static final String DOCUMENT  =  "FILE_MANAGER";
    /**
     * These strings are matched exactly and case-sensitively against allowed_sources and
     * current_source values. DOCUMENT's value is FILE_MANAGER, so the JSON must carry that text,
     * not DOCUMENT.
     */
    public static final String CAMERA    =  "CAMERA";
    public static final String GALLERY   =  "GALLERY";

    @SerializedName("document_id")
    private String documentId;

    @SerializedName("document_type")
    private int documentType;

    @SerializedName("document_name")
    private String documentName;

    @SerializedName("hint_text")
    private String hintText;

    @SerializedName("header_text")
    private String headerText;

    @SerializedName("is_verified")
    private boolean isVerified;

    /**
     * This is true for any object built through the constructor. Gson uses the no-arg constructor
     * when one exists, so JSON that lacks is_kyc_required keeps true.
     */
    @SerializedName("is_kyc_required")
    private boolean isKycRequired = true;

    @SerializedName("is_image_required")
    private boolean isImageRequired;

    @SerializedName("is_text_required")
    private boolean isTextRequired;

    @SerializedName("stored_image_url")
    private String imageUrl;

    @SerializedName("pattern")
    private String pattern;

    @SerializedName("text_validity_required")
    private boolean textValidityRequired;

    /**
     * A null value here, unlike an empty array, makes getAllowedSources return all three sources.
     */
    @SerializedName("allowed_sources")
    private String[] allowedSources = null;

    @SerializedName("allowed_doc_mime_types")
    private String[] allowedDocMIMETypes;

    /**
     * Read only by getCurrentSelection, and this class has no setter for it.
     */
    @SerializedName("current_source")
    private String currentSource;

    /**
     * Also reachable as JSON text through getPostDataObjectInString and
     * setPostDataObjectFromString.
     */
    @SerializedName("pre_signed_image_url")
    private PostObject preSignedUrlWrapper;

    // CONVERT TO THE LIST FROM ARRAY, all sources when none are given
    public ArrayList<FileSource> getAllowedSources() {

        ArrayList<FileSource> optionsList = new ArrayList<>();
        // A missing list offers every source, in the order camera, file manager, gallery. An empty
        // array instead yields an empty list.
        if(allowedSources==null) {

            optionsList.add(new FileSource(CAMERA, FileSource.SelectionMode.CAMERA));
            optionsList.add(new FileSource(DOCUMENT, FileSource.SelectionMode.FILE_MANAGER));
            optionsList.add(new FileSource(GALLERY, FileSource.SelectionMode.GALLERY));

            return optionsList;
        }
        for (String source : allowedSources) {

            // Strings outside the three constants are skipped and duplicates are kept, so
            // ["GALLERY", "X", "GALLERY"] gives two gallery entries.
            switch (source) {
                case DOCUMENT : {
                    optionsList.add(new FileSource(source, FileSource.SelectionMode.FILE_MANAGER));
                    break;
                }
                case GALLERY : {
                    optionsList.add(new FileSource(source, FileSource.SelectionMode.GALLERY));
                    break;
                }
                case CAMERA : {
                    optionsList.add(new FileSource(source, FileSource.SelectionMode.CAMERA));
                    break;
                }
            }
        }
        return optionsList;
    }

    public FileSource.SelectionMode getCurrentSelection() {

        // currentSource must be non-null here, since a switch on a null String throws
        // NullPointerException.
        switch (currentSource) {
            case DOCUMENT : {
                return FileSource.SelectionMode.FILE_MANAGER;
            }
            case GALLERY : {
                return FileSource.SelectionMode.GALLERY;
            }
            case CAMERA : {
                return FileSource.SelectionMode.CAMERA;
            }
        }
        // Any unmatched value, such as a lowercase "camera", falls back to CAMERA.
        return FileSource.SelectionMode.CAMERA;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public int getDocumentType() {
        return documentType;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getHintText() {
        return hintText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPattern() {
        return pattern;
    }

    public String getPostDataObjectInString() {
        // Serializes with a new Gson on each call, and setPostDataObjectFromString parses this
        // same JSON form back.
        return GsonInstrumentation.toJson(new Gson(), preSignedUrlWrapper);
    }

    public PostObject getPreSignedUrlWrapper() {
        return preSignedUrlWrapper;
    }

    public boolean isImageRequired() {
        return isImageRequired;
    }

    public boolean isKycRequired() {
        return isKycRequired;
    }

    public boolean isTextRequired() {
        return isTextRequired;
    }

    public boolean isTextValidityRequired() {
        return textValidityRequired;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setAllowedSources(String[] allowedDocumentModes) {
        // Passing null brings back the three-source default in getAllowedSources.
        this.allowedSources = allowedDocumentModes;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setImageRequired(boolean isImageRequired) {
        this.isImageRequired = isImageRequired;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKycRequired(boolean kycRequired) {
        isKycRequired = kycRequired;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setPostDataObjectFromString(String postObjectString) {
        Gson mGson = new Gson();
        // Replaces the wrapper with a newly parsed PostObject, so the string must be JSON in the
        // shape PostObject maps to.
        this.preSignedUrlWrapper = GsonInstrumentation.fromJson(mGson, postObjectString, PostObject.class);
    }

    public void setPreSignedUrlWrapper(PostObject preSignedUrlWrapper) {
        this.preSignedUrlWrapper = preSignedUrlWrapper;
    }

    public void setTextRequired(boolean textRequired) {
        isTextRequired = textRequired;
    }

    public void setTextValidityRequired(boolean textValidityRequired) {
        this.textValidityRequired = textValidityRequired;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }
}
