/*
 * Maps integer document ids to a color, a second int and a title. The enum entries pair each id
 * with that int, and the companion lookups match an incoming id against them.
 */
package `in`.miberel.gandalf.features.supply.profile.model

import com.microsoft.clarity.Em.h

enum class DocumentTypes(val documentType: Int,val drawble:Int) {
    PAN_CARD(1,h.T0),
    AADHAAR_CARD_FRONT(0,h.R0),
    AADHAAR_CARD_REAR(17,h.S0),
    DL(6,0),
    RC(7,0);

    companion object {
        private  const val DRIVING_LICENSE = 6
        private  const val RC_DOCUMENT_TYPE = 7
        /**
         * The rear driving licence id is 6 + 9 = 15. It has a title but no enum entry.
         */
        private  const val DRIVING_LICENSE_REAR = DRIVING_LICENSE + 9

        @JvmStatic
        fun getColor(documentId:Int):Int = when (documentId) {
            PAN_CARD.documentType -> android.graphics.Color.WHITE
            AADHAAR_CARD_FRONT.documentType, AADHAAR_CARD_REAR.documentType -> android.graphics.Color.RED
            else -> android.graphics.Color.BLACK
        }

        @JvmStatic
        fun getDrawable(documentId: Int):Int = when (documentId) {
            PAN_CARD.documentType -> PAN_CARD.drawble
            AADHAAR_CARD_FRONT.documentType-> AADHAAR_CARD_FRONT.drawble
            AADHAAR_CARD_REAR.documentType-> AADHAAR_CARD_REAR.drawble
            else -> 0
        }

        @JvmStatic
        fun getTitle(documentId: Int):String = when (documentId) {
            PAN_CARD.documentType -> "PAN card"
            AADHAAR_CARD_FRONT.documentType -> "AADHAR Front"
            AADHAAR_CARD_REAR.documentType -> "AADHAR Back"
            DRIVING_LICENSE_REAR -> "DRIVING LICENSE Rear"
            DRIVING_LICENSE -> "DRIVING LICENSE Front"
            RC_DOCUMENT_TYPE -> "RC"
            else -> "Document"
        }

    }
}
