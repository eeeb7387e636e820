/*
 * Captures the WhatsAppDetails class as a Gson TypeToken for use as a deserialization target.
 */
package in.miberel.gandalf.database;

import com.google.gson.reflect.TypeToken;
import com.miberel.gandalf.ecom.core.data.forward.otp.WhatsAppDetails;

class Converters$35 extends TypeToken<WhatsAppDetails> {
    public Converters$35() {
    }
}
