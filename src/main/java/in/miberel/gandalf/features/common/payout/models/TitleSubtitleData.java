/*
 * Holds one display row: a title and subtitle as Spanned text, a slot status int, and any object
 * to hand back when the row is clicked. The text setters upper-case their input and then parse it
 * as HTML, so callers pass plain strings and readers get styled spans. It carries no Gson keys and
 * is not Serializable.
 */
package in.miberel.gandalf.features.common.payout.models;

import android.text.Html;
import android.text.Spanned;

import androidx.annotation.Keep;

@Keep
public class TitleSubtitleData {
    private Spanned title;
    private Spanned subtitle;
    private int slotStatus;
    /**
     * Typed as Object, so whoever reads it back must cast it to the type that was stored.
     */
    private Object objectToPassOnClick;

    public int getSlotStatus() {
        return slotStatus;
    }

    public Spanned getTitle() {
        return title;
    }

    public Spanned getSubtitle() {
        return subtitle;
    }

    /**
     * Upper-casing runs before HTML parsing, so "<b>paid</b>" becomes "<B>PAID</B>", which
     * Html.fromHtml still renders bold because it matches tags regardless of case. toUpperCase
     * uses the default locale, and a null title throws NullPointerException.
     */
    public void setTitle(String title) {
        this.title = Html.fromHtml(title.toUpperCase());
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = Html.fromHtml(subtitle.toUpperCase());
    }

    public void setSlotStatus(int slotStatus) {
        this.slotStatus = slotStatus;
    }

    public Object getObjectToPassOnClick() {
        return objectToPassOnClick;
    }

    public void setObjectToPassOnClick(Object objectToPassOnClick) {
        this.objectToPassOnClick = objectToPassOnClick;
    }
}
