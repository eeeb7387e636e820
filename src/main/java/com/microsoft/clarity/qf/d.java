// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.qf;

public final class d {
    public static final int k = in.miberel.gandalf.R.layout.qf_d_k;
    public static final int m = in.miberel.gandalf.R.layout.qf_d_m;
    public static final int o = in.miberel.gandalf.R.layout.qf_d_o;
    public static final int r = in.miberel.gandalf.R.layout.qf_d_r;
    public static final int s = in.miberel.gandalf.R.layout.qf_d_s;
    public static final int t = in.miberel.gandalf.R.layout.qf_d_t;
    public static final int u = in.miberel.gandalf.R.layout.qf_d_u;
    public static final int v = in.miberel.gandalf.R.layout.qf_d_v;
    public static final int z = in.miberel.gandalf.R.layout.item_row_sku_list;
}
