/*
 * Hosts the partial-delivery SKU list for one order and finishes with RESULT_OK or RESULT_CANCELED
 * once the payment step answers. onCreate registers the fragment result listener first, then reads
 * the order id and trip data from the launching intent and shows the list fragment.
 */
package in.miberel.gandalf.features.hyperlocal.bb_partial;

import android.content.Intent;
import android.os.Bundle;

import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.base.BaseFragment;
import in.miberel.gandalf.features.hyperlocal.models.OrderDisplayData;
import in.miberel.gandalf.libraries.base.R;

public class PartialDeliveryActivity extends BaseActivity {

    /**
     * Only request code 832 is acted on: RESULT_OK is passed up as is, any other result becomes
     * RESULT_CANCELED, and in both cases the activity finishes. Other codes only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 832) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                this.finish();
            } else {
                setResult(RESULT_CANCELED);
                this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partial_delivery);
        // The payment's answer (UnifiedPaymentFrag, or the SKU screens for an order paid already)
        // ends the partial delivery as a request 832 result does.
        getSupportFragmentManager().setFragmentResultListener("REQ_CODE_UNIFIED_PAYMENT", this, (key, result) ->
                onActivityResult(832, result.getBoolean("RESULT_UNIFIED_PAYMENT") ? RESULT_OK : RESULT_CANCELED, null));
        // The launching intent must carry extras; without an order id the activity stays on the
        // bare layout with no fragment.
        if (this.getIntent().getExtras().getString("partial_delivery_order_id") == null){
            return;
        }
        // trip_data is cast to OrderDisplayData, so the caller must store that type, or nothing,
        // under that key.
        BaseFragment.showFragment(this, PartialDeliverySkuListFrag.Companion.newInstance(this.getIntent().getExtras().getString("partial_delivery_order_id"),
                (OrderDisplayData) this.getIntent().getExtras().getSerializable("trip_data")));
    }
}
