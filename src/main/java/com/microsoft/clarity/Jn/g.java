// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Jn;

public final class g {
    public static final int a = in.miberel.gandalf.R.layout.bottom_sheet_with_icon_in_header;
    public static final int b = in.miberel.gandalf.R.layout.bullet_points_section_sheet;
    public static final int f = in.miberel.gandalf.R.layout.sheet_with_two_cta;
    public static final int g = in.miberel.gandalf.R.layout.sheet_with_two_cta_horizontal;
    public static final int h = in.miberel.gandalf.R.layout.sheet_with_video_cta;
    public static final int i = in.miberel.gandalf.R.layout.simple_bottom_sheet;
}
