package denial

import androidx.annotation.StringRes

/** What the denial dialog says about one permission: why the app needs it. */
open class DenialContext(@StringRes val titleRes: Int, @StringRes val messageRes: Int)
