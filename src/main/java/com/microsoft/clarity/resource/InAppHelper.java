// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resource;

public final class InAppHelper {
    public static final int pauseBtnDrawable = in.miberel.gandalf.R.drawable.pause_btn_drawable;
    public static final int playBtnDrawable = in.miberel.gandalf.R.drawable.play_btn_drawable;
    public static final int unmuteBtnDrawable = in.miberel.gandalf.R.drawable.unmute_btn_drawable;
    public static final int volumeUpBtnDrawable = in.miberel.gandalf.R.drawable.volume_up_btn_drawable;
}
