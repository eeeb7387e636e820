// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class LayoutIds {
    public static final int document_capture_surface = in.miberel.gandalf.R.layout.document_capture_surface;
    public static final int file_pick_selection_shet = in.miberel.gandalf.R.layout.file_pick_selection_shet;
    public static final int file_preview_fragment = in.miberel.gandalf.R.layout.file_preview_fragment;
}
